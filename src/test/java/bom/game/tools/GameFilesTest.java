/*
 * Tests the game settings page and the editors it opens, each against the Active.sav and
 * UserCustom.ini written by the @Before method. After every save the test reads the files from
 * disk to prove what the save did. waitFor on toasts or view state bridges loading and saving,
 * which finish after the click. The menu helper reaches popup items by title, and NoticedCount
 * catches list changes made without matching notifications. The last two tests feed built GVAS
 * bytes straight to SavFile.read and check its JSON.
 */
package bom.game.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.activity.normal.CodeEditActivity;
import bom.game.tools.activity.normal.GameActivity;
import bom.game.tools.activity.normal.LineByLineParsingActivity;
import bom.game.tools.activity.normal.SavEditActivity;
import bom.game.tools.activity.normal.SensitivityActivity;
import bom.game.tools.adapter.normal.SavEditorAdapter;
import bom.game.tools.adapter.normal.SensitivityAdapter;
import bom.game.tools.item.SavEditorItem;
import bom.game.tools.util.CodeEncryption;
import bom.game.tools.util.Unpack;

import com.galrilio.order.sav.file.SavFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The game settings page, its editors and the GVAS reader, on files the test builds. */
public class GameFilesTest extends AppTestBase {
    private static final String PKG = "com.tencent.tmgp.pubgmhd";
    private static final String BACKUP = "+CVars=r.PUBGVersion=5";

    private static String path(Path p) {
        return String.format(p.get(), PKG);
    }

    private static byte[] bytes(Path p) throws Exception {
        return Files.readAllBytes(new File(path(p)).toPath());
    }

    private static String decoded(Path p) throws Exception {
        return CodeEncryption.decrypt(new String(bytes(p), StandardCharsets.UTF_8));
    }

