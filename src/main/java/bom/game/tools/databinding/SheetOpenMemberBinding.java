/*
 * Collects the membership sheet's three option cards, its content text and the share counter text
 * into one binding that does not change after construction. inflate and bind share one path. bind
 * resolves cv_pay, cv_share, cv_task, tv_content and tv_share_count in that order. It then
 * constructs the binding, or throws naming the first missing view.
 */
package bom.game.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bom.game.tools.R;

/**
 * Binding for R.layout.sheet_open_member: the membership text and the three ways to get membership
 * (card key, task, share).
 */
public final class SheetOpenMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView from androidx.cardview; the layout must use that class or a subclass at R.id.cv_pay
   * for the typed assignment in bind to succeed.
   */
  @NonNull
  public final CardView cvPay;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final CardView cvTask;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvShareCount;

  private SheetOpenMemberBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPay,
      @NonNull CardView cvShare, @NonNull CardView cvTask, @NonNull TextView tvContent,
      @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.cvPay = cvPay;
    this.cvShare = cvShare;
    this.cvTask = cvTask;
    this.tvContent = tvContent;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, leaving the caller to decide where the sheet's root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_open_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOpenMemberBinding bind(@NonNull View rootView) {
    int id;
    // If cv_pay is present but cv_share is not, id is R.id.cv_share at the break and the remaining
    // three lookups never run.
    missingId: {
      id = R.id.cv_pay;
      CardView cvPay = ViewBindings.findChildViewById(rootView, id);
      if (cvPay == null) {
        break missingId;
      }

      id = R.id.cv_share;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.cv_task;
      CardView cvTask = ViewBindings.findChildViewById(rootView, id);
      if (cvTask == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so the constructor receives no nulls.
      return new SheetOpenMemberBinding((LinearLayout) rootView, cvPay, cvShare, cvTask, tvContent,
          tvShareCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
