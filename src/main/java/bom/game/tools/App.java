/*
 * Runs once per process before any activity opens. onCreate fills the static context and the
 * Common singleton, which other screens read later, so the order of its steps matters. The backend
 * reply arrives through WebApi callbacks and writes only to Common. The context and the game
 * package name are kept in statics for code that has no Context of its own.
 */
package bom.game.tools;

import android.app.Application;
import android.content.Context;

import bom.game.tools.util.DeviceUtils;
import bom.game.tools.util.ShareUtils;
import bom.game.tools.util.WebApi;

import com.galrilio.order.ultra.file.UltraFileConfig;
import com.tencent.mmkv.MMKV;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start: storage, the file mode, the backend's "init" values in Common, and the daily
 * share count.
 */
public class App extends Application {

    /**
     * Set in onCreate, so getAppContext returns null until onCreate has run.
     */
    private static Context context;
    /**
     * Stays null until setGamePackageName is called; nothing in this class sets it.
     */
    private static String gamePackageName;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Must come before every MMKV.defaultMMKV call, including the one on the next line.
        MMKV.initialize(this);
        // The int is the ordinal that SelectFileModelActivity saves; -1 means no mode was ever
        // chosen.
        UltraFileConfig.init(this, MMKV.defaultMMKV().decodeInt("UltraFileModel", -1));
        // Set before the request is sent, because onSetParameter reads the device back from
        // Common.
        Common.getInstance().setDevice(DeviceUtils.getDeviceId(this));
        // On an error or a code other than 0 nothing is set, so every switch stays off and
        // membership stays false.
        WebApi.send("init", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parms) {
                parms.put("device", Common.getInstance().getDevice());
                parms.put("model", DeviceUtils.getModel());
            }

            @Override
            public void onRequest(JSONObject data) throws JSONException {
                if (data.getInt("code") == 0) {
                    // All fields are read before any is set, so a reply missing one sets none.
                    String did = data.getString("did");
                    String shop = data.getString("shop");
                    String website = data.getString("official_website");
                    boolean cami = data.getBoolean("cami");
                    boolean task = data.getBoolean("task");
                    boolean share = data.getBoolean("share");
                    boolean member = data.getBoolean("member");
                    Common common = Common.getInstance();
                    common.setDid(did);
                    common.setShop(shop);
                    common.setOfficial_website(website);
                    common.setCami(cami);
                    common.setTask(task);
                    common.setShare(share);
                    common.setMember(member);
                }
            }

            @Override
            public void onRequestError(String msg) {
            }
        });
        ShareUtils.getInstance().checkData();
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getGamePackageName() {
        return gamePackageName;
    }

    public static void setGamePackageName(String gamePackageName) {
        App.gamePackageName = gamePackageName;
    }
}
