/*
 * Gives direct access to the EditText and the TextView of R.layout.item_line_by_line_parsing.
 * Every path goes from inflate to bind. bind checks ed_value before tv_key, returns an instance
 * only when both exist, and otherwise throws a NullPointerException with the missing view's
 * resource name.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * Binding for R.layout.item_line_by_line_parsing: the label of a config line and the field that
 * edits it.
 */
public final class ItemLineByLineParsingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edValue;

  @NonNull
  public final TextView tvKey;

  /**
   * Only bind constructs this, so edValue and tvKey are never null.
   */
  private ItemLineByLineParsingBinding(@NonNull LinearLayout rootView, @NonNull EditText edValue,
      @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.edValue = edValue;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineByLineParsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineByLineParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so the row's own root comes back. Whether it joins parent is
    // decided by attachToParent next.
    View root = inflater.inflate(R.layout.item_line_by_line_parsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineByLineParsingBinding bind(@NonNull View rootView) {
    int id;
    // With ed_value present and tv_key missing, the break leaves id as R.id.tv_key, which the
    // message below names.
    missingId: {
      id = R.id.ed_value;
      EditText edValue = ViewBindings.findChildViewById(rootView, id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemLineByLineParsingBinding((LinearLayout) rootView, edValue, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
