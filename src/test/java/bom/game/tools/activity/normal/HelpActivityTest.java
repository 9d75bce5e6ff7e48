/*
 * Follows the user tab's help row to HelpActivity. It checks that the WebView is given the
 * backend's /help page, with JavaScript and DOM storage enabled.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import bom.game.tools.AppTestBase;
import bom.game.tools.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpActivityTest extends AppTestBase {

    @Test
    public void userTabHelpRowOpensHelpWhoseWebViewLoadsThePage() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        ((BottomNavigationView) frame.findViewById(R.id.frame_bnv)).setSelectedItemId(R.id.item_user);
        // Idling lets the pager create the user tab's fragment, so lin_help is in the view
        // hierarchy before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        frame.findViewById(R.id.lin_help).performClick();

        Intent open = shadowOf(frame).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), open.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, open).setup().get();
        WebView web = help.findViewById(R.id.wv_help);
        // The shadow records the URL passed to loadUrl. This checks the address built from the
        // backend port, not a page actually fetched.
        assertEquals("http://127.0.0.1:" + backend.port() + "/help", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
    }
}
