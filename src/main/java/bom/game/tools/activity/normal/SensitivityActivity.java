/*
 * Edits aim sensitivity values stored in a game's save file. Reads and writes go through SavUtils
 * to the "SettingConfig_C" section of the path built from Path.ACTIVE_SAV and the current game
 * package. onCreate builds the list of sensitivity categories; for packages other than
 * "com.tencent.tmgp.pubgmhd" it first trims that list using three flags loaded in the background.
 * Picking a category maps its title to save keys with getKeys or getIgKeys, and loadLowValue reads
 * those keys into the adapter. saveValues then sends back only the rows the user changed, and
 * every save-file access runs on a worker thread behind loadDialog, with results reaching the
 * views through runOnUiThread.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.App;
import bom.game.tools.Path;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.SensitivityAdapter;
import bom.game.tools.adapter.normal.SensitivitySelectAdapter;
import bom.game.tools.databinding.ActivitySensitivityBinding;
import bom.game.tools.databinding.SheetSensitivitySelectBinding;
import bom.game.tools.item.SensitivityItem;
import bom.game.tools.util.SavUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SensitivityActivity extends BaseAppCompatActivity {

    private ActivitySensitivityBinding mBinding;
    /**
     * Category titles offered in the selection sheet. The list starts with all five, is only ever
     * shrunk (on the UI thread, once the flags load), and is copied to an array each time the
     * sheet opens.
     */
    private List<String> mItems;
    /**
     * Null until the first category has loaded successfully; saveValues treats null as "nothing
     * selected yet".
     */
    private SensitivityAdapter mSensitivityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySensitivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The save button acts only on the rows of the category currently shown in the list.
        mBinding.fabOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveValues();
            }
        });

        // These titles double as lookup values: getStart, getKeys, getIgKeys and the removals
        // below compare the selected text against these exact strings, so editing one here needs
        // the same change in each of those places.
        mItems = new ArrayList<>();
        mItems.add("自由镜头灵敏度");
        mItems.add("镜头灵敏度");
        mItems.add("开火镜头灵敏度");
        mItems.add("陀螺仪灵敏度");
        mItems.add("开火陀螺仪灵敏度");

        // For "com.tencent.tmgp.pubgmhd" all five categories stay. Every other package first reads
        // three switches from the save file and hides categories according to them.
        if (!App.getGamePackageName().equals("com.tencent.tmgp.pubgmhd")){
            mBinding.tvPubgPs.setVisibility(View.VISIBLE);

            BottomSheetDialog sheetDialog = loadDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The values put here act as defaults for the load. The UI-thread code reads
                    // the same map back, so a flag the load does not replace keeps true (or 0 for
                    // Gyroscope) and its category is removed.
                    Map<String, Object> map = new ArrayMap<>();
                    map.put("bFireGyroSenUseGryo", true);
                    map.put("bFireCamSenUseCam", true);
                    map.put("Gyroscope", 0);
                    // The file path and section are the same ones loadLowValue and saveValues use.
                    boolean loaded = SavUtils.sav(String.format(Path.ACTIVE_SAV.get(), App.getGamePackageName()), "SettingConfig_C", map, true);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!loaded){
                                tw("数据适配异常");
                            } else {
                                // Each flag that is true drops the matching firing category, and a
                                // Gyroscope value of 0 drops the plain gyroscope category. After a
                                // failed load nothing is removed and all five stay.
                                if ((Boolean)map.get("bFireGyroSenUseGryo")){
                                    mItems.remove("开火陀螺仪灵敏度");
                                }
                                if ((Boolean)map.get("bFireCamSenUseCam")){
                                    mItems.remove("开火镜头灵敏度");
                                }
                                if ((int) map.get("Gyroscope") == 0){
                                    mItems.remove("陀螺仪灵敏度");
                                }
                            }
                            sheetDialog.dismiss();
                        }
                    });
                }
            }).start();
        } else {
            mBinding.tvPubgPs.setVisibility(View.GONE);
        }

        mBinding.rvSensitivity.setLayoutManager(new LinearLayoutManager(this));
        mBinding.linThisSensitivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot of the categories at the moment the sheet opens; later removals from
                // mItems do not change a sheet that is already showing.
                String[] items = mItems.toArray(new String[0]);
                BottomSheetDialog dialog = new BottomSheetDialog(SensitivityActivity.this);
                SheetSensitivitySelectBinding binding = SheetSensitivitySelectBinding.inflate(
                        getLayoutInflater());
                dialog.setContentView(binding.getRoot());
                dialog.show();
                binding.rvSelectSensitivity.setLayoutManager(
                        new LinearLayoutManager(SensitivityActivity.this));
                binding.rvSelectSensitivity.setAdapter(new SensitivitySelectAdapter(
                        SensitivityActivity.this, items, new SensitivitySelectAdapter.OnClick() {
                            @Override
                            public void onClick(String select) {
                                // For any package other than the two handled here, keys stays
                                // empty. loadLowValue then shows an empty list and saveValues has
                                // nothing to write.
                                String[] keys = new String[0];
                                if (App.getGamePackageName().equals("com.tencent.tmgp.pubgmhd")) {
                                    keys = getKeys(select);
                                } else if (App.getGamePackageName().equals("com.tencent.ig")) {
                                    keys = getIgKeys(select);
                                }
                                // The load itself is asynchronous, so the label below changes
                                // before the new rows appear.
                                loadLowValue(keys);
                                mBinding.tvThisSensitivity.setText(select);
                                dialog.dismiss();
                            }
                        }));
                binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The key set for "com.tencent.ig". Free-look keys carry a "_0" suffix here. The scope keys do
     * not, but saveValues writes an extra "_0" copy of each changed scope key for this package.
     */
    private String[] getIgKeys(String select) {
        String[] keys = new String[0];
        if (select.equals("自由镜头灵敏度")) {
            keys = new String[]{"VehicleEye_0", "ParachuteEye_0", "CamFpFreeEye_0"};
        } else {
            keys = new String[]{"SenNoneSniper", "SenNoneSniperFp", "SenRedDotSniper",
                    "Sen2XSniper", "Sen3XSniper", "Sen4XSniper", "Sen6XSniper",
                    "Sen8XSniper"};
            String start = getStart(select);
            // Example: selecting "镜头灵敏度" gives the prefix "CamLens", so the keys become
            // "CamLensSenNoneSniper", "CamLensSenNoneSniperFP", "CamLensSenRedDotSniper" and so on
            // through "CamLensSen8XSniper".
            for (int i = 0; i < keys.length; i++) {
                keys[i] = start + keys[i];

                // Only index 1 holds "SenNoneSniperFp". Every category except "开火陀螺仪灵敏度" switches
                // it to the upper-case "FP" spelling, so the fire-gyroscope key stays
                // "FireGyroscopeSenNoneSniperFp".
                if (i == 1 && !select.equals("开火陀螺仪灵敏度")){
                    keys[i] = keys[i].replace("SenNoneSniperFp", "SenNoneSniperFP");
                }
            }
        }
        return keys;
    }

    /**
     * The key set for "com.tencent.tmgp.pubgmhd". It has the same scope keys as getIgKeys, but the
     * free-look keys have no "_0" suffix.
     */
    private String[] getKeys(String select) {
        String[] keys = new String[0];
        if (select.equals("自由镜头灵敏度")) {
            keys = new String[]{"VehicleEye", "ParachuteEye", "CamFpFreeEye"};
        } else {
            keys = new String[]{"SenNoneSniper", "SenNoneSniperFp", "SenRedDotSniper",
                    "Sen2XSniper", "Sen3XSniper", "Sen4XSniper", "Sen6XSniper",
                    "Sen8XSniper"};
            String start = getStart(select);
            // Prefixing and the "FP" rule work exactly as in getIgKeys, so both packages get the
            // same eight scope keys.
            for (int i = 0; i < keys.length; i++) {
                keys[i] = start + keys[i];

                if (i == 1 && !select.equals("开火陀螺仪灵敏度")){
                    keys[i] = keys[i].replace("SenNoneSniperFp", "SenNoneSniperFP");
                }
            }
        }
        return keys;
    }

    /**
     * Maps a category title to the prefix of its scope keys. Any title not matched, including
     * "开火陀螺仪灵敏度", falls to "FireGyroscope". The free-look title never reaches here, because both
     * key builders handle it first.
     */
    private String getStart(String select) {
        String startKey;
        switch (select) {
            case "陀螺仪灵敏度":
                startKey = "Gyroscope";
                break;
            case "镜头灵敏度":
                startKey = "CamLens";
                break;
            case "开火镜头灵敏度":
                startKey = "FireCamLens";
                break;
            default:
                startKey = "FireGyroscope";
        }
        return startKey;
    }

    /**
     * Reads the given keys from the save file on a worker thread and shows them as rows. Each row
     * keeps its loaded value twice: once as the editable value and once as the low value that
     * saveValues compares against. An empty keys array still runs the load with an empty map and
     * ends with an empty list.
     */
    private void loadLowValue(String[] keys) {
        BottomSheetDialog sheetDialog = loadDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SensitivityItem> sensitivityItems = new ArrayList<>();
                Map<String, Object> map = new ArrayMap<>();
                for (String key : keys) {
                    sensitivityItems.add(new SensitivityItem(getTitle(key), key));
                    // 0 is the fallback for a key whose entry the call does not replace. It shows
                    // as 0 and is never written back, because saveValues skips 0.
                    map.put(key, 0);
                }

                boolean loaded = SavUtils.sav(String.format(Path.ACTIVE_SAV.get(), App.getGamePackageName()), "SettingConfig_C", map, true);
                // On failure the rows already shown and the adapter are left as they were, so
                // saveValues still acts on the previous category.
                if (!loaded) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tw("数据适配异常");
                            sheetDialog.dismiss();
                        }
                    });
                    return;
                }




                // Each map entry is matched to its row by key with a linear search; a key set
                // never has more than eight entries.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    for (int i = 0; i < sensitivityItems.size(); i++) {
                        SensitivityItem sensitivityItem = sensitivityItems.get(i);
                        if (sensitivityItem.getKey().equals(entry.getKey())) {
                            int value;
                            // Stored sensitivities are fractions scaled to whole numbers. For
                            // example, a Float of 1.35 becomes 135 and an Integer 2 becomes 200.
                            // Any other type, and the untouched Integer 0 placeholder, shows as 0.
                            if (entry.getValue() instanceof Float){
                                value = Math.round((float) entry.getValue() * 100);
                            } else if (entry.getValue() instanceof Integer){
                                value = (int) entry.getValue() * 100;
                            } else {
                                value = 0;
                            }
                            sensitivityItem.setValue(value);
                            sensitivityItem.setLowValue(value);
                            break;
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is created on the first load only. Later selections replace
                        // its data, so saveValues always works on the list shown most recently.
                        if (mSensitivityAdapter == null) {
                            mSensitivityAdapter =
                                    new SensitivityAdapter(SensitivityActivity.this,
                                            sensitivityItems);
                            mBinding.rvSensitivity.setAdapter(mSensitivityAdapter);
                        } else {
                            mSensitivityAdapter.setLists(sensitivityItems);
                        }
                        sheetDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Collects every row whose value differs from what was loaded and is not 0, turns it back into
     * a fraction, and writes the map to the same save section on a worker thread. If nothing has
     * been selected yet, it only shows a message.
     */
    private void saveValues() {
        if (mSensitivityAdapter == null) {
            tw("未选择灵敏度");
            return;
        }

        BottomSheetDialog sheetDialog = loadDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SensitivityItem> items = mSensitivityAdapter.getLists();
                Map<String, Object> map = new ArrayMap<>();
                if (App.getGamePackageName().equals("com.tencent.ig")){
                    // Every save for "com.tencent.ig" also sets "CameraLensSensibility" to 4,
                    // whichever rows changed.
                    map.put("CameraLensSensibility", 4);
                }
                for (int i = 0; i < items.size(); i++) {
                    SensitivityItem sensitivityItem = items.get(i);
                    int value = sensitivityItem.getValue();
                    if (value != sensitivityItem.getLowValue() && value != 0) {
                        // Example: a row loaded as 135 and moved to 150 is stored as 1.5f. A row
                        // left at 135, or set to 0, is skipped.
                        float fraction = (float) sensitivityItem.getValue() / 100;
                        map.put(sensitivityItem.getKey(), fraction);

                        // Free-look keys already end in "_0".
                        if (App.getGamePackageName().equals("com.tencent.ig") && !sensitivityItem.getKey().endsWith("_0")){
                            // For "com.tencent.ig", a scope key such as "CamLensSen4XSniper" is
                            // stored twice, plain and as "CamLensSen4XSniper_0", with the same
                            // fraction.
                            map.put(sensitivityItem.getKey() + "_0", fraction);
                        }
                    }
                }


                // The extra "CameraLensSensibility" entry is not counted as a changed sensitivity
                int size;
                // Example: one changed scope row for "com.tencent.ig" gives three entries (the
                // key, its "_0" copy and the fixed entry), so size is 2.
                if (App.getGamePackageName().equals("com.tencent.ig")){
                    size = map.size() - 1;
                } else {
                    size = map.size();
                }

                // When size is 0 the save file is not touched at all, and that includes the fixed
                // "com.tencent.ig" entry.
                if (size != 0) {
                    boolean written = SavUtils.sav(String.format(Path.ACTIVE_SAV.get(), App.getGamePackageName()), "SettingConfig_C", map, false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sheetDialog.dismiss();

                            if (written) {
                                tw("成功->配置灵敏度 " + (size - map.size()) + "/" + size + " 个！");
                            } else {
                                tw("失败->配置灵敏度 " + (size - map.size()) + "/" + size + " 个！");
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sheetDialog.dismiss();
                            tw("未更改任何灵敏度");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Chooses the display label for a key. Free-look keys match exactly, with or without "_0",
     * while scope keys match by substring so any prefix works. "SenNoneSniperF" is tested before
     * "SenNoneSniper" because a first-person key contains both; that test also covers both the
     * "Fp" and "FP" spellings. A key that matches nothing gets an empty title.
     */
    private String getTitle(String key) {
        String s;
        switch (key) {
            case "ParachuteEye":
            case "ParachuteEye_0":
                s = "跳伞状态自由镜头（小眼睛）";
                break;
            case "VehicleEye":
            case "VehicleEye_0":
                s = "第三人称人物、载具状态自由镜头（小眼睛）";
                break;
            case "CamFpFreeEye":
            case "CamFpFreeEye_0":
                s = "第一人称人物自由镜头（小眼睛）";
                break;
            default:
                if (key.contains("SenNoneSniperF")){
                    s = "第一人称不开镜";
                } else if (key.contains("SenNoneSniper")){
                    s = "第三人称不开镜";
                } else if (key.contains("SenRedDotSniper")) {
                    s = "红点、全息、机瞄、侧面瞄准镜";
                } else if (key.contains("Sen2XSniper")) {
                    s = "2倍镜、Win94、P90";
                } else if (key.contains("Sen3XSniper")) {
                    s = "3倍镜";
                } else if (key.contains("Sen4XSniper")) {
                    s = "4倍镜、VSS";
                } else if (key.contains("Sen6XSniper")) {
                    s = "6倍镜";
                } else if (key.contains("Sen8XSniper")) {
                    s = "8倍镜、战术瞄准镜";
                } else {
                    s = "";
                }
                break;
        }
        return s;
    }
}
