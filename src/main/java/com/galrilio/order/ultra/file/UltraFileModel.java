package com.galrilio.order.ultra.file;

/**
 * The ways game files are reached. MMKV "UltraFileModel" stores the ordinal, so the order is fixed:
 * 0 FILE, 1 DOCUMENT, 2 SHIZUKU, 3 ROOT (-1 means not chosen).
 */
public enum UltraFileModel {
    /** java.io.File, with all-files access or the storage permission. */
    FILE,
    /** The Storage Access Framework, through the granted tree of Android/data/<package>. */
    DOCUMENT,
    /** Shell commands run by the Shizuku service. */
    SHIZUKU,
    /** Shell commands run through su -c. */
    ROOT
}
