/*
 * Keeps the bottom navigation bar and the ViewPager2 of R.layout.activity_frame as final fields
 * after one lookup pass. Both inflate overloads end in bind, which checks frame_bnv first and vp2
 * second. It throws a NullPointerException carrying the resource name of whichever is absent, so a
 * caller holding an instance can use both views without null checks.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import bom.game.tools.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * References for activity_frame. bind builds an instance only once both views are found.
 */
public final class ActivityFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView frameBnv;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private ActivityFrameBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView frameBnv, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.frameBnv = frameBnv;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frame, parent, false);
    // A null parent with attachToParent true throws NullPointerException here. The root is added
    // only after inflation, so its layout parameters already come from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frame_bnv;
      BottomNavigationView frameBnv = ViewBindings.findChildViewById(rootView, id);
      if (frameBnv == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new ActivityFrameBinding((LinearLayout) rootView, frameBnv, vp2);
    }
    // If both views are missing, only frame_bnv is reported, since the block stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
