package com.galrilio.order.ultra.file;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.OutputStream;

/**
 * DOCUMENT mode: the Storage Access Framework. The path's package names the granted tree of
 * Android/data/<package>; the rest of the path is walked from that tree by name.
 */
class UltraDocumentFile extends UltraFile {

    private static final String DATA = "/Android/data/";

    private final Context context = UltraFileConfig.instance.getContext();

    UltraDocumentFile(String path) {
        super(path);
    }

    /** The document of the path, or null when it is missing; with create, missing folders and the file are made. */
    private DocumentFile find(boolean create) {
        int i = path.indexOf(DATA);
        if (i < 0) {
            return null;
        }
        String[] names = path.substring(i + DATA.length()).split("/");
        DocumentFile doc = DocumentFile.fromTreeUri(context, docTreeUri(names[0]));
        for (int k = 1; k < names.length && doc != null; k++) {
            if (names[k].isEmpty()) {
                continue;
            }
            DocumentFile next = doc.findFile(names[k]);
            if (next == null && create) {
                next = k == names.length - 1
                        ? doc.createFile("application/octet-stream", names[k])
                        : doc.createDirectory(names[k]);
            }
            doc = next;
        }
        return doc;
    }

    @Override
    public boolean exists() {
        try {
            return find(false) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public byte[] readBytes() {
        try {
            DocumentFile doc = find(false);
            return doc == null ? null : readAll(context.getContentResolver().openInputStream(doc.getUri()));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean writeBytes(byte[] bytes) {
        try {
            DocumentFile doc = find(true);
            if (doc == null) {
                return false;
            }
            // "wt": truncate, so a shorter text leaves no tail of the old one.
            try (OutputStream out = context.getContentResolver().openOutputStream(doc.getUri(), "wt")) {
                out.write(bytes);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean delete() {
        try {
            DocumentFile doc = find(false);
            return doc == null || doc.delete();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
