/*
 * Binds the item_feedback_conversation layout: a LinearLayout root holding two CardViews, a
 * message container, and message and time text views. inflate creates the row and passes it to
 * bind. bind looks up cv_me, cv_to, lin_message, tv_message and tv_time in that order and builds
 * the instance only if all five are found. Since the lookups stop at the first null, a row missing
 * both cv_to and tv_time fails with a message naming cv_to.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class ItemFeedbackConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvMe;

  @NonNull
  public final CardView cvTo;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private ItemFeedbackConversationBinding(@NonNull LinearLayout rootView, @NonNull CardView cvMe,
      @NonNull CardView cvTo, @NonNull LinearLayout linMessage, @NonNull TextView tvMessage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cvMe = cvMe;
    this.cvTo = cvTo;
    this.linMessage = linMessage;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves layout params only; the add is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackConversationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cv_me;
      CardView cvMe = ViewBindings.findChildViewById(rootView, id);
      if (cvMe == null) {
        break missingId;
      }

      id = R.id.cv_to;
      CardView cvTo = ViewBindings.findChildViewById(rootView, id);
      if (cvTo == null) {
        break missingId;
      }

      id = R.id.lin_message;
      LinearLayout linMessage = ViewBindings.findChildViewById(rootView, id);
      if (linMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all five children were found.
      return new ItemFeedbackConversationBinding((LinearLayout) rootView, cvMe, cvTo, linMessage,
          tvMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
