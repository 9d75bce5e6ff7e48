package hoststub;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.RemoteException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;
import rikka.shizuku.Shizuku;
import rikka.shizuku.ShizukuApiConstants;

/**
 * Stand-in for the Shizuku service (the Shizuku app's binder), which this host lacks. A run hands
 * it to Shizuku.onBinderReceived as the Shizuku app does through ShizukuProvider. It grants the
 * permission when asked and runs newProcess here with ProcessBuilder, as this user. Only the calls
 * the app's SHIZUKU mode makes are served.
 */
public class ShizukuServiceStub extends IShizukuService.Stub {

    private IShizukuApplication application;
    private boolean granted;

    /** Starts the stand-in service for this app, with its permission not yet granted. */
    public static void install(String packageName) {
        Shizuku.onBinderReceived(new ShizukuServiceStub(), packageName);
    }

    @Override
    public void attachApplication(IShizukuApplication application, Bundle args) throws RemoteException {
        this.application = application;
        Bundle reply = new Bundle();
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_UID, Process.myUid());
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION, getVersion());
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED, granted);
        application.bindApplication(reply);
    }

    @Override
    public void requestPermission(int requestCode) throws RemoteException {
        granted = true;
        Bundle reply = new Bundle();
        reply.putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED, true);
        application.dispatchRequestPermissionResult(requestCode, reply);
    }

    @Override
    public boolean checkSelfPermission() {
        return granted;
    }

    @Override
    public int checkPermission(String permission) {
        return granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        return false;
    }

    @Override
    public int getVersion() {
        return ShizukuApiConstants.SERVER_VERSION;
    }

    @Override
    public int getUid() {
        return Process.myUid();
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        if (!granted) {
            throw new SecurityException("Shizuku permission not granted");
        }
        return new RemoteProcess(cmd, env, dir);
    }

    /**
     * A process whose stdin, stdout and stderr are temporary files (Robolectric has no real pipes):
     * it runs to its end on the first read of its output or wait, after its input was written.
     */
    private static class RemoteProcess extends IRemoteProcess.Stub {
        private final ProcessBuilder builder;
        private final File in;
        private final File out;
        private final File err;
        private java.lang.Process process;

        RemoteProcess(String[] cmd, String[] env, String dir) {
            builder = new ProcessBuilder(cmd);
            if (dir != null) {
                builder.directory(new File(dir));
            }
            if (env != null) {
                for (String e : env) {
                    int i = e.indexOf('=');
                    builder.environment().put(e.substring(0, i), e.substring(i + 1));
                }
            }
            try {
                in = File.createTempFile("shizuku", ".in");
                out = File.createTempFile("shizuku", ".out");
                err = File.createTempFile("shizuku", ".err");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            builder.redirectInput(in).redirectOutput(out).redirectError(err);
        }

        private synchronized java.lang.Process finished() {
            try {
                if (process == null) {
                    process = builder.start();
                }
                process.waitFor();
                return process;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        private static ParcelFileDescriptor open(File file, int mode) {
            try {
                return ParcelFileDescriptor.open(file, mode);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ParcelFileDescriptor getOutputStream() {
            return open(in, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE);
        }

        @Override
        public ParcelFileDescriptor getInputStream() {
            finished();
            return open(out, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public ParcelFileDescriptor getErrorStream() {
            finished();
            return open(err, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public int waitFor() {
            return finished().exitValue();
        }

        @Override
        public int exitValue() {
            return finished().exitValue();
        }

        @Override
        public boolean waitForTimeout(long timeout, String unit) {
            finished();
            return true;
        }

        @Override
        public boolean alive() {
            return false;
        }

        @Override
        public void destroy() {
            in.delete();
            out.delete();
            err.delete();
        }
    }

    // Not used by the app: user services, system properties, package events, per-uid flags.

    @Override
    public String getSELinuxContext() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSystemProperty(String name, String value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int addUserService(IShizukuServiceConnection conn, Bundle args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int removeUserService(IShizukuServiceConnection conn, Bundle args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void exit() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isHidden(int uid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
        throw new UnsupportedOperationException();
    }
}
