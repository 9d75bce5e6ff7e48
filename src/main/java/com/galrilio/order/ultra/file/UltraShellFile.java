package com.galrilio.order.ultra.file;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuService;
import rikka.shizuku.Shizuku;

/**
 * SHIZUKU and ROOT modes: each operation is one shell command, run by the Shizuku service
 * (sh -c) or through su -c. Success is the command's exit code 0.
 */
class UltraShellFile extends UltraFile {

    private final boolean shizuku;

    UltraShellFile(String path, boolean shizuku) {
        super(path);
        this.shizuku = shizuku;
    }

    @Override
    public boolean exists() {
        return run(shizuku, "test -e " + quote(path), null) != null;
    }

    @Override
    public byte[] readBytes() {
        return run(shizuku, "cat " + quote(path), null);
    }

    @Override
    public boolean writeBytes(byte[] bytes) {
        String parent = new File(path).getParent();
        String command = (parent == null ? "" : "mkdir -p " + quote(parent) + " && ") + "cat > " + quote(path);
        return run(shizuku, command, bytes) != null;
    }

    @Override
    public boolean delete() {
        return run(shizuku, "rm -f " + quote(path), null) != null;
    }

    private static String quote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }

    /**
     * Runs command, writing input (if any) to it. Answers its output, or null when it could not
     * be run or exited with another code than 0.
     */
    static byte[] run(boolean shizuku, String command, byte[] input) {
        try {
            if (shizuku) {
                // Shizuku.newProcess is private in API 13; the service's own newProcess is the same call.
                IShizukuService service = IShizukuService.Stub.asInterface(Shizuku.getBinder());
                IRemoteProcess process = service.newProcess(new String[]{"sh", "-c", command}, null, null);
                try {
                    byte[] output = talk(new ParcelFileDescriptor.AutoCloseOutputStream(process.getOutputStream()),
                            new ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream()), input);
                    return process.waitFor() == 0 ? output : null;
                } finally {
                    process.destroy();
                }
            }
            Process process = new ProcessBuilder("su", "-c", command).start();
            try {
                byte[] output = talk(process.getOutputStream(), process.getInputStream(), input);
                return process.waitFor() == 0 ? output : null;
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes input and closes the process's stdin, then reads its stdout to the end. */
    private static byte[] talk(OutputStream stdin, InputStream stdout, byte[] input) throws Exception {
        try {
            if (input != null) {
                stdin.write(input);
            }
        } finally {
            stdin.close();
        }
        return readAll(stdout);
    }
}
