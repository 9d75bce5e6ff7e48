/*
 * Shows a bottom-sheet prompt offering up to three routes to membership, each shown only when its
 * flag on the Common singleton is set. The pay card opens MemberActivity, the task card opens
 * TaskHallActivity, and the share card counts shares through ShareUtils. When a share completes,
 * the count goes up; once checkShare passes, the user is marked as a member through Common and the
 * sheet closes. The sheet text is an HTML string that lists the membership benefits.
 */
package bom.game.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import bom.game.tools.Common;
import bom.game.tools.R;
import bom.game.tools.activity.normal.MemberActivity;
import bom.game.tools.activity.normal.TaskHallActivity;
import bom.game.tools.databinding.SheetOpenMemberBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class DialogUtils {

    /**
     * The context must be an Activity, because the share click casts it to Activity and a
     * non-Activity context throws ClassCastException there.
     */
    public static void loadMember(Context context) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.SheetDialogTheme);
        SheetOpenMemberBinding loadingBinding = SheetOpenMemberBinding.inflate(LayoutInflater.from(context));
        sheetDialog.setContentView(loadingBinding.getRoot());
        sheetDialog.show();
        Common common = Common.getInstance();
        // Each card is either shown with a listener or hidden with its listener cleared, so a
        // hidden card never reacts to taps.
        if (common.isCami()) {
            loadingBinding.cvPay.setVisibility(View.VISIBLE);
            loadingBinding.cvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is dismissed before MemberActivity starts. The task card below
                    // does not dismiss it, so the sheet stays open behind TaskHallActivity.
                    sheetDialog.dismiss();
                    Intent intent = new Intent(context, MemberActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            loadingBinding.cvPay.setVisibility(View.GONE);
            loadingBinding.cvPay.setOnClickListener(null);
        }
        if (common.isTask()) {
            loadingBinding.cvTask.setVisibility(View.VISIBLE);
            loadingBinding.cvTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TaskHallActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            loadingBinding.cvTask.setVisibility(View.GONE);
            loadingBinding.cvTask.setOnClickListener(null);
        }
        if (common.isShare()) {
            ShareUtils shareUtils = ShareUtils.getInstance();
            loadingBinding.cvShare.setVisibility(View.VISIBLE);
            // Shows the stored count out of 3; for example, a count of 1 gives "已分享：1/3次".
            String shareText = "已分享：" + shareUtils.getShareCount() + "/3次";
            loadingBinding.tvShareCount.setText(shareText);
            loadingBinding.cvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareUtils.onClickShare((Activity) context, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            // shareSuccess returns the updated count, and the label shows it even
                            // when checkShare has just closed the sheet.
                            int shareCount = shareUtils.shareSuccess();
                            // Membership is set on the Common singleton, and the sheet closed,
                            // only when checkShare passes; otherwise the sheet stays open so the
                            // user can share again.
                            if (shareUtils.checkShare()) {
                                Common.getInstance().setMember(true);
                                sheetDialog.dismiss();
                            }
                            String shareText = "已分享：" + shareCount + "/3次";
                            loadingBinding.tvShareCount.setText(shareText);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            // Error and warning both show the same failure toast, and cancelling
                            // shows a separate message; none of these three callbacks changes the
                            // share count.
                            Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onWarning(int i) {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } else {
            loadingBinding.cvShare.setVisibility(View.GONE);
            loadingBinding.cvShare.setOnClickListener(null);
        }
        String content = "尊敬的用户：<br>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您还未激活<font color=\"#1393CF\">GameTools</font>的会员！为了给您更好的用户体验建议你开通会员，感谢您的支持！<br><br>" +
                "开通会员尊享以下权益：<br>" +
                "<font color=\"#000000\"><b>和平精英：</b></font><br>" +
                "<font color=\"#1393CF\">灵敏度超频、基础设置、逐行解析、SAV编辑器、亮度提升、代码编辑（UC/EC/US）</font><br>" +
                "<font color=\"#000000\"><b>PUBG MOBILE：</b></font><br>" +
                "<font color=\"#1393CF\">灵敏度超频、SAV编辑器、亮度提升、经典广角" +
                "</font>";
        // FROM_HTML_MODE_LEGACY is needed for the <br>, <font color> and &nbsp; markup in the
        // content to render. This overload of fromHtml requires API 24 or higher.
        loadingBinding.tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
    }
}
