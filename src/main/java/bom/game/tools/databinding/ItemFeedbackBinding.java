/*
 * Binds the item_feedback layout, whose LinearLayout root doubles as the linFeedBack field, plus
 * status and title text views. inflate builds the row and calls bind, which takes the root as
 * linFeedBack without a lookup and then finds tv_status and tv_title in that order.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind assigns it from rootView, not by id.
   */
  @NonNull
  public final LinearLayout linFeedBack;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linFeedBack,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linFeedBack = linFeedBack;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only for layout params; when attachToParent is true it must be non-null for the
    // add below.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // The root view itself is linFeedBack; the first missing child breaks out with its id.
    LinearLayout linFeedBack = (LinearLayout) rootView;

    // Because the cast above runs first, a root that is not a LinearLayout throws
    // ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and linFeedBack in the new instance refer to the
      // same LinearLayout.
      return new ItemFeedbackBinding((LinearLayout) rootView, linFeedBack, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
