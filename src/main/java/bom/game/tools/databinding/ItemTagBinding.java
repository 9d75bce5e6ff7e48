/*
 * Binds the tag layout, whose root is a MaterialCardView, and exposes its alive_type_tv text. bind
 * casts the root before any lookup and then finds the text view. So a wrong root type fails with
 * ClassCastException before a missing child can be reported.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for R.layout.item_tag, where rootLayout and the root are the same checkable card, so
 * both fields hold one object.
 */
public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView aliveTypeTv;

  /**
   * Public, so callers can reach the card directly, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final MaterialCardView rootLayout;

  private ItemTagBinding(@NonNull MaterialCardView rootView, @NonNull TextView aliveTypeTv,
      @NonNull MaterialCardView rootLayout) {
    this.rootView = rootView;
    this.aliveTypeTv = aliveTypeTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned; the compiler allows it because no break comes
      // before the assignment below.
      MaterialCardView rootLayout = (MaterialCardView) rootView;

      id = R.id.alive_type_tv;
      TextView aliveTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliveTypeTv == null) {
        break missingId;
      }

      // rootView is cast a second time here instead of reusing rootLayout, and both end up
      // referring to the same card.
      return new ItemTagBinding((MaterialCardView) rootView, aliveTypeTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
