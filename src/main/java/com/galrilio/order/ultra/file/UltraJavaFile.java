package com.galrilio.order.ultra.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** FILE mode: java.io.File. */
class UltraJavaFile extends UltraFile {

    private final File file;

    UltraJavaFile(String path) {
        super(path);
        file = new File(path);
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public byte[] readBytes() {
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean writeBytes(byte[] bytes) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean delete() {
        return !file.exists() || file.delete();
    }
}
