/*
 * Runs a foreground service that draws a crosshair, with an optional glow, in a system overlay
 * window that takes no touches, plus a second overlay of buttons that adjust it. onCreate builds
 * both windows, registers the receiver and goes foreground. onStartCommand either handles a
 * notification button or takes the start extras as the initial state. Every change then goes
 * through two methods: updateCompass redraws from mSize, mAlpha, mColor, mCompassId and mLamp, and
 * updateController attaches or detaches the panel and records that in mControllerShown. Changes
 * made from the panel are sent back to CompassActivity through report, so its sliders and switch
 * follow them.
 */
package bom.game.tools.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import bom.game.tools.R;
import bom.game.tools.activity.normal.CompassActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Crosshair overlay started and stopped by CompassActivity's switch. The start extras (Controller,
 * Lamp, Alpha, Size, color) and the stored compass_id give the first look; the broadcasts below
 * change it while the service runs. The controller is a small overlay panel, shown while
 * Controller is on and CompassActivity is not open (while it is open, that screen is the
 * controller). The foreground notification toggles the controller and closes the service.
 */
public class CompassService extends Service {
    /**
     * Actions sent here by CompassActivity and SelectCompassAdapter. Size and alpha carry their value
     * under their own action string; colour uses "color"; ACTION_SET_COMPASS uses "compass_type" and
     * "compass_id".
     */
    public static final String ACTION_ACTIVITY_START = "bom.game.tools.service.CompassService.action_activity_start";
    public static final String ACTION_ACTIVITY_DESTROY = "bom.game.tools.service.CompassService.action_activity_destroy";
    public static final String ACTION_OPEN_COMPASS_SET = "bom.game.tools.service.CompassService.action_open_compass_set";
    public static final String ACTION_CLOSE_COMPASS_SET = "bom.game.tools.service.CompassService.action_close_compass_set";
    public static final String ACTION_ACTIVITY_COMPASS_OPEN_LAMP = "bom.game.tools.service.CompassService.action_activity_compass_open_lamp";
    public static final String ACTION_ACTIVITY_COMPASS_CLOSE_LAMP = "bom.game.tools.service.CompassService.action_activity_compass_close_lamp";
    public static final String ACTION_ACTIVITY_COMPASS_SIZE = "bom.game.tools.service.CompassService.action_activity_compass_size";
    public static final String ACTION_ACTIVITY_COMPASS_ALPHA = "bom.game.tools.service.CompassService.action_activity_compass_alpha";
    public static final String ACTION_COMPASS_COLOR = "bom.game.tools.service.CompassService.action_compass_color";
    public static final String ACTION_SET_COMPASS = "bom.game.tools.service.CompassService.action_set_compass";
    // Start actions of the notification's two buttons.
    private static final String ACTION_NOTIFICATION_SET = "bom.game.tools.service.CompassService.action_notification_set";
    private static final String ACTION_NOTIFICATION_CLOSE = "bom.game.tools.service.CompassService.action_notification_close";

    private static final String CHANNEL_ID = "compass";
    /**
     * startForeground rejects an id of 0, so any other fixed value serves.
     */
    private static final int NOTIFICATION_ID = 1;
    // The maxima of sb_size and sb_alpha in activity_compass, and the controller's step.
    private static final int MAX_SIZE = 500;
    private static final int MAX_ALPHA = 100;
    private static final int STEP = 10;

    private WindowManager mWindowManager;
    private SharedPreferences mSharedPreferences;
    private FrameLayout mCompassLayout;
    private View mLampView;
    private ImageView mCompassView;
    private LinearLayout mControllerLayout;
    /**
     * True while mControllerLayout is attached to the window manager. Removing a view that is not
     * attached throws, so every add and remove checks this flag first.
     */
    private boolean mControllerShown;

    /**
     * The user's wish for the panel. Whether the panel is visible also depends on mActivityOpen.
     */
    private boolean mController;
    private boolean mLamp;
    /**
     * True from the first start command or ACTION_ACTIVITY_START until ACTION_ACTIVITY_DESTROY.
     */
    private boolean mActivityOpen;
    /**
     * Side length in pixels of the square compass image. The panel keeps it within 0..MAX_SIZE,
     * while broadcast values are taken as sent.
     */
    private int mSize;
    private int mAlpha;
    private int mColor;
    private int mCompassId;

