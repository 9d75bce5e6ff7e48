/*
 * Lets the user pick one of the file access modes, shows whether the permission that mode needs is
 * held, and saves the mode once it is. Choosing a mode only moves the radio buttons and refreshes
 * the indicator. define either saves and closes, or starts that mode's own permission request.
 * Every answer to a request comes back through afterRequest, which refreshes the indicator and
 * calls define again, so a granted permission closes the screen without a second tap.
 */
package bom.game.tools.activity.normal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivitySelectFileModelBinding;

import com.galrilio.order.ultra.file.UltraFile;
import com.galrilio.order.ultra.file.UltraFileConfig;
import com.galrilio.order.ultra.file.UltraFileModel;
import com.tencent.mmkv.MMKV;

import rikka.shizuku.Shizuku;

/**
 * Chooses the file operation mode for the game in the "packageName" extra. btDefine asks for the
 * chosen mode's permission; once it is held the mode is saved (MMKV "UltraFileModel" = ordinal),
 * put in force and the screen closes.
 */
public class SelectFileModelActivity extends BaseAppCompatActivity {

    /**
     * Request codes tell the callbacks apart: REQUEST_ALL_FILE and REQUEST_DOCUMENT return in
     * onActivityResult, and REQUEST_STORAGE returns in onRequestPermissionsResult.
     */
    private static final int REQUEST_ALL_FILE = 1;
    private static final int REQUEST_STORAGE = 2;
    private static final int REQUEST_DOCUMENT = 3;

    private ActivitySelectFileModelBinding mBinding;
    /**
     * Null when the extra is absent; DOCUMENT mode then never counts as granted, and define
     * refuses to open the picker.
     */
    private String mPackageName;
    /**
     * Never null after onCreate: it starts from the saved or recommended mode, and select only
     * replaces it.
     */
    private UltraFileModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySelectFileModelBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mPackageName = getIntent().getStringExtra("packageName");

