/*
 * Covers the feedback list and its conversation screen end to end. A feedback with a unique title
 * is submitted, found as the last row, opened, and given a second message. The test then checks
 * that a reused view holder takes the colour of its newest item, and that sending still works
 * after the conversation failed to load. A second test opens an unknown conversation id and
 * expects the refusal toast.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.AppTestBase;
import bom.game.tools.R;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.adapter.normal.FeedbackConversationAdapter;
import bom.game.tools.databinding.ItemFeedbackConversationBinding;
import bom.game.tools.item.FeedbackConversationItem;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTestBase {

    /**
     * Forces a measure and layout at a fixed 480 by 2000 px so the layout manager creates row
     * views that findViewByPosition can return. Without it, a list whose data just changed may
     * have no attached rows to inspect.
     */
    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
    }

    @Test
    public void submittedFeedbackIsListedAndItsConversationTakesANewMessage() {
        // The nanoTime suffix keeps earlier submissions on the same backend from matching the
        // last-row check.
        String title = "画质不生效" + System.nanoTime();
        FeedbackActivity list = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_feedBack);
        waitFor(() -> rv.getAdapter() != null);

        ((EditText) list.findViewById(R.id.ed_title)).setText(title);
        ((EditText) list.findViewById(R.id.ed_content)).setText("修改后进游戏仍是默认画质");
        list.findViewById(R.id.bt_send).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list refreshes asynchronously, so each poll lays it out again and looks for this
        // title in the last adapter position. The new feedback is expected to be appended at the
        // end.
        waitFor(() -> {
            layOut(rv);
            View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
            return last != null && title.equals(((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        });
        View row = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        assertEquals("待回复", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.findViewById(R.id.lin_feed_back).performClick();
        // getNextStartedActivity consumes the intent. The same intent object is replayed twice:
        // here for the normal screen, and later for the offline one.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackConversationActivity.class.getName(), open.getComponent().getClassName());
        FeedbackConversationActivity talk = Robolectric.buildActivity(FeedbackConversationActivity.class, open).setup().get();
        assertEquals(title, ((TextView) talk.findViewById(R.id.tv_label)).getText().toString());
        RecyclerView messages = talk.findViewById(R.id.rv_feedback_conversation);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);   // loaded
        // Exactly one message is present once the conversation has loaded.
        assertEquals(1, messages.getAdapter().getItemCount());

        EditText input = talk.findViewById(R.id.ed_message);
        input.setText("补充：帧率也没变");
        talk.findViewById(R.id.bt_send).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Right after the success toast the count has gone from 1 to 2 and the input is empty.
        // This shows the sent message is added to the list without a reload.
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());
        layOut(messages);
        // Position 1 is the message just sent. It is only findable because layOut ran after the
        // list changed.
        View sent = messages.getLayoutManager().findViewByPosition(1);
        assertEquals("补充：帧率也没变", ((TextView) sent.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, sent.findViewById(R.id.cv_me).getVisibility());

        // A sent row recycled for a reply takes the reply's colours.
        FeedbackConversationAdapter adapter = new FeedbackConversationAdapter(talk, Arrays.asList(
                new FeedbackConversationItem(true, "a", "", false), new FeedbackConversationItem(false, "b", "", false)));
        // One holder is created with view type 0, bound to the first item (flag true), then
        // rebound to the second (flag false). The text colour must reflect the second bind, so a
        // colour set for one case has to be reset for the other.
        ViewHolder<ItemFeedbackConversationBinding> holder = adapter.onCreateViewHolder(messages, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(talk.getColor(R.color.colorBlack), holder.view.tvMessage.getCurrentTextColor());

        // A message sent when the conversation could not load.
        String backendUrl = System.getProperty("webapi.url");
        // Pointing webapi.url at port 1 makes the conversation load fail with the network-error
        // toast. The property is restored before sending so the send reaches the backend.
        System.setProperty("webapi.url", "http://127.0.0.1:1/");
        FeedbackConversationActivity offline = Robolectric.buildActivity(FeedbackConversationActivity.class, open).setup().get();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("webapi.url", backendUrl);
        ((EditText) offline.findViewById(R.id.ed_message)).setText("再补充");
        offline.findViewById(R.id.bt_send).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Because the load failed, the list holds only the newly sent message, so the count is 1
        // rather than 2.
        assertEquals(1, ((RecyclerView) offline.findViewById(R.id.rv_feedback_conversation)).getAdapter().getItemCount());
    }

    @Test
    public void aConversationTheBackendRefusesShowsItsMessage() {
        // Id 999999 is not expected to exist on the backend, and its refusal text is expected to
        // come back as a toast.
        Intent intent = new Intent().putExtra("id", 999999).putExtra("title", "x");
        Robolectric.buildActivity(FeedbackConversationActivity.class, intent).setup();
        waitFor(() -> "反馈不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
