/*
 * Checks the launcher frame. The manifest's launch intent resolves to FrameActivity, and its
 * bottom bar switches four ViewPager2 pages. A back press must be repeated to exit. At start, a
 * stored login token is checked and dropped when refused. Login state lives both in MMKV's default
 * store and in the Common singleton, and the last test asserts both are cleared.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import bom.game.tools.AppTestBase;
import bom.game.tools.Common;
import bom.game.tools.R;
import bom.game.tools.fragment.normal.GameFragment;
import bom.game.tools.fragment.normal.HomeFragment;
import bom.game.tools.fragment.normal.MoreFragment;
import bom.game.tools.fragment.normal.UserFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FrameActivityTest extends AppTestBase {

    @Test
    public void launcherOpensTheFrameWhoseBottomBarSwitchesFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FrameActivity.class.getName(), launch.getComponent().getClassName());
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, launch).setup().get();

        BottomNavigationView bar = activity.findViewById(R.id.frame_bnv);
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        int[] items = {R.id.item_home, R.id.item_game, R.id.item_more, R.id.item_user};
        Class<?>[] tabs = {HomeFragment.class, GameFragment.class, MoreFragment.class, UserFragment.class};
        assertEquals(4, bar.getMenu().size());
        // Going from the last tab down to the first means each selection differs from the one
        // before it. That includes the final return to index 0.
        for (int i = 3; i >= 0; i--) {
            bar.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Relies on ViewPager2's FragmentStateAdapter tagging each page fragment as "f" plus
            // its item id. With default ids this equals the position, so "f2" must be a
            // MoreFragment.
            assertTrue(tabs[i].isInstance(activity.getSupportFragmentManager().findFragmentByTag("f" + i)));
        }
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed, returning true, and only shows the toast; the activity
        // keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Sent straight after the first press, so it falls inside the two-second window and
        // finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedTokenIsRecheckedAndARefusedOneCleared() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Writes a token the backend never issued into the keys a logged-in session uses.
        mmkv.encode("is_login", true);
        mmkv.encode("login_token", "not-issued");

        Robolectric.buildActivity(FrameActivity.class).setup();
        // The recheck completes asynchronously, so the test waits for is_login to turn false.
        // After that, login_token must be removed rather than blanked, and Common must report
        // logged out too.
        waitFor(() -> !mmkv.decodeBool("is_login", false));
        assertNull(mmkv.decodeString("login_token", null));
        assertFalse(Common.getInstance().isLogin());
    }
}
