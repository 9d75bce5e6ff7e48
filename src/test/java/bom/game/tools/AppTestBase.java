package bom.game.tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test in the app as Android starts it (manifest, App), with WebApi pointed at the backend
 * stand-in on a loopback port, and the help page at the stand-in's /help.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("webapi.url", "http://127.0.0.1:" + backend.port() + "/");
            System.setProperty("help.url", "http://127.0.0.1:" + backend.port() + "/help");
        }
    }

    /**
     * Waits for the reply to the start's "init" request, which sets Common's values (member false)
     * for this test: a test's own setMember after this stays.
     */
    @Before
    public void waitForTheStart() {
        Common.getInstance().setDid(null);
        waitFor(() -> Common.getInstance().getDid() != null);
    }

    /** Runs the main looper until the condition holds, as replies of WebApi arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
