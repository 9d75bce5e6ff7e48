package com.galrilio.order.ultra.file;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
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
                    write(new ParcelFileDescriptor.AutoCloseOutputStream(process.getOutputStream()), input);
                    byte[] output = readAll(new ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream()));
                    return process.waitFor() == 0 ? output : null;
                } finally {
                    process.destroy();
                }
            }
            Process process = new ProcessBuilder("su", "-c", command).start();
            try {
                write(process.getOutputStream(), input);
                byte[] output = readAll(process.getInputStream());
                return process.waitFor() == 0 ? output : null;
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes input (if any) to the process's stdin and closes it, before its stdout is read. */
    private static void write(OutputStream stdin, byte[] input) throws IOException {
        try {
            if (input != null) {
                stdin.write(input);
            }
        } finally {
            stdin.close();
        }
    }
}
