/*
 * Holds typed references to the compass screen's root, its colour card, four icons, a switch and
 * two seek bars. Both inflate overloads produce a root view and pass it to bind, which looks up
 * the eight ids in a fixed order. The first failed lookup aborts with an exception naming that id.
 * Success returns one instance whose public final fields callers use directly.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import bom.game.tools.R;

/**
 * References for activity_compass. An instance is built only once all eight views were found, so
 * none is null.
 */
public final class ActivityCompassBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvColor;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLamp;

  @NonNull
  public final ImageView ivSelectCompass;

  @NonNull
  public final ImageView ivSet;

  /**
   * Typed as the material switch, so a view of another class under s_compass makes its assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchMaterial sCompass;

  @NonNull
  public final SeekBar sbAlpha;

  @NonNull
  public final SeekBar sbSize;

  private ActivityCompassBinding(@NonNull LinearLayout rootView, @NonNull CardView cvColor,
      @NonNull ImageView ivBack, @NonNull ImageView ivLamp, @NonNull ImageView ivSelectCompass,
      @NonNull ImageView ivSet, @NonNull SwitchMaterial sCompass, @NonNull SeekBar sbAlpha,
      @NonNull SeekBar sbSize) {
    this.rootView = rootView;
    this.cvColor = cvColor;
    this.ivBack = ivBack;
    this.ivLamp = ivLamp;
    this.ivSelectCompass = ivSelectCompass;
    this.ivSet = ivSet;
    this.sCompass = sCompass;
    this.sbAlpha = sbAlpha;
    this.sbSize = sbSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps inflate from attaching, which the next
    // lines do when asked.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // The first lookup that returns null stops the block, and id then names that view.
    int id;
    missingId: {
      // The order is fixed: a layout missing both iv_lamp and sb_size reports iv_lamp, since it is
      // looked up earlier.
      id = R.id.cv_color;
      // Lookups search only beneath rootView.
      CardView cvColor = ViewBindings.findChildViewById(rootView, id);
      if (cvColor == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_lamp;
      ImageView ivLamp = ViewBindings.findChildViewById(rootView, id);
      if (ivLamp == null) {
        break missingId;
      }

      id = R.id.iv_select_compass;
      ImageView ivSelectCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCompass == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.s_compass;
      SwitchMaterial sCompass = ViewBindings.findChildViewById(rootView, id);
      if (sCompass == null) {
        break missingId;
      }

      id = R.id.sb_alpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ActivityCompassBinding((LinearLayout) rootView, cvColor, ivBack, ivLamp,
          ivSelectCompass, ivSet, sCompass, sbAlpha, sbSize);
    }
    // getResourceName gives the package, type and entry, for example bom.game.tools:id/sb_alpha
    // when sb_alpha is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
