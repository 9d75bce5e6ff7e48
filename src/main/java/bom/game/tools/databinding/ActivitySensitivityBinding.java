/*
 * Binds the activity_sensitivity layout to six typed child views plus its LinearLayout root.
 * Either inflate overload leads to bind, which finds each view by id in a fixed order. It then
 * builds the binding through the private constructor, or throws if any id is absent. A successful
 * result therefore never holds a null field.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class ActivitySensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fabOperate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linThisSensitivity;

  @NonNull
  public final RecyclerView rvSensitivity;

  @NonNull
  public final TextView tvPubgPs;

  @NonNull
  public final TextView tvThisSensitivity;

  private ActivitySensitivityBinding(@NonNull LinearLayout rootView, @NonNull TextView fabOperate,
      @NonNull ImageView ivBack, @NonNull LinearLayout linThisSensitivity,
      @NonNull RecyclerView rvSensitivity, @NonNull TextView tvPubgPs,
      @NonNull TextView tvThisSensitivity) {
    this.rootView = rootView;
    this.fabOperate = fabOperate;
    this.ivBack = ivBack;
    this.linThisSensitivity = linThisSensitivity;
    this.rvSensitivity = rvSensitivity;
    this.tvPubgPs = tvPubgPs;
    this.tvThisSensitivity = tvThisSensitivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout's own view; parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_sensitivity, parent, false);
    // A true flag with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensitivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the error path,
    // with id still holding the failing lookup.
    missingId: {
      // Only the first missing id in this order is reported. For example, if tv_pubg_ps is absent,
      // four lookups succeed, the fifth breaks out, and the exception message ends with the
      // resource name of R.id.tv_pubg_ps.
      id = R.id.fab_operate;
      TextView fabOperate = ViewBindings.findChildViewById(rootView, id);
      if (fabOperate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_this_sensitivity;
      LinearLayout linThisSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (linThisSensitivity == null) {
        break missingId;
      }

      id = R.id.rv_sensitivity;
      RecyclerView rvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rvSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_pubg_ps;
      TextView tvPubgPs = ViewBindings.findChildViewById(rootView, id);
      if (tvPubgPs == null) {
        break missingId;
      }

      id = R.id.tv_this_sensitivity;
      TextView tvThisSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvThisSensitivity == null) {
        break missingId;
      }

      // All six lookups were non-null; the cast requires the layout root to be a LinearLayout.
      return new ActivitySensitivityBinding((LinearLayout) rootView, fabOperate, ivBack,
          linThisSensitivity, rvSensitivity, tvPubgPs, tvThisSensitivity);
    }
    // The numeric id is turned into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
