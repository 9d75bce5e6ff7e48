/*
 * Wraps the loading sheet's root view and does no child lookups, so binding comes down to a null
 * check and a cast.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bom.game.tools.R;

/**
 * Binding for R.layout.sheet_loading, the loading sheet. It holds no view with an id, so only the
 * root is kept.
 */
public final class SheetLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only rootView is stored; callers reach the sheet through getRoot.
   */
  private SheetLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with nothing to look up, bind must receive the inflated root, which is why attaching is
    // done apart from the inflate call.
    View root = inflater.inflate(R.layout.sheet_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would reach the cast and pass through as null, because
    // casting null does not throw; so it is checked explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SheetLoadingBinding((LinearLayout) rootView);
  }
}
