/*
 * Runs the app under Robolectric once per file-access mode. Each test picks an option on
 * SelectFileModelActivity, completes that option's permission step, and checks that the choice is
 * stored both in MMKV and in UltraFileConfig. The shared settingsPageWritesThroughTheMode helper
 * then opens the game from the game tab and saves a quality and frame-rate choice. It reads
 * UserCustom.ini and Active.sav straight from disk, so each mode is judged by its effect on the
 * files. Two further tests cover leaving the game tab while it loads, and a stored mode whose
 * permission is missing.
 */
package bom.game.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.activity.normal.FrameActivity;
import bom.game.tools.activity.normal.GameActivity;
import bom.game.tools.activity.normal.SelectFileModelActivity;
import bom.game.tools.activity.normal.SetActivity;
import bom.game.tools.fragment.normal.GameFragment;
import bom.game.tools.util.CodeEncryption;

import com.galrilio.order.ultra.file.UltraFile;
import com.galrilio.order.ultra.file.UltraFileConfig;
import com.galrilio.order.ultra.file.UltraFileModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import hoststub.AndroidDataDocumentsProvider;
import hoststub.ShizukuServiceStub;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each file mode chosen on SelectFileModelActivity with its permission granted (stand-ins
 * from stubs/ where the host lacks one), then a game opened from the game list whose settings page
 * writes UserCustom.ini and Active.sav through that mode.
 */