    /**
     * Each branch sets one field and then either redraws through updateCompass or re-evaluates the
     * panel through updateController. A missing extra keeps the current value, because the field
     * itself is passed as the default.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_ACTIVITY_START.equals(action)) {
                // The open screen now does the panel's job, so updateController takes the overlay
                // panel down.
                mActivityOpen = true;
                updateController();
                // The reopened screen shows the running overlay's values.
                report(new Intent(CompassActivity.ACTION_UPDATE_COMPASS_SIZE).putExtra("Size", mSize));
                report(new Intent(CompassActivity.ACTION_UPDATE_COMPASS_ALPHA).putExtra("Alpha", mAlpha));
                report(new Intent(CompassActivity.ACTION_UPDATE_COMPASS_SET).putExtra(CompassActivity.ACTION_UPDATE_COMPASS_SET, mController));
            } else if (ACTION_ACTIVITY_DESTROY.equals(action)) {
                mActivityOpen = false;
                updateController();
            } else if (ACTION_OPEN_COMPASS_SET.equals(action)) {
                mController = true;
                updateController();
            } else if (ACTION_CLOSE_COMPASS_SET.equals(action)) {
                mController = false;
                updateController();
            } else if (ACTION_ACTIVITY_COMPASS_OPEN_LAMP.equals(action)) {
                mLamp = true;
                updateCompass();
            } else if (ACTION_ACTIVITY_COMPASS_CLOSE_LAMP.equals(action)) {
                mLamp = false;
                updateCompass();
            } else if (ACTION_ACTIVITY_COMPASS_SIZE.equals(action)) {
                // The value travels under the action string itself as its key.
                mSize = intent.getIntExtra(ACTION_ACTIVITY_COMPASS_SIZE, mSize);
                updateCompass();
            } else if (ACTION_ACTIVITY_COMPASS_ALPHA.equals(action)) {
                mAlpha = intent.getIntExtra(ACTION_ACTIVITY_COMPASS_ALPHA, mAlpha);
                updateCompass();
            } else if (ACTION_COMPASS_COLOR.equals(action)) {
                mColor = intent.getIntExtra("color", mColor);
                updateCompass();
            } else if (ACTION_SET_COMPASS.equals(action)) {
                // Only compass_id is read here. updateCompass turns it into an image by indexing
                // CompassImage.
                mCompassId = intent.getIntExtra("compass_id", mCompassId);
                updateCompass();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // This file holds compass_id, compass_type and compass_list, which are read in
        // onStartCommand and nextFavourite and written in nextFavourite.
        mSharedPreferences = getSharedPreferences("GameTools_Compass", Context.MODE_PRIVATE);

        // The crosshair window: centred, never focused or touched, so the game below gets every
        // touch. The light is a radial glow behind the compass image.
        mCompassLayout = new FrameLayout(this);
        mLampView = new View(this);
        mCompassView = new ImageView(this);
        // The lamp is added first, so it is drawn under the compass image.
        mCompassLayout.addView(mLampView);
        mCompassLayout.addView(mCompassView);
        // FLAG_LAYOUT_IN_SCREEN places the window within the whole screen, so CENTER means the
        // centre of the display.
        WindowManager.LayoutParams params = overlayParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        params.gravity = Gravity.CENTER;
        // From Android 12 touches pass through an untouchable overlay only up to this opacity.
        params.alpha = 0.8f;
        // Needs the draw-over-other-apps permission granted beforehand; without it this call
        // throws and creation fails.
        mWindowManager.addView(mCompassLayout, params);

        mControllerLayout = new LinearLayout(this);
        mControllerLayout.setOrientation(LinearLayout.VERTICAL);
        // ARGB black at alpha 0x99 (153 of 255), so the game shows through the panel.
        mControllerLayout.setBackgroundColor(0x99000000);
        // Rows appear top to bottom in call order. Size and alpha move by STEP and are clamped in
        // changeSize and changeAlpha.
        addButton("大小+", v -> changeSize(STEP));
        addButton("大小-", v -> changeSize(-STEP));
        addButton("透明度+", v -> changeAlpha(STEP));
        addButton("透明度-", v -> changeAlpha(-STEP));
        addButton("切换准星", v -> nextFavourite());
        addButton("关闭准星", v -> close());

        // Must list every action the receiver's if-chain handles; an action handled there but left
        // out here would never arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ACTIVITY_START);
        filter.addAction(ACTION_ACTIVITY_DESTROY);
        filter.addAction(ACTION_OPEN_COMPASS_SET);
        filter.addAction(ACTION_CLOSE_COMPASS_SET);
        filter.addAction(ACTION_ACTIVITY_COMPASS_OPEN_LAMP);
        filter.addAction(ACTION_ACTIVITY_COMPASS_CLOSE_LAMP);
        filter.addAction(ACTION_ACTIVITY_COMPASS_SIZE);
        filter.addAction(ACTION_ACTIVITY_COMPASS_ALPHA);
        filter.addAction(ACTION_COMPASS_COLOR);
        filter.addAction(ACTION_SET_COMPASS);
        // Not exported, so only this app's broadcasts reach it (the flag exists from Android 13).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mReceiver, filter);

        // Going foreground in onCreate puts the notification in place before any start command is
        // handled.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent matches no branch, so the current state is left as it is.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_NOTIFICATION_SET.equals(action)) {
            // Toggled here, then reported so the activity's controller switch shows the new state.
            mController = !mController;
            updateController();
            Intent update = new Intent(CompassActivity.ACTION_UPDATE_COMPASS_SET);
            update.putExtra(CompassActivity.ACTION_UPDATE_COMPASS_SET, mController);
            report(update);
        } else if (ACTION_NOTIFICATION_CLOSE.equals(action)) {
            close();
        } else if (intent != null) {
            // Start from CompassActivity's switch, with the same defaults as that screen, which is open.
            mActivityOpen = true;
            // The defaults (controller and lamp on, alpha 100, size 200, the primary colour) apply
            // when an extra is absent.
            mController = intent.getBooleanExtra("Controller", true);
            mLamp = intent.getBooleanExtra("Lamp", true);
            mAlpha = intent.getIntExtra("Alpha", 100);
            mSize = intent.getIntExtra("Size", 200);
            mColor = intent.getIntExtra("color", ContextCompat.getColor(this, R.color.colorPrimary));
            // The crosshair choice comes from the stored preference, not from the extras; 0 when
            // none is stored.
            mCompassId = mSharedPreferences.getInt("compass_id", 0);
            updateCompass();
            updateController();
        }
        // Without the start extras a restart could not rebuild the overlay.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        // The crosshair window is attached from onCreate onward, so it can always be removed here.
        mWindowManager.removeView(mCompassLayout);
        if (mControllerShown)
            mWindowManager.removeView(mControllerLayout);
    }

    private WindowManager.LayoutParams overlayParams(int flags) {
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android 8; earlier versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // WRAP_CONTENT sizes each window to its content. For example, size 200 with the lamp on
        // gives a 400 × 400 crosshair window, from the lamp's params.
        return new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                type, flags, PixelFormat.TRANSLUCENT);
    }

    private void addButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        // Converts 8 dp to pixels; at density 2.0 this is 16 px vertically and 32 px horizontally.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(listener);
        mControllerLayout.addView(button);
    }

    /**
     * Applies image, size, colour, alpha and light to the crosshair window. An id outside
     * CompassImage falls back to the first compass.
     */
    private void updateCompass() {
        int[] images = CompassImage.getCompassImage();
        // An index outside the array falls back to 0. For example, with 30 images, id 40 or -1
        // both show the first image.
        mCompassView.setImageResource(images[mCompassId >= 0 && mCompassId < images.length ? mCompassId : 0]);
        mCompassView.setImageTintList(ColorStateList.valueOf(mColor));
        // A size of 0 makes the image zero-sized, so the crosshair disappears while the window
        // stays attached.
        mCompassView.setLayoutParams(new FrameLayout.LayoutParams(mSize, mSize, Gravity.CENTER));

        GradientDrawable light = new GradientDrawable();
        light.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The glow runs from white at alpha 0xB3 in the centre to fully transparent white at the
        // radius.
        light.setColors(new int[]{0xB3FFFFFF, 0x00FFFFFF});
        // Size 200 gives radius 200, which reaches the sides of the 400 px lamp square, so the
        // glow fades to clear at its edges. max keeps the radius at 1 when the size is 0.
        light.setGradientRadius(Math.max(mSize, 1));
        mLampView.setBackground(light);
        // The lamp is twice the compass's side, so the glow extends half a size beyond each edge
        // of the image.
        mLampView.setLayoutParams(new FrameLayout.LayoutParams(mSize * 2, mSize * 2, Gravity.CENTER));
        // GONE takes the lamp out of layout, so the window shrinks to the compass alone.
        mLampView.setVisibility(mLamp ? View.VISIBLE : View.GONE);

        // For example, alpha 70 gives 0.7. This applies on top of the window's 0.8, so it shows at
        // about 0.56.
        mCompassLayout.setAlpha(mAlpha / (float) MAX_ALPHA);
    }

