/*
 * Drives AboutActivity against the backend whose port AppTestBase exposes. It checks the version
 * label, the website text fetched at start, and three outbound links, each captured as the next
 * started intent. It also covers the update-log screen and the update check offering a newer
 * version. A second test raises the installed versionCode so the same check ends in a toast
 * instead of the offer sheet.
 */
package bom.game.tools.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.AppTestBase;
import bom.game.tools.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends AppTestBase {

    /**
     * Waits until the activity has started something, then consumes that intent. Consuming it is
     * what lets each later click be checked against its own intent rather than the one left over
     * from the previous click.
     */
    private Intent next(AboutActivity about) {
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionAndSiteJumpsAndOffersTheNewerVersion() {
        // substring(7) drops the seven-character scheme prefix. The site row is therefore expected
        // to show host:port/site without the scheme.
        String base = "http://127.0.0.1:" + backend.port();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        TextView site = about.findViewById(R.id.tv_official_website);
        waitFor(() -> site.getText().toString().equals(base.substring(7) + "/site"));

        about.findViewById(R.id.lin_official_website).performClick();
        assertEquals(base + "/site", next(about).getDataString());
        about.findViewById(R.id.lin_joinQQGroup).performClick();
        String qq = next(about).getDataString();
        // Only the fixed prefix and the trailing key are checked; the middle of the URL may be
        // anything.
        assertTrue(qq, qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && qq.endsWith("Gt7sQ2kPz9"));
        about.findViewById(R.id.lin_kuaishou).performClick();
        assertEquals("ksnebula://profile/gametools2024", next(about).getDataString());

        about.findViewById(R.id.lin_version).performClick();
        Intent log = next(about);
        assertEquals(UpdateLogActivity.class.getName(), log.getComponent().getClassName());
        // The captured intent is replayed into a fresh UpdateLogActivity, so it carries exactly
        // what AboutActivity put on it. The adapter appears only once loading finishes, hence the
        // wait before counting two entries.
        UpdateLogActivity logs = Robolectric.buildActivity(UpdateLogActivity.class, log).setup().get();
        RecyclerView rv = logs.findViewById(R.id.rv_update_log);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Assumes a dialog has been shown by this point; getLatestDialog would be null otherwise
        // and this line would throw. That dialog must be closed before the update check starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        about.findViewById(R.id.lin_check_for_updates).performClick();
        // The sheet's title view exists only once the check has answered, so polling for it waits
        // out the request.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("发现了新版本1.1.0", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        // Confirming must both dismiss the sheet and open the download URL, which is built from
        // the backend base and the offered version 1.1.0.
        sheet.findViewById(R.id.tv_define).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(base + "/download/1.1.0.apk", next(about).getDataString());
    }

    @Test
    public void checkForUpdatesOnTheNewestVersionShowsTheMessage() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The package info is changed in place before the activity is built, so the activity reads
        // versionCode 2. The check is then expected to show the up-to-date toast and leave no
        // dialog showing.
        info.versionCode = 2;
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.lin_check_for_updates).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
