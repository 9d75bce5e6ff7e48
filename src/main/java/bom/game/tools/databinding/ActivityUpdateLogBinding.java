/*
 * Binds the activity_update_log layout to its LinearLayout root, a back ImageView and a
 * RecyclerView. inflate hands the new tree to bind, which returns a binding only when both ids are
 * found and otherwise throws.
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

public final class ActivityUpdateLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvUpdateLog;

  private ActivityUpdateLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvUpdateLog) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvUpdateLog = rvUpdateLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.activity_update_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If iv_back is missing, the block is left at once and the exception names R.id.iv_back,
      // even if rv_update_log is also absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_update_log;
      RecyclerView rvUpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateLog == null) {
        break missingId;
      }

      // Both views exist; the root must be a LinearLayout for this cast.
      return new ActivityUpdateLogBinding((LinearLayout) rootView, ivBack, rvUpdateLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
