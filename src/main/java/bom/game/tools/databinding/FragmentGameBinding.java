/*
 * Gives typed access to the fragment_game layout: a LinearLayout root holding a loading container,
 * a RecyclerView and two text views. inflate creates the hierarchy and passes it to bind, while
 * bind alone can wrap a hierarchy that already exists; either way the four children are looked up
 * in a fixed order. If lin_load and tv_ps were both absent, the exception would name lin_load,
 * because the lookups stop at the first null.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linLoad;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final TextView tvPs;

  @NonNull
  public final TextView tvUltraFileModel;

  private FragmentGameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linLoad,
      @NonNull RecyclerView rvGame, @NonNull TextView tvPs, @NonNull TextView tvUltraFileModel) {
    this.rootView = rootView;
    this.linLoad = linLoad;
    this.rvGame = rvGame;
    this.tvPs = tvPs;
    this.tvUltraFileModel = tvUltraFileModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root by the parent's layout
    // params while leaving the add to the step below.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lin_load;
      LinearLayout linLoad = ViewBindings.findChildViewById(rootView, id);
      if (linLoad == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.tv_ps;
      TextView tvPs = ViewBindings.findChildViewById(rootView, id);
      if (tvPs == null) {
        break missingId;
      }

      id = R.id.tv_ultra_file_model;
      TextView tvUltraFileModel = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraFileModel == null) {
        break missingId;
      }

      // Only a LinearLayout root is accepted here; a root of another type throws
      // ClassCastException after all lookups succeed.
      return new FragmentGameBinding((LinearLayout) rootView, linLoad, rvGame, tvPs,
          tvUltraFileModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
