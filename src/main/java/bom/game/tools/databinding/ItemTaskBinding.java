/*
 * Provides the views of one task step row under a LinearLayout: the step number text, the body
 * text, the image and the extra tv_other text. bind collects them in the order iv_image, tv_other,
 * tv_step, tv_text. It builds the binding only when none of them is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * Binding for R.layout.item_task, one step of a task: step counter, text, image and an optional
 * action button.
 */
public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so every instance comes from bind and meets the non-null promise of the fields.
   */
  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvOther, @NonNull TextView tvStep, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvOther = tvOther;
    this.tvStep = tvStep;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, attachToParent must be false, since the next step dereferences parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. For example, if tv_step is missing, iv_image and tv_other
    // resolve, id becomes R.id.tv_step, the break skips tv_text, and the message names tv_step.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemTaskBinding((LinearLayout) rootView, ivImage, tvOther, tvStep, tvText);
    }
    // The name lookup uses the Resources reached through the root view, so it resolves against the
    // same resources that inflated the row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
