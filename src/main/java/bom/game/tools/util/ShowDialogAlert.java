/*
 * Builds an AlertDialog around the inflated CustomizeDialogBinding layout. The setters fill in the
 * title, message and buttons on the binding; show() then attaches the layout, creates a new dialog
 * and displays it. Each button setter also makes its button visible. setCancelable goes to the
 * builder, so it only affects dialogs created by a later show().
 */
package bom.game.tools.util;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bom.game.tools.databinding.CustomizeDialogBinding;

/**
 * Dialog弹窗
 */
public class ShowDialogAlert {
    private final CustomizeDialogBinding mDialogBinding;
    private final AlertDialog.Builder mBuilder;
    /**
     * Null until show() is called; dismiss() does nothing while it is null or not showing.
     */
    private AlertDialog alertDialog;

    public ShowDialogAlert(Context context) {

        mBuilder = new AlertDialog.Builder(context);
        mDialogBinding = CustomizeDialogBinding.inflate(LayoutInflater.from(context));
    }

    public void setTitle(String title) {
        mDialogBinding.tvTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
    }

    public void setCancelable(boolean cancel) {
        mBuilder.setCancelable(cancel);
    }


    public void setMassage(String massage) {
        // Newlines become <br> because HTML parsing would otherwise collapse them into spaces, so
        // "a\nb" shows on two lines.
        mDialogBinding.tvMassage.setText(Html.fromHtml(massage.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
    }

    public void show() {
        mBuilder.setView(mDialogBinding.getRoot());
        // Each call creates a new dialog, and dismiss() only reaches the one created last.
        alertDialog = mBuilder.create();
        alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setCancelButton(String title, View.OnClickListener onClickListener) {
        mDialogBinding.tvCancel.setText(title);
        mDialogBinding.tvCancel.setOnClickListener(onClickListener);
        mDialogBinding.tvCancel.setVisibility(View.VISIBLE);
    }
    public void setDefineButton(String title, View.OnClickListener onClickListener) {
        mDialogBinding.tvDefine.setText(title);
        mDialogBinding.tvDefine.setOnClickListener(onClickListener);
        mDialogBinding.tvDefine.setVisibility(View.VISIBLE);
    }
}
