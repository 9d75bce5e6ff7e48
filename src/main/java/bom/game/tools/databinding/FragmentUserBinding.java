/*
 * Gives typed access to the fragment_user layout: a LinearLayout root with a CardView, two
 * ImageViews, six LinearLayout rows and two text views. inflate creates the tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind checks the eleven ids one after
 * another in field order. An instance exists only when all eleven were found, and a failure
 * reports just the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdUser;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final LinearLayout linAbout;

  @NonNull
  public final LinearLayout linFeedback;

  @NonNull
  public final LinearLayout linHelp;

  @NonNull
  public final LinearLayout linMember;

  @NonNull
  public final LinearLayout linServer;

  @NonNull
  public final LinearLayout linTask;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvNick;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and it passes
   * only views it has found.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull CardView cdUser,
      @NonNull ImageView ivHead, @NonNull ImageView ivSet, @NonNull LinearLayout linAbout,
      @NonNull LinearLayout linFeedback, @NonNull LinearLayout linHelp,
      @NonNull LinearLayout linMember, @NonNull LinearLayout linServer,
      @NonNull LinearLayout linTask, @NonNull TextView tvDevice, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.cdUser = cdUser;
    this.ivHead = ivHead;
    this.ivSet = ivSet;
    this.linAbout = linAbout;
    this.linFeedback = linFeedback;
    this.linHelp = linHelp;
    this.linMember = linMember;
    this.linServer = linServer;
    this.linTask = linTask;
    this.tvDevice = tvDevice;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so layout params come from it while the add is left to
    // the next step.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // attachToParent true with parent null makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cd_user;
      CardView cdUser = ViewBindings.findChildViewById(rootView, id);
      if (cdUser == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.lin_about;
      LinearLayout linAbout = ViewBindings.findChildViewById(rootView, id);
      if (linAbout == null) {
        break missingId;
      }

      id = R.id.lin_feedback;
      LinearLayout linFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linFeedback == null) {
        break missingId;
      }

      id = R.id.lin_help;
      LinearLayout linHelp = ViewBindings.findChildViewById(rootView, id);
      if (linHelp == null) {
        break missingId;
      }

      // For example, if lin_member and tv_nick are both missing, the six lookups before lin_member
      // succeed, the break leaves id at R.id.lin_member, and the message names only lin_member.
      id = R.id.lin_member;
      LinearLayout linMember = ViewBindings.findChildViewById(rootView, id);
      if (linMember == null) {
        break missingId;
      }

      id = R.id.lin_server;
      LinearLayout linServer = ViewBindings.findChildViewById(rootView, id);
      if (linServer == null) {
        break missingId;
      }

      id = R.id.lin_task;
      LinearLayout linTask = ViewBindings.findChildViewById(rootView, id);
      if (linTask == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of another type throws ClassCastException once
      // all lookups pass.
      return new FragmentUserBinding((LinearLayout) rootView, cdUser, ivHead, ivSet, linAbout,
          linFeedback, linHelp, linMember, linServer, linTask, tvDevice, tvNick);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
