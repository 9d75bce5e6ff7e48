/*
 * Resolves the ten views of R.layout.activity_member, including the linMemberInfo LinearLayout and
 * four TextViews, into final fields in one pass. inflate creates the tree and calls bind. bind
 * walks the ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with its resource name. Nothing is set until all ten are found, so an
 * instance never holds a null field and never changes afterwards.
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

import com.google.android.material.textfield.TextInputEditText;

/**
 * References for activity_member. bind builds an instance only once all ten views are found.
 */
public final class ActivityMemberBinding implements ViewBinding {
  /**
   * The root view. The nested linMemberInfo is a separate LinearLayout found below it, not this
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSendKm;

  @NonNull
  public final Button btShop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * A container inside the layout, found like the other views by its own id, lin_member_info.
   */
  @NonNull
  public final LinearLayout linMemberInfo;

  @NonNull
  public final TextInputEditText tietCami;

  @NonNull
  public final TextView tvBindTime;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvMemberStatus;

  /**
   * Called from bind only, with arguments in the same order as the lookups there.
   */
  private ActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull Button btSendKm,
      @NonNull Button btShop, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout linMemberInfo, @NonNull TextInputEditText tietCami,
      @NonNull TextView tvBindTime, @NonNull TextView tvDevice, @NonNull TextView tvLastTime,
      @NonNull TextView tvMemberStatus) {
    this.rootView = rootView;
    this.btSendKm = btSendKm;
    this.btShop = btShop;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.linMemberInfo = linMemberInfo;
    this.tietCami = tietCami;
    this.tvBindTime = tvBindTime;
    this.tvDevice = tvDevice;
    this.tvLastTime = tvLastTime;
    this.tvMemberStatus = tvMemberStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation, so root stays the layout's own top view for bind.
    // Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the order the fields are declared. With bt_send_km and bt_shop found
    // but iv_back missing, the remaining seven are skipped and id is R.id.iv_back.
    missingId: {
      id = R.id.bt_send_km;
      Button btSendKm = ViewBindings.findChildViewById(rootView, id);
      if (btSendKm == null) {
        break missingId;
      }

      id = R.id.bt_shop;
      Button btShop = ViewBindings.findChildViewById(rootView, id);
      if (btShop == null) {
        break missingId;
      }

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

      id = R.id.lin_member_info;
      LinearLayout linMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (linMemberInfo == null) {
        break missingId;
      }

      id = R.id.tiet_cami;
      TextInputEditText tietCami = ViewBindings.findChildViewById(rootView, id);
      if (tietCami == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
      TextView tvBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_member_status;
      TextView tvMemberStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityMemberBinding((LinearLayout) rootView, btSendKm, btShop, ivBack, ivMore,
          linMemberInfo, tietCami, tvBindTime, tvDevice, tvLastTime, tvMemberStatus);
    }
    // Only the first missing id appears in the message, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
