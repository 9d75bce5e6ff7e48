/*
 * Ties the activity_select_file_model layout to typed view references. inflate builds the view
 * tree and passes it to bind, or a caller can pass an existing tree to bind directly. bind looks
 * up the fourteen child views by id and hands them, with the root cast to LinearLayout, to the
 * private constructor. bind is the only path to that constructor and checks every lookup for null,
 * so each field of a returned binding refers to a real view.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

public final class ActivitySelectFileModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDefine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMustPermission;

  @NonNull
  public final LinearLayout linDocument;

  @NonNull
  public final LinearLayout linFile;

  @NonNull
  public final LinearLayout linMustPermission;

  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final LinearLayout linShell;

  @NonNull
  public final RadioButton rbDocument;

  @NonNull
  public final RadioButton rbFile;

  @NonNull
  public final RadioButton rbRoot;

  @NonNull
  public final RadioButton rbShell;

  @NonNull
  public final TextView tvRecommendMode;

  private ActivitySelectFileModelBinding(@NonNull LinearLayout rootView, @NonNull Button btDefine,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivMustPermission,
      @NonNull LinearLayout linDocument, @NonNull LinearLayout linFile,
      @NonNull LinearLayout linMustPermission, @NonNull LinearLayout linRoot,
      @NonNull LinearLayout linShell, @NonNull RadioButton rbDocument, @NonNull RadioButton rbFile,
      @NonNull RadioButton rbRoot, @NonNull RadioButton rbShell,
      @NonNull TextView tvRecommendMode) {
    this.rootView = rootView;
    this.btDefine = btDefine;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivMustPermission = ivMustPermission;
    this.linDocument = linDocument;
    this.linFile = linFile;
    this.linMustPermission = linMustPermission;
    this.linRoot = linRoot;
    this.linShell = linShell;
    this.rbDocument = rbDocument;
    this.rbFile = rbFile;
    this.rbRoot = rbRoot;
    this.rbShell = rbShell;
    this.tvRecommendMode = tvRecommendMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFileModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater cannot turn the root's layout attributes into layout
    // params, and nothing is attached; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFileModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent; a non-null
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_select_file_model, parent, false);
    // The root is attached by hand instead; attachToParent true with a null parent fails with a
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFileModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block so that after any break it still holds the id
    // whose lookup failed, which the code after the block names.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so if several are absent
      // only the first is reported. For example, if lin_root is missing, seven lookups succeed,
      // the eighth breaks out with id equal to R.id.lin_root, and the exception names that id.
      id = R.id.bt_define;
      // The result type is taken from the assignment, so a view with this id but another class
      // raises ClassCastException here rather than yielding null.
      Button btDefine = ViewBindings.findChildViewById(rootView, id);
      if (btDefine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_must_permission;
      ImageView ivMustPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivMustPermission == null) {
        break missingId;
      }

      id = R.id.lin_document;
      LinearLayout linDocument = ViewBindings.findChildViewById(rootView, id);
      if (linDocument == null) {
        break missingId;
      }

      id = R.id.lin_file;
      LinearLayout linFile = ViewBindings.findChildViewById(rootView, id);
      if (linFile == null) {
        break missingId;
      }

      id = R.id.lin_must_permission;
      LinearLayout linMustPermission = ViewBindings.findChildViewById(rootView, id);
      if (linMustPermission == null) {
        break missingId;
      }

      id = R.id.lin_root;
      LinearLayout linRoot = ViewBindings.findChildViewById(rootView, id);
      if (linRoot == null) {
        break missingId;
      }

      id = R.id.lin_shell;
      LinearLayout linShell = ViewBindings.findChildViewById(rootView, id);
      if (linShell == null) {
        break missingId;
      }

      id = R.id.rb_document;
      RadioButton rbDocument = ViewBindings.findChildViewById(rootView, id);
      if (rbDocument == null) {
        break missingId;
      }

      id = R.id.rb_file;
      RadioButton rbFile = ViewBindings.findChildViewById(rootView, id);
      if (rbFile == null) {
        break missingId;
      }

      id = R.id.rb_root;
      RadioButton rbRoot = ViewBindings.findChildViewById(rootView, id);
      if (rbRoot == null) {
        break missingId;
      }

      id = R.id.rb_shell;
      RadioButton rbShell = ViewBindings.findChildViewById(rootView, id);
      if (rbShell == null) {
        break missingId;
      }

      id = R.id.tv_recommend_mode;
      TextView tvRecommendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMode == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivitySelectFileModelBinding((LinearLayout) rootView, btDefine, ivBack, ivMore,
          ivMustPermission, linDocument, linFile, linMustPermission, linRoot, linShell, rbDocument,
          rbFile, rbRoot, rbShell, tvRecommendMode);
    }
    // getResourceName returns the full package, type and entry name for id, giving a readable
    // message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