        mBinding.ivBack.setOnClickListener(v -> finish());
        // The menu's only item refreshes the indicator by hand, as onResume does.
        mBinding.ivMore.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(SelectFileModelActivity.this, v);
            popupMenu.getMenu().add("刷新权限状态").setOnMenuItemClickListener(item -> {
                refreshPermission();
                return true;
            });
            popupMenu.show();
        });

        UltraFileModel recommend = recommendMode();
        mBinding.tvRecommendMode.setText("推荐模式：" + recommend.name() + "（Android " + Build.VERSION.RELEASE + "）");

        mBinding.linFile.setOnClickListener(v -> select(UltraFileModel.FILE));
        mBinding.rbFile.setOnClickListener(v -> select(UltraFileModel.FILE));
        mBinding.linDocument.setOnClickListener(v -> select(UltraFileModel.DOCUMENT));
        mBinding.rbDocument.setOnClickListener(v -> select(UltraFileModel.DOCUMENT));
        mBinding.linShell.setOnClickListener(v -> select(UltraFileModel.SHIZUKU));
        mBinding.rbShell.setOnClickListener(v -> select(UltraFileModel.SHIZUKU));
        mBinding.linRoot.setOnClickListener(v -> select(UltraFileModel.ROOT));
        mBinding.rbRoot.setOnClickListener(v -> select(UltraFileModel.ROOT));
        mBinding.btDefine.setOnClickListener(v -> define());

        // The saved mode is shown chosen; with none saved, the recommended one.
        int saved = MMKV.defaultMMKV().decodeInt("UltraFileModel", -1);
        // Only 0 to 3 are read as an ordinal, which guards values()[saved]. -1 (the default when
        // nothing is saved) and any other number give the recommended mode; for example, a saved 2
        // selects values()[2].
        mModel = saved > -1 && saved < 4 ? UltraFileModel.values()[saved] : recommend;
        showChoice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings screen or the Shizuku app, the permission may have changed.
        refreshPermission();
    }

    /**
     * Android 10 and older reach Android/data with the storage permission, 11 and 12 through the
     * document tree; from 13 on that tree is closed to apps, so Shizuku.
     */
    private static UltraFileModel recommendMode() {
        // For example, SDK 30 (Android 11) fails this check and passes the next one, which gives
        // DOCUMENT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return UltraFileModel.FILE;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return UltraFileModel.DOCUMENT;
        }
        return UltraFileModel.SHIZUKU;
    }

    /**
     * Changes only the selection on screen; nothing is saved until define succeeds.
     */
    private void select(UltraFileModel model) {
        mModel = model;
        showChoice();
        refreshPermission();
    }

    private void showChoice() {
        mBinding.rbFile.setChecked(mModel == UltraFileModel.FILE);
        mBinding.rbDocument.setChecked(mModel == UltraFileModel.DOCUMENT);
        mBinding.rbShell.setChecked(mModel == UltraFileModel.SHIZUKU);
        mBinding.rbRoot.setChecked(mModel == UltraFileModel.ROOT);
    }

    private boolean hasPermission() {
        switch (mModel) {
            case FILE:
                // Either grant is enough, so a device that holds only the legacy storage
                // permission passes without the all-files one.
                return UltraFile.hasAllFilePermission() || UltraFile.hasStoragePermission();
            case DOCUMENT:
                return mPackageName != null && UltraFile.hasDocPermission(mPackageName);
            case SHIZUKU:
                return UltraFile.hasShizukuPermission();
            // Every mode not named above, ROOT among them, is checked for root.
            default:
                return UltraFile.hasRootPermission();
        }
    }

    private void refreshPermission() {
        boolean held = hasPermission();
        // A green dot when held and a busy dot when not; the content description carries the same
        // state for screen readers.
        mBinding.ivMustPermission.setImageResource(held ? android.R.drawable.presence_online : android.R.drawable.presence_busy);
        mBinding.ivMustPermission.setContentDescription(held ? "已授权" : "未授权");
    }

    /** Saves and applies the chosen mode when its permission is held, else asks for it. */
    private void define() {
        if (hasPermission()) {
            // The ordinal is what gets stored, so reordering UltraFileModel would change which
            // mode an older saved number picks.
            MMKV.defaultMMKV().encode("UltraFileModel", mModel.ordinal());
            // Applied at once to the running config; at the next start App passes the saved
            // ordinal to UltraFileConfig.init.
            UltraFileConfig.instance.setModel(mModel);
            tw("操作模式设置成功");
            finish();
            return;
        }
        switch (mModel) {
            case FILE:
                // From Android 11 on, this access goes through the all-files settings screen;
                // earlier versions get the runtime dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_ALL_FILE);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                }
                break;
            case DOCUMENT:
                if (mPackageName == null) {
                    tw("未指定游戏，请从游戏列表进入");
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // The persistable flag lets onActivityResult keep the grant with
                // takePersistableUriPermission, so it outlives restarts.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // EXTRA_INITIAL_URI exists from Android 8 on and opens the picker at the game's
                // data folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(
                            DocumentsContract.EXTERNAL_STORAGE_PROVIDER_AUTHORITY, "primary:Android/data/" + mPackageName));
                }
                tw("请在打开的目录中点击“使用此文件夹”并允许");
                startActivityForResult(intent, REQUEST_DOCUMENT);
                break;
            case SHIZUKU:
                // Shizuku must be running, and not older than version 11, before a permission can
                // be requested; the answer comes back to afterRequest.
                if (!Shizuku.pingBinder()) {
                    tw("Shizuku未运行，请先安装并启动Shizuku");
                } else if (Shizuku.isPreV11()) {
                    tw("Shizuku版本过低，请更新Shizuku");
                } else {
                    UltraFileConfig.instance.requestShizukuPermission(this::afterRequest);
                }
                break;
            case ROOT:
                // hasPermission above was the su check.
                tw("未获取ROOT权限");
                break;
        }
    }

    /** After an answer to a request: show the permission, and go on when it is now held. */
    private void afterRequest() {
        refreshPermission();
        // If the permission is still not held, the chain ends here, so a refused request is not
        // asked again in a loop.
        if (hasPermission()) {
            define();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DOCUMENT) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Only the exact tree of this game's folder is kept; any other chosen folder is
                // refused and not persisted.
                if (uri.equals(UltraFile.docTreeUri(mPackageName))) {
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    tw("请选择 Android/data/" + mPackageName + " 目录");
                }
            }
            // Runs on cancel too, so the indicator always shows the picker's outcome.
            afterRequest();
        } else if (requestCode == REQUEST_ALL_FILE) {
            // The settings screen's result code is not used; the grant is checked directly
            // instead.
            afterRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are ignored, and the permission is checked again instead.
        if (requestCode == REQUEST_STORAGE) {
            afterRequest();
        }
    }
}
