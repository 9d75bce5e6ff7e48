/*
 * Exercises MemberActivity for a logged-in account without membership. It checks that an invalid
 * card key is refused, and that the overflow menu's rebind action is refused without opening a
 * dialog. Without a login, the screen is expected to toast, start LoginActivity and finish. Common
 * is reset after each test through LoginActivityTest's helper.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import bom.game.tools.AppTestBase;
import bom.game.tools.Common;
import bom.game.tools.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class MemberActivityTest extends AppTestBase {

    @After
    public void tearDown() {
        LoginActivityTest.clearCommon();
    }

    @Test
    public void nonMemberSeesNoMembershipAndCardKeyAndRebindAreRefused() {
        LoginActivityTest.logIn("member@example.com");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The device row must show Common's device value exactly.
        assertEquals(Common.getInstance().getDevice(), ((TextView) member.findViewById(R.id.tv_device)).getText().toString());

        ((TextView) member.findViewById(R.id.tiet_cami)).setText("ABCD-1234");
        member.findViewById(R.id.bt_send_km).performClick();
        waitFor(() -> "卡密无效".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused key, the status text, the hidden info block and Common.isMember all
        // still show no membership.
        assertEquals("未开通", ((TextView) member.findViewById(R.id.tv_member_status)).getText().toString());
        assertEquals(View.GONE, member.findViewById(R.id.lin_member_info).getVisibility());
        assertFalse(Common.getInstance().isMember());

        member.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("会员换绑", menu.getMenu().getItem(0).getTitle().toString());
        // Clearing the recorded dialogs first lets the null check below prove that the rebind
        // action opened none.
        ShadowDialog.reset();
        // Runs the first item's action as a tap would, using that item's id.
        menu.getMenu().performIdentifierAction(menu.getMenu().getItem(0).getItemId(), 0);
        waitFor(() -> "当前账号未开通会员，无需换绑".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutTokenTheScreenGoesToLogin() {
        // No login is made here, and each test's tearDown clears Common, so there is no token. The
        // toast is checked without waiting because the redirect happens during setup.
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        assertTrue(member.isFinishing());
    }
}
