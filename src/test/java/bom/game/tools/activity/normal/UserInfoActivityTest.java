/*
 * Checks the profile screen for a logged-in user. The nick loads, the QQ row binds on tap, and the
 * email row binds through LoginActivity opened for a result in bind mode. Logout clears both
 * Common and the MMKV login keys. A second test tries to bind an email that another account
 * already owns and expects the row to stay unbound and tappable.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import bom.game.tools.AppTestBase;
import bom.game.tools.Common;
import bom.game.tools.R;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class UserInfoActivityTest extends AppTestBase {

    @After
    public void tearDown() {
        LoginActivityTest.clearCommon();
    }

    /** Taps the email row, runs the bind screen it opens, and hands its result back. */
    private static void bindEmail(UserInfoActivity info, String email) {
        // The email row is expected to start its screen for a result, with a bind=true extra.
        info.findViewById(R.id.tv_email_bind_status).performClick();
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertTrue(request.intent.getBooleanExtra("bind", false));
        // The ordinary login form is reused; the bind extra is the only difference.
        LoginActivity bind = LoginActivityTest.submit(request.intent, email, "bindpw1");
        waitFor(bind::isFinishing);
        // Activities built separately do not pass results to each other under Robolectric. The
        // finished screen's result code is therefore delivered to info by hand, with no data
        // intent.
        shadowOf(info).receiveResult(request.intent, shadowOf(bind).getResultCode(), null);
    }

    @Test
    public void profileShownQqAndEmailBoundAndLogoutClears() {
        LoginActivityTest.logIn("user@example.com");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView qq = info.findViewById(R.id.tv_qq_bind_status);
        TextView email = info.findViewById(R.id.tv_email_bind_status);
        waitFor(() -> "user".equals(((TextView) info.findViewById(R.id.tv_nick)).getText().toString()));
        assertEquals("未绑定", qq.getText().toString());
        assertEquals("未绑定", email.getText().toString());

        qq.performClick();
        // The bind finishes asynchronously; the row turning selected is the signal that it is
        // done.
        waitFor(qq::isSelected);
        assertEquals("已绑定", qq.getText().toString());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        bindEmail(info, "bound@example.com");
        assertEquals("已绑定", email.getText().toString());
        assertTrue(email.isSelected());

        // Logout is asserted without waiting, so finishing and clearing must all happen inside the
        // click.
        info.findViewById(R.id.bt_out).performClick();
        assertTrue(info.isFinishing());
        assertFalse(Common.getInstance().isLogin());
        assertNull(Common.getInstance().getToken());
        MMKV mmkv = MMKV.defaultMMKV();
        assertFalse(mmkv.decodeBool("is_login", false));
        assertNull(mmkv.decodeString("login_token", null));
        assertNull(mmkv.decodeString("login_nick", null));
    }

    @Test
    public void emailOfAnotherAccountIsRefusedAndTheRowStaysOpen() {
        LoginActivityTest.logIn("owner@example.com");
        // The second login becomes the current user, while the first account's email is already
        // taken. Binding that email is therefore expected to fail.
        LoginActivityTest.logIn("other@example.com");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        bindEmail(info, "owner@example.com");
        TextView email = info.findViewById(R.id.tv_email_bind_status);
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        // A failed bind leaves the row enabled and unselected, so it can be tapped again.
        assertTrue(email.isEnabled());
        assertFalse(email.isSelected());
    }
}
