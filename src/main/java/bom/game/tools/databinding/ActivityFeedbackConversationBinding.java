/*
 * Holds typed references to the views of R.layout.activity_feedback_conversation so callers skip
 * repeated lookups. inflate builds the view tree, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each required id in a fixed order. It either returns an instance
 * with every field set or throws naming the first id it could not find. The fields are final and
 * set once, so an instance never changes after bind returns.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * References for activity_feedback_conversation. bind builds an instance only once all
 * five views are found.
 */
public final class ActivityFeedbackConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it was given to LinearLayout, so a root of any other
   * type throws ClassCastException before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText edMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFeedbackConversation;

  @NonNull
  public final TextView tvLabel;

  private ActivityFeedbackConversationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSend, @NonNull EditText edMessage, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvFeedbackConversation, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.edMessage = edMessage;
    this.ivBack = ivBack;
    this.rvFeedbackConversation = rvFeedbackConversation;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from one and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the layout root and not the
    // parent. Attaching is done by hand below, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_feedback_conversation, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming the view that failed. With
    // bt_send present but ed_message absent, id is R.id.ed_message when control reaches the throw.
    missingId: {
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.ed_message;
      EditText edMessage = ViewBindings.findChildViewById(rootView, id);
      if (edMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_feedback_conversation;
      RecyclerView rvFeedbackConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackConversation == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ActivityFeedbackConversationBinding((LinearLayout) rootView, btSend, edMessage,
          ivBack, rvFeedbackConversation, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