public class FileModeTest extends AppTestBase {
    private static final String PKG = "com.tencent.tmgp.pubgmhd";
    /**
     * The backup section's only line. Every save test expects it unchanged as the last line of the
     * decoded ini.
     */
    private static final String BACKUP = "+CVars=r.PUBGVersion=5";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the game with the shadow package manager and overwrites both files, so each test
     * starts from FPSLevel 6 and MobileHDR=0 whatever an earlier test saved.
     */
    @Before
    public void installedGameWithFiles() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = PKG;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(game);
        GameFilesFixture.write(path(Path.USER_CUSTOM_INI), GameFilesFixture.userCustomIni(BACKUP,
                "+CVars=r.UserQualitySetting=0", "+CVars=r.MobileHDR=0").getBytes(StandardCharsets.UTF_8));
        GameFilesFixture.write(path(Path.ACTIVE_SAV), GameFilesFixture.activeSav("FPSLevel", 6, "bFireCamSenUseCam", true));
    }

    /**
     * Path values are format patterns, and the package name fills their placeholder to give each
     * file's location.
     */
    private static String path(Path p) {
        return String.format(p.get(), PKG);
    }

    /** Opens the mode screen for the game, taps the option and btDefine; answers the screen. */
    private SelectFileModelActivity choose(int option) {
        // The packageName extra names the game. setup() takes the activity to resumed, so its
        // views exist and are laid out before the clicks.
        Intent intent = new Intent(app, SelectFileModelActivity.class).putExtra("packageName", PKG);
        SelectFileModelActivity screen = Robolectric.buildActivity(SelectFileModelActivity.class, intent).setup().get();
        screen.findViewById(option).performClick();
        View define = screen.findViewById(R.id.bt_define);
        assertTrue(define.getHeight() >= define.getMinimumHeight());   // not squashed on the default window
        define.performClick();
        return screen;
    }

    /**
     * Idles the main looper first so work posted after the click has run. The mode counts as
     * chosen only when the screen is finishing, MMKV holds its ordinal under UltraFileModel, and
     * UltraFileConfig reports the same mode. The -1 default keeps a missing key from matching any
     * ordinal.
     */
    private static void assertChosen(Activity screen, UltraFileModel mode) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(mode.ordinal(), MMKV.defaultMMKV().decodeInt("UltraFileModel", -1));
        assertEquals(mode, UltraFileConfig.instance.getModel());
    }

    /** Taps the game in the game tab's list; answers the activity that tap started, or null. */
    private static Intent tapGame(FrameActivity frame) {
        ((BottomNavigationView) frame.findViewById(R.id.frame_bnv)).setSelectedItemId(R.id.item_game);
        // The tab fills its list later than the tab switch. Exactly one row is expected because
        // the fixture installs one game.
        waitFor(() -> {
            RecyclerView list = frame.findViewById(R.id.rv_game);
            return list != null && list.getChildCount() == 1;
        });
        ((RecyclerView) frame.findViewById(R.id.rv_game)).getChildAt(0).performClick();
        // Null when the tap opened no activity, as when a dialog is shown instead.
        return shadowOf(frame).getNextStartedActivity();
    }

    /** Opens the game from the list and saves HDR at 120 fps on its settings page, then reads both files back. */
    private void settingsPageWritesThroughTheMode() throws Exception {
        // The intent the list started is fed to a new GameActivity, so the page gets exactly the
        // extras the list put in it.
        Intent next = tapGame(Robolectric.buildActivity(FrameActivity.class).setup().get());
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity page = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        // Waits until the page has filled its mode label before its lists are clicked.
        waitFor(() -> "UC模式".contentEquals(((TextView) page.findViewById(R.id.tv_mode)).getText()));
        ((RecyclerView) page.findViewById(R.id.rv_quality)).getChildAt(3).performClick();   // HDR高清
        ((RecyclerView) page.findViewById(R.id.rv_fps)).getChildAt(2).performClick();       // 120帧
        Common.getInstance().setMember(true);   // the page edits only for members
        page.findViewById(R.id.bt_define).performClick();
        // The toast is the only sign the save has ended, so the files are read only after it
        // appears.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        String ini = CodeEncryption.decrypt(new String(Files.readAllBytes(new File(path(Path.USER_CUSTOM_INI)).toPath()), StandardCharsets.UTF_8));
        // Passing ini as the message prints the decoded file on failure. The backup line must
        // still close the file, with no trailing newline.
        assertTrue(ini, ini.contains("+CVars=r.MobileHDR=1\n") && ini.endsWith("[BackUp DeviceProfile]\n" + BACKUP));
        // The third fps option tapped above is expected to be stored as FPSLevel 8, in place of
        // the fixture's 6.
        assertEquals(8, GameFilesFixture.savValue(Files.readAllBytes(new File(path(Path.ACTIVE_SAV)).toPath()), "FPSLevel"));
    }

    @Test
    public void fileModeAfterAllFilesAccessIsGranted() throws Exception {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // With the op errored, the FILE option cannot be used yet, so the screen is expected to
        // start a settings intent for a result.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SelectFileModelActivity screen = choose(R.id.lin_file);
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result code is RESULT_CANCELED, yet the mode must still be chosen. The screen
        // therefore has to re-check the op rather than rely on the code.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertChosen(screen, UltraFileModel.FILE);
        settingsPageWritesThroughTheMode();
    }

    @Test
    public void documentModeThroughTheGrantedAndroidDataTree() throws Exception {
        // Registers AndroidDataDocumentsProvider under its authority, so the tree URI returned
        // below resolves through a provider.
        ShadowContentResolver.registerProviderInternal(AndroidDataDocumentsProvider.AUTHORITY, AndroidDataDocumentsProvider.create(app));
        SelectFileModelActivity screen = choose(R.id.lin_document);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(UltraFile.docTreeUri(PKG)));
        assertChosen(screen, UltraFileModel.DOCUMENT);
        settingsPageWritesThroughTheMode();
    }

    @Test
    public void shizukuModeAfterTheServiceGrantsItsPermission() throws Exception {
        // Installed before the choice, because this mode is chosen without any result round trip.
        ShizukuServiceStub.install(app.getPackageName());
        assertChosen(choose(R.id.lin_shell), UltraFileModel.SHIZUKU);
        settingsPageWritesThroughTheMode();
    }

    /** Needs stubs/ first on PATH (its su). */
    @Test
    public void rootModeThroughSuAndSetScreenShowsAndResetsIt() throws Exception {
        assertChosen(choose(R.id.lin_root), UltraFileModel.ROOT);
        settingsPageWritesThroughTheMode();

        // SetActivity reads the stored mode: after the save it shows ROOT, and the lin_czms row
        // clears it. The two expected strings differ in their colon (full-width before ROOT, ASCII
        // after the reset), so both must match exactly.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView shown = set.findViewById(R.id.tv_ultra_file_model);
        assertEquals("当前：ROOT", shown.getText().toString());
        set.findViewById(R.id.lin_czms).performClick();
        assertEquals("当前:未选择", shown.getText().toString());
        // Reads as the -1 default, so the reset either removed the key or stored -1.
        assertEquals(-1, MMKV.defaultMMKV().decodeInt("UltraFileModel", -1));
    }

    @Test
    public void leavingTheGameTabWhileItsListLoadsLeavesTheAppRunning() throws Exception {
        // An array holds the crash because the handler lambda may capture only effectively final
        // locals. The earlier handler is kept so the finally block can restore it for later tests.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
            ((BottomNavigationView) frame.get().findViewById(R.id.frame_bnv)).setSelectedItemId(R.id.item_game);
            // Waits until GameFragment is resumed, so the tab is fully attached before the
            // activity is torn down.
            waitFor(() -> frame.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GameFragment && f.isResumed()));
            GameFragment tab = (GameFragment) frame.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof GameFragment).findFirst().get();
            tab.runOnUiThread(tab::requireContext);                 // an update of the list still waiting when the user leaves
            // Destroying after the call is queued leaves it pending against a detached fragment,
            // where requireContext throws IllegalStateException if it runs.
            frame.pause().stop().destroy();
            tab.loadSupportGame();                                  // the list's request and scan run after the user left
            // Gives late work two seconds to crash; waitFor stops as soon as a crash is recorded.
            long end = System.currentTimeMillis() + 2000;
            waitFor(() -> crash[0] != null || System.currentTimeMillis() > end);
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void withoutTheModesPermissionTheListLeadsBackToTheModeScreen() {
        // Written straight to MMKV, so the app sees DOCUMENT as chosen even though the mode screen
        // never ran.
        MMKV.defaultMMKV().encode("UltraFileModel", UltraFileModel.DOCUMENT.ordinal());   // no tree granted
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        assertNull(tapGame(frame));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前操作模式权限异常，请前往重新选择操作模式", ((TextView) dialog.findViewById(R.id.tv_massage)).getText().toString());
        // Confirming the dialog must lead back to the mode screen for the same game, carried in
        // the packageName extra.
        dialog.findViewById(R.id.tv_define).performClick();
        Intent next = shadowOf(frame).getNextStartedActivity();
        assertEquals(SelectFileModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PKG, next.getStringExtra("packageName"));
    }
}
