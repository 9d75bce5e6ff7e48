/*
 * Boots the launcher activity under Robolectric with native graphics after adding a fake game
 * package to the shadow package manager. It then selects each of the four bottom-bar tabs in turn
 * and renders the window's decor view into a PNG under target. Each tab gets about two seconds of
 * main-looper idling before its picture is taken.
 */
package bom.game.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import bom.game.tools.activity.normal.FrameActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the backend stand-in on a loopback port, App and the launcher
 * FrameActivity booted under Robolectric as Android starts them, with the supported game installed
 * on the device, and a picture of each of the four tabs written to target/tab-*.png. Not part of the
 * test run: `mvn test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package needs an ApplicationInfo with a matching packageName and a plain label,
        // because no resources back it.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.tencent.tmgp.pubgmhd";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "游戏";
        shadowOf(app.getPackageManager()).installPackage(game);
        // The launch intent is resolved from the manifest rather than built by hand, so the
        // activity starts the way a launcher tap would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, launch).setup().get();
        BottomNavigationView bar = activity.findViewById(R.id.frame_bnv);
        // items and names are parallel arrays. Index i picks the menu item and the file name, so
        // i=1 gives item_game and target/tab-game.png.
        int[] items = {R.id.item_home, R.id.item_game, R.id.item_more, R.id.item_user};
        String[] names = {"home", "game", "more", "user"};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            for (int n = 0; n < 100; n++) { // two seconds for the stand-in's replies
                // Each pass runs what is queued on the main looper, then sleeps 20 ms so work on
                // other threads can post its results. 100 passes of 20 ms make up the two seconds.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and createBitmap throws if either
            // size is zero. The NATIVE graphics mode on the class is what makes draw produce real
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/tab-" + names[i] + ".png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
