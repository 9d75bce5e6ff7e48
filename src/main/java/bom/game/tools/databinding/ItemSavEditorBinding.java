/*
 * Wraps one sav editor row and exposes its value field, key, title and type views as final fields.
 * Callers either inflate the row, optionally attaching it, or bind a view that already exists.
 * Either way bind resolves the four ids and then returns a complete binding or throws.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * Binding for R.layout.item_sav_editor, one record of the sav file: label, raw key, type and value
 * field.
 */
public final class ItemSavEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText so callers can read the entered value or add input listeners without a cast.
   */
  @NonNull
  public final EditText edValue;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemSavEditorBinding(@NonNull LinearLayout rootView, @NonNull EditText edValue,
      @NonNull TextView tvKey, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.edValue = edValue;
    this.tvKey = tvKey;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout parameters
    // without adding the root to it; the explicit addView then attaches only when asked.
    View root = inflater.inflate(R.layout.item_sav_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavEditorBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, on the break, it names exactly the view that was
    // not found; the lookups run ed_value, tv_key, tv_title, tv_type.
    int id;
    missingId: {
      id = R.id.ed_value;
      EditText edValue = ViewBindings.findChildViewById(rootView, id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemSavEditorBinding((LinearLayout) rootView, edValue, tvKey, tvTitle, tvType);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message; callers that catch this failure must expect a NullPointerException rather than a
    // dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