    /**
     * Matches only the latest toast, so a test expecting the same text twice resets ShadowToast in
     * between.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the item of the latest popup menu with this title (the items carry click listeners, not ids). */
    private static void menu(String title) throws Exception {
        // Titles are compared with contentEquals because getTitle returns a CharSequence. invoke
        // is looked up reflectively on the item's runtime class, which fails if that class has no
        // public invoke.
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                item.getClass().getMethod("invoke").invoke(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The item count that an adapter's notices tell, beside the count it has. */
    private static final class NoticedCount extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter<?> adapter;
        /**
         * Starts at the adapter's count and then moves only by what the notices report.
         * Changed-range and moved notices leave it as it is.
         */
        private int count;

        NoticedCount(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        /**
         * A full-change notice tells no sizes, so the count is resynced from the adapter.
         */
        @Override public void onChanged() { count = adapter.getItemCount(); }
        @Override public void onItemRangeInserted(int start, int n) { count += n; }
        @Override public void onItemRangeRemoved(int start, int n) { count -= n; }

        /**
         * Fails when the list grew or shrank without notices that add up to the change.
         */
        void check() {
            assertEquals(adapter.getItemCount(), count);
        }
    }

    @Before
    public void gameFiles() throws Exception {
        // Member status and the game package are set app-wide before any page is built; the
        // non-member test overrides the first.
        Common.getInstance().setMember(true);
        App.setGamePackageName(PKG);
        GameFilesFixture.write(path(Path.USER_CUSTOM_INI), GameFilesFixture.userCustomIni(BACKUP,
                "+CVars=r.UserQualitySetting=0", "+CVars=r.MobileHDR=0").getBytes(StandardCharsets.UTF_8));
        // Four records in this order, which the sav editor lists as four rows.
        GameFilesFixture.write(path(Path.ACTIVE_SAV), GameFilesFixture.activeSav("FPSLevel", 6,
                "CamLensSenNoneSniper", 0.45f, "CamLensSen4XSniper", 0.53f, "bFireCamSenUseCam", true));
    }

    private GameActivity settingsPage() {
        // Opens the page with hand-set extras rather than from the game list.
        Intent intent = new Intent().putExtra("activityNumber", 1).putExtra("label", "Game").putExtra("packageName", PKG);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /**
     * Clicks a row, asserts it started the expected class, and builds that activity from the very
     * same intent so its extras carry over.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type, int row) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void settingsPageWritesQualityAndFpsAndRepairsFiles() throws Exception {
        // Written so the later save with a quality and fps choice can be seen to delete it.
        GameFilesFixture.write(path(Path.ENJOY_CJZC_INI), "[FansSwitcher]".getBytes(StandardCharsets.UTF_8));
        GameActivity page = settingsPage();
        waitFor(() -> "EC模式".contentEquals(((TextView) page.findViewById(R.id.tv_mode)).getText()));
        ((RecyclerView) page.findViewById(R.id.rv_fps)).getChildAt(0).performClick();       // no frame rate
        // The first fps option writes no frame rate, so FPSLevel stays at the fixture's 6.
        page.findViewById(R.id.bt_define).performClick();
        waitToast("保存成功");
        assertEquals(6, GameFilesFixture.savValue(bytes(Path.ACTIVE_SAV), "FPSLevel"));
        // Cleared so the next waitToast cannot pass on the toast from the first save.
        ShadowToast.reset();

        ((RecyclerView) page.findViewById(R.id.rv_quality)).getChildAt(3).performClick();   // HDR高清
        ((RecyclerView) page.findViewById(R.id.rv_fps)).getChildAt(2).performClick();       // 120帧
        page.findViewById(R.id.bt_define).performClick();
        waitToast("保存成功");
        String ini = decoded(Path.USER_CUSTOM_INI);
        // Both profile lines are expected to be rewritten in place and in order:
        // UserQualitySetting becomes 2 and MobileHDR becomes 1.
        assertTrue(ini, ini.startsWith("[UserCustom DeviceProfile]\n+CVars=r.UserQualitySetting=2\n+CVars=r.MobileHDR=1\n"));
        assertTrue(ini, ini.endsWith("[BackUp DeviceProfile]\n" + BACKUP));
        assertFalse(new File(path(Path.ENJOY_CJZC_INI)).exists());
        assertEquals(8, GameFilesFixture.savValue(bytes(Path.ACTIVE_SAV), "FPSLevel"));

        page.findViewById(R.id.lin_file_repair).performClick();
        AlertDialog repair = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is clicked with a null view. The positive button then repairs, which is
        // expected to leave Active.sav empty.
        repair.getListView().performItemClick(null, 1, 1);                                 // Active.sav
        repair.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("修复成功，请重启一下游戏");
        assertEquals(0, bytes(Path.ACTIVE_SAV).length);
    }

    @Test
    public void nonMemberGetsTheOpenMemberSheetInsteadOfAnEditor() {
        Common.getInstance().setMember(false);
        GameActivity page = settingsPage();
        // Without membership this row must start no activity; a sheet holding cv_task is shown
        // instead.
        page.findViewById(R.id.lin_sav_edit).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && sheet.findViewById(R.id.cv_task) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn, so a long line would wrap
    public void codeEditorShowsDecodedIniAndSavesItEncodedWithTheBackup() throws Exception {
        CodeEditActivity editor = open(settingsPage(), CodeEditActivity.class, R.id.lin_code_edit);
        EditText text = editor.findViewById(R.id.ed_text);
        // The editor shows the decoded ini, so plain CVar text appears even though the file on
        // disk is encoded.
        waitFor(() -> text.getText().toString().contains("r.MobileHDR=0"));
        waitFor(() -> ((TextView) editor.findViewById(R.id.tv_lines)).getText().toString().startsWith("1\n2\n3\n"));

        text.setText(text.getText().toString().replace("r.MobileHDR=0", "r.MobileHDR=1"));
        editor.findViewById(R.id.iv_more).performClick();
        menu("保存");
        waitToast("保存成功");
        String raw = new String(bytes(Path.USER_CUSTOM_INI), StandardCharsets.UTF_8);
        // The raw file must not contain the plain name, which shows the text was saved encoded.
        // Decoded, it must hold the edit just before the untouched backup section.
        assertFalse(raw.contains("MobileHDR"));
        assertTrue(decoded(Path.USER_CUSTOM_INI).contains("+CVars=r.MobileHDR=1\n[BackUp DeviceProfile]\n" + BACKUP));

        // A line longer than the screen stays one row, beside its number.
        text.append("\n+CVars=r.DetailMode=2;r.ShadowQuality=3;r.Streaming.PoolSize=600;r.ViewDistanceScale=2");
        shadowOf(Looper.getMainLooper()).idle();
        // Splitting with limit -1 keeps an empty last line, giving the count of logical lines. Any
        // wrapping would make getLineCount larger.
        assertEquals(text.getText().toString().split("\n", -1).length, text.getLineCount());
    }

    @Test
    public void lineParserEditsOneRowAndSavesTheIni() throws Exception {
        LineByLineParsingActivity parser = open(settingsPage(), LineByLineParsingActivity.class, R.id.lin_line_by_line_parsing);
        RecyclerView rows = parser.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 3);

        ((EditText) rows.getChildAt(1).findViewById(R.id.ed_value)).setText("+CVars=r.UserQualitySetting=3");
        parser.findViewById(R.id.iv_save).performClick();
        waitToast("保存成功");
        // The whole decoded file is compared, so only the edited line may change and the backup
        // line must still end it.
        assertEquals("[UserCustom DeviceProfile]\n+CVars=r.UserQualitySetting=3\n+CVars=r.MobileHDR=0\n"
                + "[BackUp DeviceProfile]\n" + BACKUP, decoded(Path.USER_CUSTOM_INI));

        // Watching starts before refresh and is checked both right after the click and after the
        // reload. A list replaced without matching notices fails at either point.
        NoticedCount noticed = new NoticedCount(rows.getAdapter());
        parser.findViewById(R.id.iv_refresh).performClick();
        noticed.check();
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        noticed.check();
        assertEquals("+CVars=r.UserQualitySetting=3", ((EditText) rows.getChildAt(1).findViewById(R.id.ed_value)).getText().toString());
    }

    @Test
    public void savEditorSavesAnEditedRecordAndComparesWithTheFile() throws Exception {
        SavEditActivity editor = open(settingsPage(), SavEditActivity.class, R.id.lin_sav_edit);
        RecyclerView rows = editor.findViewById(R.id.rv_sav);
        // One row per top-level record of the fixture, four in all.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);

        ((EditText) rows.getChildAt(0).findViewById(R.id.ed_value)).setText("7");            // FPSLevel
        editor.findViewById(R.id.iv_more).performClick();
        menu("保存");
        waitToast("保存成功");
        assertEquals(7, GameFilesFixture.savValue(bytes(Path.ACTIVE_SAV), "FPSLevel"));

        // Rewrites the file behind the open editor: FPSLevel becomes 8 and AimAssist is added.
        // Compare should then find one changed, three equal and one new record.
        GameFilesFixture.write(path(Path.ACTIVE_SAV), GameFilesFixture.activeSav("FPSLevel", 8,
                "CamLensSenNoneSniper", 0.45f, "CamLensSen4XSniper", 0.53f, "bFireCamSenUseCam", true, "AimAssist", 1));
        editor.findViewById(R.id.iv_more).performClick();
        NoticedCount noticed = new NoticedCount(rows.getAdapter());
        menu("对比");
        noticed.check();
        SavEditorAdapter adapter = (SavEditorAdapter) rows.getAdapter();
        waitFor(() -> adapter.getLists().size() == 5);
        noticed.check();
        // newValue is filled only where the file differs: 8 for FPSLevel, null for the unchanged
        // float.
        assertEquals("8", adapter.getLists().get(0).getNewValue());
        assertNull(adapter.getLists().get(1).getNewValue());
        SavEditorItem added = adapter.getLists().get(4);
        assertTrue(added.getTitle().equals("AimAssist") && added.isNewSav());

        byte[] sav = bytes(Path.ACTIVE_SAV);
        // Cutting the last 10 bytes leaves a truncated save. After the loading dialog hides, the
        // five rows from the last compare must still be there.
        GameFilesFixture.write(path(Path.ACTIVE_SAV), Arrays.copyOf(sav, sav.length - 10));   // cut short
        editor.findViewById(R.id.iv_more).performClick();
        menu("对比");
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(5, adapter.getLists().size());
    }

    @Test
    public void savEditorReadsRecordsWithANameBeforeTheValueAndRewritesOnlyTheEditedOne() throws Exception {
        byte[] flag = new byte[1];
        // An EnumProperty body: size 9 as int64, the enum type name, a flag byte, then High, whose
        // str encoding is exactly 4 + 4 + 1 = 9 bytes.
        byte[] quality = GameFilesFixture.parts("EnumProperty", 9L, "EQuality", flag, "High");
        byte[] nested = GameFilesFixture.parts("FPSLevel", "IntProperty", 4L, flag, 6);        // a copy inside an array
        // An ArrayProperty whose size covers the nested bytes; inside it sits a second FPSLevel
        // record set to 6.
        byte[] saved = GameFilesFixture.parts("ArrayProperty", (long) nested.length, "StructProperty", flag, nested);
        GameFilesFixture.write(path(Path.ACTIVE_SAV), GameFilesFixture.activeSav("FPSLevel", 6, "Quality", quality, "Saved", saved, "AimAssist", 1));
        SavEditActivity editor = open(settingsPage(), SavEditActivity.class, R.id.lin_sav_edit);
        RecyclerView rows = editor.findViewById(R.id.rv_sav);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        SavEditorAdapter adapter = (SavEditorAdapter) rows.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // The enum value appears as hex of its 9 counted bytes: length 5 little-endian, the ASCII
        // of High, then NUL.
        assertEquals("050000004869676800", adapter.getLists().get(1).getValue());
        // Row 3 is AimAssist, so the array counts as one row and its nested FPSLevel is not listed
        // separately.
        assertEquals("1", adapter.getLists().get(3).getValue());

        ((EditText) rows.getChildAt(0).findViewById(R.id.ed_value)).setText("7");
        editor.findViewById(R.id.iv_more).performClick();
        menu("保存");
        waitToast("保存成功");
        // The whole file must equal a fresh build with only the top-level FPSLevel set to 7. The
        // nested copy stays 6 and every other byte is kept.
        assertArrayEquals(GameFilesFixture.activeSav("FPSLevel", 7, "Quality", quality, "Saved", saved, "AimAssist", 1), bytes(Path.ACTIVE_SAV));

        Unpack unpack = new Unpack();
        unpack.setData(new byte[]{5});
        assertEquals(5, unpack.getByte());
    }

    @Test
    public void sensitivityLoadsAGroupAndWritesTheChangedValue() throws Exception {
        SensitivityActivity screen = open(settingsPage(), SensitivityActivity.class, R.id.lin_sensitivity);
        screen.findViewById(R.id.lin_this_sensitivity).performClick();
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_sensitivity);
        // Five group rows fill the dialog. Row 1 selects the group that holds both sniper lens
        // values read below.
        waitFor(() -> groups.getChildCount() == 5);
        groups.getChildAt(1).performClick();                                                 // 镜头灵敏度
        RecyclerView rows = screen.findViewById(R.id.rv_sensitivity);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        SensitivityAdapter adapter = (SensitivityAdapter) rows.getAdapter();
        // Floats are shown scaled by 100, so 0.45 reads as 45, and 0.53 at row 5 as 53.
        assertEquals(45, adapter.getLists().get(0).getLowValue());
        assertEquals(53, adapter.getLists().get(5).getLowValue());                       // CamLensSen4XSniper

        ((SeekBar) rows.getChildAt(0).findViewById(R.id.sb_sensitivity)).setProgress(60);
        // Progress 60 is expected back as 0.6f. assertEquals on boxed Floats needs the stored bits
        // to equal 0.6f exactly.
        screen.findViewById(R.id.fab_operate).performClick();
        waitToast("成功->配置灵敏度 1/1 个！");
        assertEquals(0.6f, GameFilesFixture.savValue(bytes(Path.ACTIVE_SAV), "CamLensSenNoneSniper"));

        // Watching starts before the second group is chosen, whose three rows replace the earlier
        // list.
        NoticedCount noticed = new NoticedCount(adapter);
        screen.findViewById(R.id.lin_this_sensitivity).performClick();
        RecyclerView groupsAgain = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_sensitivity);
        waitFor(() -> groupsAgain.getChildCount() == 5);
        groupsAgain.getChildAt(0).performClick();                                                // 自由镜头灵敏度: 3 rows
        waitFor(() -> adapter.getItemCount() == 3);
        noticed.check();
    }

    @Test
    public void savFileReadsAGvasSaveToJsonAndRejectsOtherFiles() {
        JsonObject gvas = JsonParser.parseString(SavFile.read(GameFilesFixture.activeSav("FPSLevel", 6,
                "CamLensSenNoneSniper", 0.45f, "bFireCamSenUseCam", true))).getAsJsonObject();
        assertEquals("SettingConfig_C", gvas.get("saveGameType").getAsString());
        // Guid bytes 1 to 16 come out with the first four reversed, the next two pairs each
        // reversed, and the last eight in order.
        assertEquals("04030201-0605-0807-090a-0b0c0d0e0f10",
                gvas.getAsJsonObject("customFormatData").getAsJsonArray("entries").get(0).getAsJsonObject().get("id").getAsString());
        // The exact string pins both the key order and that a float keeps its length of 4.
        assertEquals("{\"value\":0.45,\"name\":\"CamLensSenNoneSniper\",\"type\":\"FloatProperty\",\"length\":4}",
                gvas.getAsJsonArray("properties").get(1).toString());
        assertEquals(true, gvas.getAsJsonArray("properties").get(2).getAsJsonObject().get("value").getAsBoolean());
        // Non-save text yields null rather than an exception.
        assertNull(SavFile.read("[UserCustom DeviceProfile]".getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The size counts the entries plus 8 for the two int32 values (0 and the entry count) written
     * after the key type, value type and flag byte.
     */
    private static byte[] map(String keyType, String valueType, int count, byte[] entries) {
        return GameFilesFixture.parts("MapProperty", (long) entries.length + 8, keyType, valueType, new byte[1], 0, count, entries);
    }

    /**
     * The size counts only the body; the struct type name and the 17 zero bytes before the body
     * fall outside it.
     */
    private static byte[] struct(String structType, byte[] body) {
        return GameFilesFixture.parts("StructProperty", (long) body.length, structType, new byte[17], body);
    }

    @Test
    public void savFileReadsMapsAndStructsOfEveryKindAndStaysInStep() {
        byte[] flag = new byte[1];
        // Each record exercises one layout. FPSLevel comes last, so its value 6 is read only if
        // every earlier record was skipped by exactly its length.
        JsonArray properties = JsonParser.parseString(SavFile.read(GameFilesFixture.activeSav(
                "Flags", map("StrProperty", "BoolProperty", 2, GameFilesFixture.parts("a", new byte[]{1}, "b", new byte[]{0})),
                "Slots", map("StructProperty", "StructProperty", 1, GameFilesFixture.parts(
                        "Id", "IntProperty", 4L, flag, 3, "None",
                        "Mode", "EnumProperty", 9L, "EQuality", flag, "High", "None")),
                "Layout", struct("Anchors", GameFilesFixture.parts("Kind", "NameProperty", 6L, flag, "X", "None")),
                "Offset", struct("IntPoint", GameFilesFixture.parts(1, 2)),
                "FPSLevel", 6))).getAsJsonObject().getAsJsonArray("properties");

        JsonArray flags = properties.get(0).getAsJsonObject().getAsJsonObject("mapPropertyData").getAsJsonArray("mapPropertyData");
        // Map entries carry no length, hence -1. The key b appears as hex of its character and NUL
        // (6200), and its 0 byte reads false.
        assertEquals("{\"key\":{\"value\":\"6200\",\"type\":\"StrProperty\",\"length\":-1},"
                + "\"properties\":[{\"value\":false,\"type\":\"BoolProperty\",\"length\":-1}]}", flags.get(1).toString());
        JsonObject slot = properties.get(1).getAsJsonObject().getAsJsonObject("mapPropertyData").getAsJsonArray("mapPropertyData").get(0).getAsJsonObject();
        assertEquals(3, slot.getAsJsonObject("key").getAsJsonArray("properties").get(0).getAsJsonObject().get("value").getAsInt());
        // The struct-keyed entry yields nested property lists; the enum value is the same
        // counted-string hex the sav editor shows.
        assertEquals("{\"bytePropertyData\":{\"title\":\"EQuality\",\"value\":\"050000004869676800\"},"
                + "\"name\":\"Mode\",\"type\":\"EnumProperty\",\"length\":9}", slot.getAsJsonArray("properties").get(0).toString());
        // The NameProperty value is hex of X with its length 2 and NUL.
        assertEquals("{\"value\":\"020000005800\",\"name\":\"Kind\",\"type\":\"NameProperty\",\"length\":6}",
                properties.get(2).getAsJsonObject().getAsJsonObject("property").getAsJsonArray("properties").get(0).toString());
        // The IntPoint body, the int32 values 1 and 2, is reported as raw little-endian hex.
        assertEquals("0100000002000000", properties.get(3).getAsJsonObject().getAsJsonObject("property").get("value").getAsString());
        assertEquals(6, properties.get(4).getAsJsonObject().get("value").getAsInt());
    }
}
