/*
 * Binds the activity_set layout to its LinearLayout root and four child views. inflate creates the
 * tree and forwards it to bind, which resolves each id in turn. bind either returns a binding
 * whose fields are all non-null or throws.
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

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linCzms;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUltraFileModel;

  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout linCzms, @NonNull TextView tvLabel, @NonNull TextView tvUltraFileModel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linCzms = linCzms;
    this.tvLabel = tvLabel;
    this.tvUltraFileModel = tvUltraFileModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation, so the root returned is the layout's own;
    // attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the block is left early with id unchanged. For example, a missing
    // tv_label stops after two successes, and the exception names R.id.tv_label.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_czms;
      LinearLayout linCzms = ViewBindings.findChildViewById(rootView, id);
      if (linCzms == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_ultra_file_model;
      TextView tvUltraFileModel = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraFileModel == null) {
        break missingId;
      }

      // Only reached after all four views were found; a root that is not a LinearLayout would fail
      // on this cast.
      return new ActivitySetBinding((LinearLayout) rootView, ivBack, linCzms, tvLabel,
          tvUltraFileModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
