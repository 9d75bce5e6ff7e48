/*
 * Tests LoginActivity and provides helpers that other tests use to log in and reset state. A
 * successful login leaves state in two places: the Common singleton, and MMKV's default store
 * under is_login and login_token. clearCommon resets only the singleton, which lets a test mimic a
 * new process that still has the stored keys. The tests cover logging in from the user tab,
 * relogging from the stored token, a malformed email and a wrong password.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import bom.game.tools.AppTestBase;
import bom.game.tools.Common;
import bom.game.tools.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    /** Fills LoginActivity (opened by the given intent) and presses its button; returns it once finished. */
    static LoginActivity submit(Intent intent, String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.tiet_email)).setText(email);
        ((TextView) login.findViewById(R.id.tiet_password)).setText(password);
        // The click fires at once and the method returns without waiting. Callers wait on
        // isFinishing or a toast themselves, because the outcome arrives asynchronously.
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Logs in as the login screen does and returns the token it stored. */
    static String logIn(String email) {
        // Every call uses the same password. The first call for an email is expected to create the
        // account, and a later call logs into the same account.
        // wrongPasswordShowsTheRefusalAndStoresNothing relies on this.
        LoginActivity login = submit(new Intent(), email, "pw123456");
        waitFor(login::isFinishing);
        return Common.getInstance().getToken();
    }

    /**
     * Resets only the in-memory singleton and leaves the MMKV keys as they are. A following
     * FrameActivity start can therefore recheck them.
     */
    static void clearCommon() {
        Common common = Common.getInstance();
        common.setLogin(false);
        common.setNick(null);
        common.setHead(null);
        common.setToken(null);
        common.setMember(false);
    }

    /**
     * Runs after every test, so a login in one test cannot leak into the next through the
     * singleton.
     */
    @After
    public void tearDown() {
        clearCommon();
    }

    @Test
    public void newUserLogsInFromUserTabAndRestartRelogsWithToken() {
        ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
        ((BottomNavigationView) frame.get().findViewById(R.id.frame_bnv)).setSelectedItemId(R.id.item_user);
        shadowOf(Looper.getMainLooper()).idle();
        TextView nick = frame.get().findViewById(R.id.tv_nick);
        assertEquals("未登录", nick.getText().toString());

        frame.get().findViewById(R.id.cd_user).performClick();
        Intent next = shadowOf(frame.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = submit(next, "tab@example.com", "secret1");
        waitFor(login::isFinishing);

        // Pausing and resuming the frame makes the user tab reread its header. The nick shown is
        // the part of the email before the @, so "tab".
        frame.pause().resume();
        assertEquals("tab", nick.getText().toString());
        MMKV mmkv = MMKV.defaultMMKV();
        String token = Common.getInstance().getToken();
        assertTrue(mmkv.decodeBool("is_login", false));
        assertEquals(token, mmkv.decodeString("login_token", null));

        // A new process starts with an empty Common: FrameActivity rechecks the stored token.
        clearCommon();
        // Only the stored keys remain, so login must come back through the recheck, with the same
        // token and nick.
        Robolectric.buildActivity(FrameActivity.class).setup();
        waitFor(() -> Common.getInstance().isLogin());
        assertEquals(token, Common.getInstance().getToken());
        assertEquals("tab", Common.getInstance().getNick());
    }

    @Test
    public void badEmailIsRefusedOnTheScreenWithNothingSent() {
        // The double @ is expected to fail a local format check. The toast is asserted without
        // waiting, and the absence of any dialog shows no request was started.
        LoginActivity login = submit(new Intent(), "bad@@example.com", "secret1");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() {
        logIn("pw@example.com");
        // The first login records the password. Clearing Common and is_login then removes its
        // traces, so the assertions below pass only if the failed attempt wrote nothing.
        clearCommon();
        MMKV.defaultMMKV().remove("is_login");

        LoginActivity login = submit(new Intent(), "pw@example.com", "other");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(Common.getInstance().isLogin());
        assertFalse(MMKV.defaultMMKV().decodeBool("is_login", false));
    }
}
