/*
 * Shared helpers for the app's activities: a short toast, launching another activity with or
 * without closing this one, opening a URL in an outside app, and showing a blocking loading sheet.
 */
package bom.game.tools.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bom.game.tools.databinding.SheetLoadingBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * 显示Toast
     */
    protected void tw(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到指定的类名，并销毁当前的Activity
     */
    protected void toActivityAndFinish(Class<?> targetClass) {
        startActivity(new Intent(this, targetClass));
        // finish is called after startActivity, so the target is launched and this activity leaves
        // the back stack; pressing back from the target will not return here.
        finish();
    }

    /**
     * 跳转到指定的类名
     */
    protected void toActivity(Class<?> targetClass) {
        startActivity(new Intent(this, targetClass));
    }

    /**
     * 跳转到外部浏览器
     */
    protected void toOutBrowser(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception ignored) {
            // Any failure to start the view, such as no installed app handling the URI, becomes a
            // toast instead of a crash.
            tw("跳转浏览器失败");
        }
    }

    /**
     * 获得一个加载提示框
     */
    protected BottomSheetDialog loadDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(SheetLoadingBinding.inflate(getLayoutInflater()).getRoot());
        // The sheet is already shown and cannot be cancelled by back or an outside touch, so the
        // caller owns it and must dismiss it on every success and error path.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }
}
