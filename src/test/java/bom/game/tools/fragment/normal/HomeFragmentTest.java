/*
 * Builds FrameActivity under Robolectric, waits until the home banner and notice list have
 * adapters, then checks what they show against the local backend held in backend. The first test
 * expects two banners and two notices. It lays out the notice list so that row views exist, then
 * follows the second notice's jump to a browser intent for the backend's /site/guide address. The
 * second test swaps the backend's rotation_chart content for an empty array through reflection, so
 * the banner must hide. It puts the saved entry back in finally, so later tests see the normal
 * data.
 */
package bom.game.tools.fragment.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.AppTestBase;
import bom.game.tools.R;
import bom.game.tools.activity.normal.FrameActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void bannerAndNoticesFillAndANoticeJumpOpensItsAddress() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Banner<?, ?> banner = activity.findViewById(R.id.banner);
        RecyclerView notices = activity.findViewById(R.id.rv_notice);
        // Every check below reads the adapters, so the test waits on this condition instead of
        // asserting straight after setup.
        waitFor(() -> banner.getAdapter() != null && notices.getAdapter() != null);

        assertEquals(2, banner.getRealCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, notices.getAdapter().getItemCount());
        // Gives the list an exact 480 by 800 size and lays it out so it binds rows; without this,
        // findViewHolderForAdapterPosition finds no holder and the itemView reads below fail.
        notices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        notices.layout(0, 0, 480, 800);
        View first = notices.findViewHolderForAdapterPosition(0).itemView;
        View second = notices.findViewHolderForAdapterPosition(1).itemView;
        // Only the second notice has a jump address in the served data, so only its arrow is shown
        // and only its row is clicked.
        assertEquals(View.GONE, first.findViewById(R.id.iv_jump).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_jump).getVisibility());

        second.findViewById(R.id.lin_jump).performClick();
        // The click must have started an activity; Robolectric records the intent instead of
        // opening a browser.
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertNotNull(jump);
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals("http://127.0.0.1:" + backend.port() + "/site/guide", jump.getDataString());
    }

    @Test
    public void anEmptyRotationChartHidesTheBanner() throws Exception {
        // content is private in the backend, so it is reached by reflection; it is the live object
        // that replies are built from, so edits here change what the app is sent.
        Field field = backend.getClass().getDeclaredField("content");
        field.setAccessible(true);
        JsonObject content = (JsonObject) field.get(backend);
        // remove hands back the old entry so the finally block can restore it.
        JsonElement saved = content.remove("rotation_chart");
        content.add("rotation_chart", new JsonArray());
        try {
            FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
            Banner<?, ?> banner = activity.findViewById(R.id.banner);
            waitFor(() -> banner.getAdapter() != null);
            assertEquals(0, banner.getRealCount());
            assertEquals(View.GONE, banner.getVisibility());
        } finally {
            // Runs even when an assertion fails, so other tests sharing this backend still get
            // their banners.
            content.add("rotation_chart", saved);
        }
    }
}
