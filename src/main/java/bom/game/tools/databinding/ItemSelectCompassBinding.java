/*
 * Holds typed references to the compass tile's three views under a FrameLayout root, built either
 * by inflating the layout or from a view that was already inflated. bind resolves iv_compass,
 * iv_compass_pro and iv_compass_tuck in that order and then builds the instance. A missing view
 * ends in a NullPointerException that carries its resource name.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * References for item_select_compass: the compass image with its "PRO" badge and favourite star.
 * An instance is built only once all three views were found, so none is null.
 */
public final class ItemSelectCompassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCompass;

  /**
   * Declared and looked up as a TextView, so the layout must hold a TextView or a subclass at this
   * id, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivCompassPro;

  @NonNull
  public final ImageView ivCompassTuck;

  private ItemSelectCompassBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCompass,
      @NonNull TextView ivCompassPro, @NonNull ImageView ivCompassTuck) {
    this.rootView = rootView;
    this.ivCompass = ivCompass;
    this.ivCompassPro = ivCompassPro;
    this.ivCompassTuck = ivCompassTuck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the returned root wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is checked here rather than passed to the inflater, because an attaching
    // inflate returns the parent instead of the new root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.item_select_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCompassBinding bind(@NonNull View rootView) {
    // The first lookup that returns null stops the block, and id then names that view.
    int id;
    missingId: {
      id = R.id.iv_compass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.iv_compass_pro;
      TextView ivCompassPro = ViewBindings.findChildViewById(rootView, id);
      if (ivCompassPro == null) {
        break missingId;
      }

      id = R.id.iv_compass_tuck;
      ImageView ivCompassTuck = ViewBindings.findChildViewById(rootView, id);
      if (ivCompassTuck == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new ItemSelectCompassBinding((FrameLayout) rootView, ivCompass, ivCompassPro,
          ivCompassTuck);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
