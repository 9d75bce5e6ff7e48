package bom.game.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 跳转工具类. type 0: no target; 1: join the QQ group whose key is value; any other: open value
 * in the browser.
 */
public class JumpUtils {

    public static void toJump(int type, String value, Context context) {
        if (type == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (type == 1) {
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + Uri.encode(
                    "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&jump_from=webapi&k=" + value)));
        } else {
            intent.setData(Uri.parse(value));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, type == 1 ? "未安装手Q或安装的版本不支持" : "跳转浏览器失败", Toast.LENGTH_SHORT).show();
        }
    }
}
