/*
 * Binds the back icon, the more icon and the RecyclerView of R.layout.activity_sav_edit. inflate
 * and bind share one path: inflate produces the root, and bind checks iv_back, iv_more and rv_sav
 * in order. bind builds the instance only when all three exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * References for activity_sav_edit. bind builds an instance only once all three views are found.
 */
public final class ActivitySavEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvSav;

  /**
   * Only bind calls this; the fields are assigned once and never reassigned.
   */
  private ActivitySavEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull RecyclerView rvSav) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.rvSav = rvSav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself, which bind
    // needs as its search root and cast target.
    View root = inflater.inflate(R.layout.activity_sav_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With iv_back found and iv_more missing, control leaves the block with id equal to
    // R.id.iv_more, and rv_sav is never looked up.
    missingId: {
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

      id = R.id.rv_sav;
      RecyclerView rvSav = ViewBindings.findChildViewById(rootView, id);
      if (rvSav == null) {
        break missingId;
      }

      return new ActivitySavEditBinding((LinearLayout) rootView, ivBack, ivMore, rvSav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
