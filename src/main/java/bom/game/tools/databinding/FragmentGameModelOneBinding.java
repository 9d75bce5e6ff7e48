/*
 * Binds the fragment_game_model_one layout, whose root is a NestedScrollView, to ten typed fields:
 * a button, five LinearLayout rows, three RecyclerViews and a text view. Callers either inflate
 * the layout, which then calls bind, or call bind on a view they already hold. The instance is
 * built only after every lookup has returned a view. The fields are final and set only in the
 * private constructor, so a new view needs its field, a constructor parameter and a lookup in bind
 * added together.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class FragmentGameModelOneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Non-null in any instance, like every field below, because bind throws before construction if
   * the view is missing.
   */
  @NonNull
  public final Button btDefine;

  @NonNull
  public final LinearLayout linCodeEdit;

  @NonNull
  public final LinearLayout linFileRepair;

  @NonNull
  public final LinearLayout linLineByLineParsing;

  @NonNull
  public final LinearLayout linSavEdit;

  @NonNull
  public final LinearLayout linSensitivity;

  @NonNull
  public final RecyclerView rvFps;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final TextView tvMode;

  private FragmentGameModelOneBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btDefine, @NonNull LinearLayout linCodeEdit,
      @NonNull LinearLayout linFileRepair, @NonNull LinearLayout linLineByLineParsing,
      @NonNull LinearLayout linSavEdit, @NonNull LinearLayout linSensitivity,
      @NonNull RecyclerView rvFps, @NonNull RecyclerView rvMode, @NonNull RecyclerView rvQuality,
      @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.btDefine = btDefine;
    this.linCodeEdit = linCodeEdit;
    this.linFileRepair = linFileRepair;
    this.linLineByLineParsing = linLineByLineParsing;
    this.linSavEdit = linSavEdit;
    this.linSensitivity = linSensitivity;
    this.rvFps = rvFps;
    this.rvMode = rvMode;
    this.rvQuality = rvQuality;
    this.tvMode = tvMode;
  }

  /**
   * Returns the NestedScrollView itself, so a caller adding this root to a container adds the
   * scroll view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameModelOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps only default layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameModelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the add happens in the next step.
    View root = inflater.inflate(R.layout.fragment_game_model_one, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameModelOneBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bt_define;
      Button btDefine = ViewBindings.findChildViewById(rootView, id);
      if (btDefine == null) {
        break missingId;
      }

      id = R.id.lin_code_edit;
      LinearLayout linCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (linCodeEdit == null) {
        break missingId;
      }

      id = R.id.lin_file_repair;
      LinearLayout linFileRepair = ViewBindings.findChildViewById(rootView, id);
      if (linFileRepair == null) {
        break missingId;
      }

      id = R.id.lin_line_by_line_parsing;
      LinearLayout linLineByLineParsing = ViewBindings.findChildViewById(rootView, id);
      if (linLineByLineParsing == null) {
        break missingId;
      }

      id = R.id.lin_sav_edit;
      LinearLayout linSavEdit = ViewBindings.findChildViewById(rootView, id);
      if (linSavEdit == null) {
        break missingId;
      }

      id = R.id.lin_sensitivity;
      LinearLayout linSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (linSensitivity == null) {
        break missingId;
      }

      // For example, if rv_fps is the first id not found, the six lookups before it succeed, the
      // break leaves id as R.id.rv_fps, and the message names rv_fps even if later views are also
      // missing.
      id = R.id.rv_fps;
      RecyclerView rvFps = ViewBindings.findChildViewById(rootView, id);
      if (rvFps == null) {
        break missingId;
      }

      id = R.id.rv_mode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.rv_quality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; a root of any other type throws ClassCastException.
      return new FragmentGameModelOneBinding((NestedScrollView) rootView, btDefine, linCodeEdit,
          linFileRepair, linLineByLineParsing, linSavEdit, linSensitivity, rvFps, rvMode, rvQuality,
          tvMode);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
