/*
 * Holds typed references to the feedback screen's root, its send button, two text fields, the back
 * icon and a list. bind checks the five ids in a fixed order. It either returns a binding with
 * every field set or throws naming the first id it could not find.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * References for activity_feedback. bind builds an instance only once all five views are found.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the other fields are public because callers use them directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFeedBack;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull EditText edContent, @NonNull EditText edTitle, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvFeedBack) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.edContent = edContent;
    this.edTitle = edTitle;
    this.ivBack = ivBack;
    this.rvFeedBack = rvFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; the branch below attaches instead, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id set to the view being looked up.
    missingId: {
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.ed_title;
      EditText edTitle = ViewBindings.findChildViewById(rootView, id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Looked up last, so its id is reported only when the four views before it were found.
      id = R.id.rv_feedBack;
      RecyclerView rvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedBack == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the layout's top view type; any other type throws.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btSend, edContent, edTitle,
          ivBack, rvFeedBack);
    }
    // For example, a missing ed_title gives a message ending in bom.game.tools:id/ed_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
