/*
 * Binds the activity_task layout, which includes a Material Components TextInputEditText, to eight
 * typed child views and a LinearLayout root. Both inflate overloads end in bind, which resolves
 * every id in a fixed order before calling the private constructor. A missing id ends bind with an
 * exception naming that id, so no half-filled binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextInputEditText tietAnswer;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityTaskBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull RecyclerView rvTask,
      @NonNull TextInputEditText tietAnswer, @NonNull TextView tvLabel,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.rvTask = rvTask;
    this.tietAnswer = tietAnswer;
    this.tvLabel = tvLabel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first missing view. For example, if tv_subTitle is absent, six lookups
      // succeed, the seventh breaks out with id equal to R.id.tv_subTitle, and that id's full
      // resource name ends the message.
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tiet_answer;
      // If the view with this id exists but is not a TextInputEditText, the assignment raises
      // ClassCastException instead of reaching the null check.
      TextInputEditText tietAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tietAnswer == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views were found; the root is cast to LinearLayout, which the layout must use as
      // its top element.
      return new ActivityTaskBinding((LinearLayout) rootView, btSend, ivBack, ivIcon, rvTask,
          tietAnswer, tvLabel, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
