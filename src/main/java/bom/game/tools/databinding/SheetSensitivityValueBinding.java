/*
 * Holds typed references to the five views of the sheet_sensitivity_value layout under its
 * LinearLayout root, so callers use fields instead of repeated id lookups. Both inflate overloads
 * end in bind, which looks up each id in turn and either builds the binding or throws, naming the
 * first view it could not find.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * Binding for R.layout.sheet_sensitivity_value: the typed value, its clamped copy in tv_size, the
 * apply-to-all box and the two buttons.
 */
public final class SheetSensitivityValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvStart;

  @NonNull
  public final EditText edValue;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private SheetSensitivityValueBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull CardView cvCancel, @NonNull CardView cvStart, @NonNull EditText edValue,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.cvCancel = cvCancel;
    this.cvStart = cvStart;
    this.edValue = edValue;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSensitivityValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSensitivityValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the root gets layout params that fit
    // the parent, and then attaches it only when asked. A non-null parent is required when
    // attachToParent is true, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sheet_sensitivity_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSensitivityValueBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. The
    // checks run in a fixed order, and the first absent view is the one reported.
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cv_cancel;
      CardView cvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cv_start;
      CardView cvStart = ViewBindings.findChildViewById(rootView, id);
      if (cvStart == null) {
        break missingId;
      }

      id = R.id.ed_value;
      EditText edValue = ViewBindings.findChildViewById(rootView, id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new SheetSensitivityValueBinding((LinearLayout) rootView, cbAll, cvCancel, cvStart,
          edValue, tvSize);
    }
    // getResourceName gives the full name for the message, e.g. bom.game.tools:id/tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
