/*
 * Binds the sensitivity group select sheet: a RecyclerView listing the groups and a cancel
 * TextView, under a LinearLayout root. bind resolves the list before the cancel text and returns
 * the binding only when both are found. Otherwise it throws with the absent id's resource name.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * Binding for R.layout.sheet_sensitivity_select, the list of sensitivity groups with a cancel
 * button.
 */
public final class SheetSensitivitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RecyclerView so callers can set its adapter and layout manager directly.
   */
  @NonNull
  public final RecyclerView rvSelectSensitivity;

  @NonNull
  public final TextView tvCancel;

  private SheetSensitivitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelectSensitivity, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvSelectSensitivity = rvSelectSensitivity;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSensitivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSensitivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated sheet, not the parent, is what gets passed to bind, so the lookups stay inside
    // the sheet even when it is attached.
    View root = inflater.inflate(R.layout.sheet_sensitivity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSensitivitySelectBinding bind(@NonNull View rootView) {
    int id;
    // If rv_select_sensitivity is missing, tv_cancel is never looked up, and the message names
    // rv_select_sensitivity even when both are absent.
    missingId: {
      id = R.id.rv_select_sensitivity;
      RecyclerView rvSelectSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the sheet's root to be a LinearLayout.
      return new SheetSensitivitySelectBinding((LinearLayout) rootView, rvSelectSensitivity,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