    /** Shows the controller panel while Controller is on and CompassActivity is not open. */
    private void updateController() {
        // The panel shows only when both hold. For example, with Controller on and the screen open
        // it stays hidden until ACTION_ACTIVITY_DESTROY.
        boolean show = mController && !mActivityOpen;
        if (show && !mControllerShown) {
            // Unlike the crosshair, this window is touchable. Not being focusable also lets
            // touches outside the panel reach the app below.
            WindowManager.LayoutParams params = overlayParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            mWindowManager.addView(mControllerLayout, params);
        } else if (!show && mControllerShown) {
            mWindowManager.removeView(mControllerLayout);
        }
        // Set after the add or remove, so it records the window's real state for the next call and
        // for onDestroy.
        mControllerShown = show;
    }

    private void changeSize(int delta) {
        // Clamped to 0..MAX_SIZE. For example, 495 + 10 gives 500, and 5 - 10 gives 0.
        mSize = Math.max(0, Math.min(MAX_SIZE, mSize + delta));
        updateCompass();
        Intent update = new Intent(CompassActivity.ACTION_UPDATE_COMPASS_SIZE);
        update.putExtra("Size", mSize);
        report(update);
    }

    private void changeAlpha(int delta) {
        // Clamped to 0..MAX_ALPHA; 0 hides the crosshair, because the layout is drawn fully
        // transparent.
        mAlpha = Math.max(0, Math.min(MAX_ALPHA, mAlpha + delta));
        updateCompass();
        Intent update = new Intent(CompassActivity.ACTION_UPDATE_COMPASS_ALPHA);
        update.putExtra("Alpha", mAlpha);
        report(update);
    }

