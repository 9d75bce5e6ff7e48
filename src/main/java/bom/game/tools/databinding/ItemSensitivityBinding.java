/*
 * Gives typed access to one sensitivity row under a LinearLayout root: a title, a SeekBar, the
 * current value text and the low value text. Both inflate overloads delegate to bind. bind checks
 * all four ids before constructing the binding, so callers never see a partly filled instance.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * Binding for R.layout.item_sensitivity. tv_sensitivity shows the current value and opens the
 * value sheet; tv_sensitivity_low shows the value read from the file.
 */
public final class ItemSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a SeekBar so callers can set its progress and listeners without a cast.
   */
  @NonNull
  public final SeekBar sbSensitivity;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvSensitivityLow;

  @NonNull
  public final TextView tvTitle;

  private ItemSensitivityBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbSensitivity,
      @NonNull TextView tvSensitivity, @NonNull TextView tvSensitivityLow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sbSensitivity = sbSensitivity;
    this.tvSensitivity = tvSensitivity;
    this.tvSensitivityLow = tvSensitivityLow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row gets no layout parameters from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensitivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sb_sensitivity, tv_sensitivity, tv_sensitivity_low, tv_title. If, for example,
    // only tv_sensitivity_low is missing, the first two succeed, id becomes
    // R.id.tv_sensitivity_low, and that is the name reported.
    missingId: {
      id = R.id.sb_sensitivity;
      SeekBar sbSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_low;
      TextView tvSensitivityLow = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityLow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The fields are final and set only once here, so a binding always points at the views of
      // this one root.
      return new ItemSensitivityBinding((LinearLayout) rootView, sbSensitivity, tvSensitivity,
          tvSensitivityLow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
