/*
 * Binds the activity_user_info layout to seven typed child views and a LinearLayout root. Both
 * inflate overloads lead to bind, which finds each id in a fixed order and only then builds the
 * binding through the private constructor. Any missing id ends bind with an exception naming it,
 * so every field of a returned binding is non-null.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOut;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvEmailBindStatus;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvQqBindStatus;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btOut,
      @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull TextView tvEmailBindStatus,
      @NonNull TextView tvLabel, @NonNull TextView tvNick, @NonNull TextView tvQqBindStatus) {
    this.rootView = rootView;
    this.btOut = btOut;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvEmailBindStatus = tvEmailBindStatus;
    this.tvLabel = tvLabel;
    this.tvNick = tvNick;
    this.tvQqBindStatus = tvQqBindStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the layout's own root is returned; parent,
    // if given, only sets its layout params.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Manual attach; passing true together with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups halt at the first missing view. For example, if tv_nick is absent, five lookups
      // succeed, the sixth breaks out with id equal to R.id.tv_nick, and only that id appears in
      // the message.
      id = R.id.bt_out;
      Button btOut = ViewBindings.findChildViewById(rootView, id);
      if (btOut == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_email_bind_status;
      TextView tvEmailBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_qq_bind_status;
      TextView tvQqBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQqBindStatus == null) {
        break missingId;
      }

      // All seven lookups returned views; the cast assumes the layout's top element is a
      // LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, btOut, ivBack, ivHead,
          tvEmailBindStatus, tvLabel, tvNick, tvQqBindStatus);
    }
    // The full resource name of the failing id is used so the error points at the layout entry
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
