package com.galrilio.order.ultra.file;

import android.Manifest;
import android.content.Context;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import rikka.shizuku.Shizuku;

/**
 * One game file, reached through the mode in force (UltraFileConfig). Reads answer null and
 * writes answer false when the file cannot be reached, so callers treat both as a failure.
 */
public abstract class UltraFile {

    /** The provider of the device's shared storage, whose tree of Android/data/<package> is granted. */
    static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    protected final String path;

    protected UltraFile(String path) {
        this.path = path;
    }

    public static UltraFile file(String path) {
        switch (UltraFileConfig.instance.getModel()) {
            case DOCUMENT:
                return new UltraDocumentFile(path);
            case SHIZUKU:
                return new UltraShellFile(path, true);
            case ROOT:
                return new UltraShellFile(path, false);
            default:
                return new UltraJavaFile(path);
        }
    }

    public String getName() {
        return new File(path).getName();
    }

    public abstract boolean exists();

    /** The file's bytes, or null when it is missing or cannot be read. */
    public abstract byte[] readBytes();

    /** Writes the whole file, creating it and its folders when missing. */
    public abstract boolean writeBytes(byte[] bytes);

    /** True when the file is gone afterwards (also when it was not there). */
    public abstract boolean delete();

    public String readString() {
        byte[] bytes = readBytes();
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean writeString(String text) {
        return writeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Creates the file, empty, and its folders; true when it exists afterwards. */
    public boolean createNewFileAnd() {
        return exists() || writeBytes(new byte[0]);
    }

    /** All-files access (Android 11 and later) on the shared storage that holds Android/data. */
    public static boolean hasAllFilePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }

    public static boolean hasStoragePermission() {
        Context context = UltraFileConfig.instance.getContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app holds a persisted read and write grant on the tree of Android/data/<packageName>. */
    public static boolean hasDocPermission(String packageName) {
        Uri tree = docTreeUri(packageName);
        for (UriPermission permission : UltraFileConfig.instance.getContext().getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().equals(tree) && permission.isReadPermission() && permission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    /** The Shizuku service is running (version 11 or later) and has granted this app its permission. */
    public static boolean hasShizukuPermission() {
        try {
            return Shizuku.pingBinder() && !Shizuku.isPreV11()
                    && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The su check: `su -c id` runs and exits with 0. */
    public static boolean hasRootPermission() {
        return UltraShellFile.run(false, "id", null) != null;
    }

    /** The tree of Android/data/<packageName> on the shared storage, as the document picker returns it. */
    public static Uri docTreeUri(String packageName) {
        return DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, "primary:Android/data/" + packageName);
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
