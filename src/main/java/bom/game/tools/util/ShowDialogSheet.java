/*
 * Uses the same content layout and setters as ShowDialogAlert, but shows it as a bottom sheet. The
 * sheet is created in the constructor, so setCancelable takes effect at once. show() only sets the
 * content view and displays the sheet.
 */
package bom.game.tools.util;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import bom.game.tools.databinding.CustomizeDialogBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 抽屉弹窗
 */
public class ShowDialogSheet {
    private final CustomizeDialogBinding mDialogBinding;
    private final BottomSheetDialog mSheetDialog;
    public ShowDialogSheet(Context context) {
        mSheetDialog = new BottomSheetDialog(context);
        mDialogBinding = CustomizeDialogBinding.inflate(LayoutInflater.from(context));
    }

    public void setTitle(String title) {
        mDialogBinding.tvTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
    }

    public void setCancelable(boolean cancel) {
        mSheetDialog.setCancelable(cancel);
    }


    public void setMassage(String massage) {
        // Newlines are turned into <br> so they survive HTML parsing as line breaks.
        mDialogBinding.tvMassage.setText(Html.fromHtml(massage.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
    }

    public void show() {
        // The binding's root is the content, so setters called after show() still update the
        // visible sheet.
        mSheetDialog.setContentView(mDialogBinding.getRoot());
        mSheetDialog.show();
    }

    public void dismiss() {
        // Unlike ShowDialogAlert, there is no isShowing check before dismissing.
        mSheetDialog.dismiss();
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
