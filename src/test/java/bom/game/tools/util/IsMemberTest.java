/*
 * Checks IsMember.check from FrameActivity. For a non-member it must not run the action but show a
 * sheet offering pay, task and share, and each choice then does its own thing. Once Common's
 * member flag is set, the same call runs the action at once. tearDown clears the flag so the
 * membership set at the end reaches no later test.
 */
package bom.game.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import bom.game.tools.AppTestBase;
import bom.game.tools.Common;
import bom.game.tools.R;
import bom.game.tools.activity.normal.FrameActivity;
import bom.game.tools.activity.normal.MemberActivity;
import bom.game.tools.activity.normal.TaskHallActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IsMemberTest extends AppTestBase {

    @After
    public void tearDown() {
        Common.getInstance().setMember(false);
    }

    @Test
    public void nonMemberGetsTheOpenMemberSheetAndTheActionNeverRuns() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // The init reply (awaited by AppTestBase) switched on the three ways to membership.
        assertTrue(Common.getInstance().isShare());
        // A one-element array lets the lambda record that it ran, since a captured local must be
        // effectively final.
        boolean[] ran = {false};

        IsMember.check(activity, () -> ran[0] = true);
        assertFalse(ran[0]);
        // The dialog shown last is the sheet that check opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        for (int id : new int[]{R.id.cv_pay, R.id.cv_task, R.id.cv_share}) {
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        }

        // The QQ stand-in never completes a share, so sharing grants nothing.
        sheet.findViewById(R.id.cv_share).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(Common.getInstance().isMember());
        // Task must start TaskHallActivity and pay must start MemberActivity; after these choices
        // the sheet is no longer showing.
        sheet.findViewById(R.id.cv_task).performClick();
        assertEquals(TaskHallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        sheet.findViewById(R.id.cv_pay).performClick();
        assertEquals(MemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());

        // With the flag set, the same call runs the action straight away.
        Common.getInstance().setMember(true);
        IsMember.check(activity, () -> ran[0] = true);
        assertTrue(ran[0]);
    }
}
