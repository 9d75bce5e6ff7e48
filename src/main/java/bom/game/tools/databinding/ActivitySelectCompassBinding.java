/*
 * Gives typed access to the back icon and the RecyclerView of R.layout.activity_select_compass.
 * Both inflate overloads funnel into bind, which looks up iv_back and then rv_select_compass
 * beneath the given root. bind returns an instance only when both are present, and otherwise
 * throws a NullPointerException with the missing id's resource name.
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
 * References for activity_select_compass. An instance is built only once both views were found, so
 * neither is null.
 */
public final class ActivitySelectCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSelectCompass;

  /**
   * Private. bind is the only caller, after both lookups succeeded, and the fields never change
   * afterward.
   */
  private ActivitySelectCompassBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvSelectCompass) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvSelectCompass = rvSelectCompass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step. Inflating with attach set to true would return parent,
    // not the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_select_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCompassBinding bind(@NonNull View rootView) {
    // The first lookup that returns null stops the block, and id then names that view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_select_compass;
      RecyclerView rvSelectCompass = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCompass == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ActivitySelectCompassBinding((LinearLayout) rootView, ivBack, rvSelectCompass);
    }
    // If both views are absent, only iv_back is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
