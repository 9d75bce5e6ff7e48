/*
 * Holds typed references to the code editing screen's root, its text field, two icons and two
 * labels, filled in by bind after inflation. bind looks up the five ids in a fixed order and
 * throws on the first one that is absent, so a returned binding never holds null.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * References for activity_code_edit. bind builds an instance only once all five views are found.
 */
public final class ActivityCodeEditBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLines;

  private ActivityCodeEditBinding(@NonNull LinearLayout rootView, @NonNull EditText edText,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull TextView tvLabel,
      @NonNull TextView tvLines) {
    this.rootView = rootView;
    this.edText = edText;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tvLabel = tvLabel;
    this.tvLines = tvLines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines rather than to inflate, so root is always the layout's
    // own top view, which bind expects.
    View root = inflater.inflate(R.layout.activity_code_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends either in the return or in a break, and only a break reaches the exception
    // below.
    missingId: {
      id = R.id.ed_text;
      EditText edText = ViewBindings.findChildViewById(rootView, id);
      if (edText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_lines;
      TextView tvLines = ViewBindings.findChildViewById(rootView, id);
      if (tvLines == null) {
        break missingId;
      }

      // Reached only once all five views have been found.
      return new ActivityCodeEditBinding((LinearLayout) rootView, edText, ivBack, ivMore, tvLabel,
          tvLines);
    }
    // id still holds the lookup that failed; for example, a missing tv_lines gives a message
    // ending in id/tv_lines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
