/*
 * Collects the four image views and the RecyclerView of R.layout.activity_line_by_line_parsing
 * into final fields. inflate builds the tree, adds it to parent only when asked, and relies on
 * bind, which looks up iv_back, iv_copy, iv_refresh, iv_save and rv_list in that order. Any
 * missing view ends the lookups and produces a NullPointerException naming it, so a partly built
 * instance never exists.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * References for activity_line_by_line_parsing. bind builds an instance only once all
 * five views are found.
 */
public final class ActivityLineByLineParsingBinding implements ViewBinding {
  /**
   * The same view object that inflate produced or bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, and reached only from bind after all five lookups returned non-null.
   */
  private ActivityLineByLineParsingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopy, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSave, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivRefresh = ivRefresh;
    this.ivSave = ivSave;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineByLineParsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineByLineParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching, so root is the layout's own top view.
    // Adding it to parent is done next, under the caller's flag.
    View root = inflater.inflate(R.layout.activity_line_by_line_parsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineByLineParsingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. With iv_refresh absent, iv_save and rv_list are never
    // searched, and id is R.id.iv_refresh at the throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityLineByLineParsingBinding((LinearLayout) rootView, ivBack, ivCopy,
          ivRefresh, ivSave, rvList);
    }
    // Builds the message from the resource name, so the exception text shows the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
