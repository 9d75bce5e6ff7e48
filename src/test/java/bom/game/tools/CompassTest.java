package bom.game.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.activity.normal.CompassActivity;
import bom.game.tools.activity.normal.FrameActivity;
import bom.game.tools.activity.normal.SelectCompassActivity;
import bom.game.tools.service.CompassImage;
import bom.game.tools.service.CompassService;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The crosshair overlay from the more tab. */
public class CompassTest extends AppTestBase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The overlay windows (crosshair first, then the controller panel if shown). */
    private static List<View> overlays(Context context) {
        List<View> views = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                views.add(view);
            }
        }
        return views;
    }

    @Test
    public void switchShowsChosenCompassThatFollowsTheScreenAndControllerUntilClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        SharedPreferences prefs = app.getSharedPreferences("GameTools_Compass", Context.MODE_PRIVATE);
        prefs.edit().putInt("Size", 150).putInt("Alpha", 60).putInt("color", Color.RED)
                .putInt("compass_type", 1).putInt("compass_id", 30).apply();

        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        ((BottomNavigationView) frame.findViewById(R.id.frame_bnv)).setSelectedItemId(R.id.item_more);
        idle();
        ((RecyclerView) frame.findViewById(R.id.rv_module)).getChildAt(0).performClick();
        Intent toCompass = shadowOf(frame).getNextStartedActivity();
        ActivityController<CompassActivity> opened = Robolectric.buildActivity(CompassActivity.class, toCompass).setup();
        CompassActivity screen = opened.get();

        CompoundButton onOff = screen.findViewById(R.id.s_compass);
        onOff.setChecked(true);
        Intent start = shadowOf(app).getNextStartedService();
        CompassService service = Robolectric.buildService(CompassService.class, start).create().startCommand(0, 1).get();

        assertEquals(1, overlays(app).size());   // no controller panel over the open screen
        FrameLayout crosshair = (FrameLayout) overlays(app).get(0);
        ImageView compass = (ImageView) crosshair.getChildAt(1);
        assertEquals(CompassImage.getCompassImage()[30], shadowOf(compass.getDrawable()).getCreatedFromResId());
        assertEquals(150, compass.getLayoutParams().width);
        assertEquals(0.6f, crosshair.getAlpha(), 0.001f);
        assertEquals(Color.RED, compass.getImageTintList().getDefaultColor());

        // While running, the screen's size bar reaches the overlay and is not stored.
        ((SeekBar) screen.findViewById(R.id.sb_size)).setProgress(300);
        idle();
        assertEquals(300, compass.getLayoutParams().width);
        assertEquals(150, prefs.getInt("Size", 0));

        // Controller is on by default: its panel shows once the screen closes; 大小+ and 透明度- reach the overlay.
        opened.pause().stop().destroy();
        idle();
        LinearLayout controller = (LinearLayout) overlays(app).get(1);
        controller.getChildAt(0).performClick();
        controller.getChildAt(3).performClick();
        assertEquals(310, compass.getLayoutParams().width);

        // Reopened on the running overlay, the screen shows the overlay's values and the panel goes.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CompassService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        CompassActivity reopened = Robolectric.buildActivity(CompassActivity.class).setup().get();
        idle();
        assertEquals(1, overlays(app).size());
        assertEquals(310, ((SeekBar) reopened.findViewById(R.id.sb_size)).getProgress());
        assertEquals(50, ((SeekBar) reopened.findViewById(R.id.sb_alpha)).getProgress());

        // The notification's close stops the service and turns the screen's switch off.
        shadowOf(service).getLastForegroundNotification().actions[1].actionIntent.send();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(((CompoundButton) reopened.findViewById(R.id.s_compass)).isChecked());
        assertEquals(CompassService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void favouritesStopAtFour() {
        SelectCompassActivity select = Robolectric.buildActivity(SelectCompassActivity.class).setup().get();
        RecyclerView grid = select.findViewById(R.id.rv_select_compass);
        for (int i = 0; i < 5; i++) {
            grid.getChildAt(i).performLongClick();
        }
        SharedPreferences prefs = select.getSharedPreferences("GameTools_Compass", Context.MODE_PRIVATE);
        assertEquals(",0,1,2,3,", prefs.getString("compass_list", ","));
        assertEquals("收藏上限", ShadowToast.getTextOfLatestToast());
    }
}
