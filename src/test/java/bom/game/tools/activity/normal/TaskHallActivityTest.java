/*
 * Walks a logged-in user through the task hall. Two tasks are listed, and the first opens
 * TaskActivity with its id, showing two steps; a wrong answer is refused with a dialog. MMKV's
 * "task" store keeps a per-task state under task_ plus the id. The test checks that this state is
 * 1 after listing and still 1 after the refusal, and that no membership is granted.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.AppTestBase;
import bom.game.tools.Common;
import bom.game.tools.R;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TaskHallActivityTest extends AppTestBase {

    @After
    public void tearDown() {
        LoginActivityTest.clearCommon();
    }

    /**
     * Reads a TextView from the row-th attached child. Children are counted from the first row on
     * screen, not by adapter position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void hallListsTasksAndTaskShowsStepsAndRefusesTheAnswer() {
        LoginActivityTest.logIn("task@example.com");
        TaskHallActivity hall = Robolectric.buildActivity(TaskHallActivity.class).setup().get();
        RecyclerView list = hall.findViewById(R.id.rv_task);
        // Two attached children means both rows have been bound and laid out.
        waitFor(() -> list.getChildCount() == 2);

        // The new-user task's app is not installed: state 1 and its new_time days.
        assertEquals("下载体验应用", text(list, 0, R.id.tv_title));
        assertEquals("完成任务获得3天会员", text(list, 0, R.id.tv_sub_title));
        assertEquals("完成任务获得1天会员", text(list, 1, R.id.tv_sub_title));
        // The state is written by the listing alone, before the task is ever opened.
        assertEquals(1, MMKV.mmkvWithID("task").decodeInt("task_1", -1));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(hall).getNextStartedActivity();
        // The task id travels as the int extra tid. The default 0 would reveal that the extra is
        // missing.
        assertEquals(1, open.getIntExtra("tid", 0));
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, open).setup().get();
        RecyclerView steps = task.findViewById(R.id.rv_task);
        waitFor(() -> steps.getAdapter() != null);
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals("下载体验应用", ((TextView) task.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("安装并打开应用，进入设置页面", text(steps, 0, R.id.tv_text));
        // Scrolling and then idling binds the second step's holder, so
        // findViewHolderForAdapterPosition(1) is non-null.
        steps.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View last = steps.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("当前第2/2步骤", ((TextView) last.findViewById(R.id.tv_step)).getText().toString());

        ((TextView) task.findViewById(R.id.tiet_answer)).setText("1.0.0");
        task.findViewById(R.id.bt_send).performClick();
        // Waiting for an AlertDialog specifically ignores dialogs of other types that may appear
        // while the answer is sent.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("答案错误，请按步骤完成任务后重新提交",
                ((TextView) refused.findViewById(R.id.tv_massage)).getText().toString());
        assertFalse(task.isFinishing());
        assertFalse(Common.getInstance().isMember());
        assertEquals(1, MMKV.mmkvWithID("task").decodeInt("task_1", -1));
    }
}
