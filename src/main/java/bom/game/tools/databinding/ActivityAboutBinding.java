/*
 * Holds typed references to the about screen's root and seven views, built either by inflating the
 * layout or from a view already inflated. Both inflate overloads end in bind. bind looks up each
 * id below the root in a fixed order, then either returns a complete instance or throws naming the
 * first id it could not find. The fields are public and final, so callers read the views straight
 * from the binding.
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
 * References for activity_about. bind builds an instance only once all eight views are found.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which an activity passes to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linCheckForUpdates;

  @NonNull
  public final LinearLayout linJoinQQGroup;

  @NonNull
  public final LinearLayout linKuaishou;

  @NonNull
  public final LinearLayout linOfficialWebsite;

  @NonNull
  public final LinearLayout linVersion;

  @NonNull
  public final TextView tvOfficialWebsite;

  @NonNull
  public final TextView tvVersionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout linCheckForUpdates, @NonNull LinearLayout linJoinQQGroup,
      @NonNull LinearLayout linKuaishou, @NonNull LinearLayout linOfficialWebsite,
      @NonNull LinearLayout linVersion, @NonNull TextView tvOfficialWebsite,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linCheckForUpdates = linCheckForUpdates;
    this.linJoinQQGroup = linJoinQQGroup;
    this.linKuaishou = linKuaishou;
    this.linOfficialWebsite = linOfficialWebsite;
    this.linVersion = linVersion;
    this.tvOfficialWebsite = tvOfficialWebsite;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the next step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id holding that
    // view's id.
    missingId: {
      id = R.id.iv_back;
      // Searches below rootView, so the root itself cannot match an id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_check_for_updates;
      LinearLayout linCheckForUpdates = ViewBindings.findChildViewById(rootView, id);
      if (linCheckForUpdates == null) {
        break missingId;
      }

      id = R.id.lin_joinQQGroup;
      LinearLayout linJoinQQGroup = ViewBindings.findChildViewById(rootView, id);
      if (linJoinQQGroup == null) {
        break missingId;
      }

      id = R.id.lin_kuaishou;
      LinearLayout linKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (linKuaishou == null) {
        break missingId;
      }

      id = R.id.lin_official_website;
      LinearLayout linOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (linOfficialWebsite == null) {
        break missingId;
      }

      id = R.id.lin_version;
      LinearLayout linVersion = ViewBindings.findChildViewById(rootView, id);
      if (linVersion == null) {
        break missingId;
      }

      id = R.id.tv_official_website;
      TextView tvOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWebsite == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root of any other type throws
      // ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, ivBack, linCheckForUpdates,
          linJoinQQGroup, linKuaishou, linOfficialWebsite, linVersion, tvOfficialWebsite,
          tvVersionName);
    }
    // For example, if lin_version is the first view absent, id is R.id.lin_version and the message
    // ends with bom.game.tools:id/lin_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