    /**
     * Moves to the favourite after the current compass in compass_list (",3,12," style), or to the
     * first one when the current compass is not a favourite, and stores it as
     * SelectCompassAdapter does.
     */
    private void nextFavourite() {
        List<Integer> favourites = new ArrayList<>();
        // split drops trailing empty strings but keeps a leading one. ",3,12," gives "", "3",
        // "12", and the isEmpty check skips the "". The default "," gives no entries.
        for (String id : mSharedPreferences.getString("compass_list", ",").split(",")) {
            if (!id.isEmpty())
                favourites.add(Integer.parseInt(id));
        }
        if (favourites.isEmpty()) {
            Toast.makeText(this, "请先在选择准星中长按收藏", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, with favourites [3, 12], current 12 gives index (1 + 1) % 2 = 0, so 3.
        // Current 5 is not a favourite, so indexOf gives -1 and index 0, so 3.
        mCompassId = favourites.get((favourites.indexOf(mCompassId) + 1) % favourites.size());
        // Ids 22 upward are the pro compasses, as in SelectCompassActivity.
        mSharedPreferences.edit()
                .putInt("compass_type", mCompassId > 21 ? 1 : 0)
                .putInt("compass_id", mCompassId)
                .apply();
        updateCompass();
    }

    /** Tells CompassActivity (its switch goes off) and stops. */
    private void close() {
        // The activity is told first; stopSelf then leads to onDestroy, which removes the windows
        // and unregisters the receiver.
        report(new Intent(CompassActivity.ACTION_UPDATE_SERVICE));
        stopSelf();
    }

    private void report(Intent intent) {
        // Limits delivery to this app's own receivers.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Called on every create. Creating a channel whose id already exists does not make a
            // second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "游戏准星", NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_IMMUTABLE exists from Android 6 and is required for apps targeting Android 12 and
        // later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Different request codes (0 and 1) and actions keep the two PendingIntents apart, so
        // FLAG_UPDATE_CURRENT on one does not replace the other.
        PendingIntent set = PendingIntent.getService(this, 0,
                new Intent(this, CompassService.class).setAction(ACTION_NOTIFICATION_SET), flags);
        PendingIntent close = PendingIntent.getService(this, 1,
                new Intent(this, CompassService.class).setAction(ACTION_NOTIFICATION_CLOSE), flags);
        // Ongoing, so the user cannot swipe the notification away while the overlay runs.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_compass)
                .setContentTitle("游戏准星运行中")
                .setContentText("状态栏控制：开关控制器或关闭准星")
                .setOngoing(true)
                .addAction(0, "控制器", set)
                .addAction(0, "关闭", close)
                .build();
    }
}
