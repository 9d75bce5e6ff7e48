/*
 * Builds the full paths of the game's settings and save files under external storage, one constant
 * per file.
 */
package bom.game.tools;

import android.os.Environment;

/**
 * Game file locations. Each get() is a format string whose one %s is the game's package name.
 */
public enum Path {
    INI_DIRECTORY("Config/Android/"),
    USER_CUSTOM_INI("Config/Android/UserCustom.ini"),
    ENJOY_CJZC_INI("Config/Android/EnjoyCJZC.ini"),
    ACTIVE_SAV("SaveGames/Active.sav");

    private final String relativePath;

    Path(String relativePath) {
        this.relativePath = relativePath;
    }

    /**
     * Computed on each call; INI_DIRECTORY ends in a slash so a file name can follow the formatted
     * path.
     */
    public String get() {
        return Environment.getExternalStorageDirectory()
                + "/Android/data/%s/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/" + relativePath;
    }
}
