/*
 * Static helpers for device identity. getModel reads Build.MODEL, and getDeviceId prefers the
 * system ANDROID_ID, otherwise falling back to an id kept in the "device" preferences.
 */
package bom.game.tools.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * This device's id: ANDROID_ID, or when that is missing a random id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            // A UUID has 32 hex digits once its dashes are removed; the first 16 are kept.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // apply writes in the background, but later reads in this process already see the
            // value, so repeated calls return the same id.
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
