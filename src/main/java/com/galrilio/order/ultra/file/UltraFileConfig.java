package com.galrilio.order.ultra.file;

import android.content.Context;
import android.content.pm.PackageManager;

import rikka.shizuku.Shizuku;

/**
 * The mode in force and what the modes hold. App.onCreate sets it up from the saved MMKV
 * "UltraFileModel"; SelectFileModelActivity changes it.
 */
public class UltraFileConfig {

    public static UltraFileConfig instance;

    private static final int SHIZUKU_REQUEST_CODE = 1001;

    private final Context context;
    private UltraFileModel model;
    private Shizuku.OnRequestPermissionResultListener shizukuListener;

    private UltraFileConfig(Context context, UltraFileModel model) {
        this.context = context;
        this.model = model;
    }

    /**
     * model is the saved ordinal. -1 (not chosen) or any other unknown value works as FILE, the
     * plain java.io.File access; the game list still asks for a choice before opening a game.
     */
    public static void init(Context context, int model) {
        UltraFileModel[] values = UltraFileModel.values();
        instance = new UltraFileConfig(context.getApplicationContext(),
                model >= 0 && model < values.length ? values[model] : UltraFileModel.FILE);
    }

    public Context getContext() {
        return context;
    }

    public UltraFileModel getModel() {
        return model;
    }

    public void setModel(UltraFileModel model) {
        this.model = model;
    }

    /**
     * Asks the Shizuku service for its permission. onGranted runs on the main thread once it is
     * given. The listener is held until the next request or destroy(): Shizuku calls its listeners
     * in a loop, so one cannot remove itself there.
     */
    public void requestShizukuPermission(Runnable onGranted) {
        removeShizukuListener();
        shizukuListener = (requestCode, grantResult) -> {
            if (requestCode == SHIZUKU_REQUEST_CODE && grantResult == PackageManager.PERMISSION_GRANTED) {
                onGranted.run();
            }
        };
        Shizuku.addRequestPermissionResultListener(shizukuListener);
        Shizuku.requestPermission(SHIZUKU_REQUEST_CODE);
    }

    private void removeShizukuListener() {
        if (shizukuListener != null) {
            Shizuku.removeRequestPermissionResultListener(shizukuListener);
            shizukuListener = null;
        }
    }

    /** Releases what the modes hold: a Shizuku permission listener still waiting for its answer. */
    public void destroy() {
        removeShizukuListener();
    }
}
