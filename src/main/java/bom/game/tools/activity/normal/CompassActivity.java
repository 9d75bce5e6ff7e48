/*
 * Settings screen for the overlay run by CompassService. A switch starts or stops the service, and
 * icons, two seek bars and a color card edit its controller, lamp, size, alpha and color. Settings
 * live in the "GameTools_Compass" preferences. While the switch is off, controller, lamp, size and
 * alpha edits are written there; while it is on, the same edits go to the running service as
 * broadcasts instead. A receiver registered in onCreate and removed in onDestroy lets the service
 * push its own changes back into these controls, and every resume re-checks the overlay and, on
 * Android 13 and later, notification permission.
 */
package bom.game.tools.activity.normal;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.graphics.drawable.DrawableCompat;

import bom.game.tools.R;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityCompassBinding;
import bom.game.tools.service.CompassService;
import bom.game.tools.util.ShowDialogAlert;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.List;

/**
 * The preferences, the switch state and the receiver are shared by every listener set up in
 * onCreate.
 */
public class CompassActivity extends BaseAppCompatActivity {
    /**
     * Actions the service sends back to this screen. The set intent carries its boolean under its
     * own action string as key, and the size and alpha intents carry theirs under "Size" and
     * "Alpha".
     */
    public static final String ACTION_UPDATE_SERVICE = "bom.game.tools.ui.activity.CompassActivity.action_update_service";
    public static final String ACTION_UPDATE_COMPASS_SET = "bom.game.tools.ui.activity.CompassActivity.action_update_compass_set";
    public static final String ACTION_UPDATE_COMPASS_SIZE = "bom.game.tools.ui.activity.CompassActivity.action_update_compass_size";
    public static final String ACTION_UPDATE_COMPASS_ALPHA = "bom.game.tools.ui.activity.CompassActivity.action_update_compass_alpha";
    private ActivityCompassBinding mBinding;
    private SharedPreferences            mSharedPreferences;
    private SharedPreferences.Editor     mEdit;
    /**
     * Current on/off state of the controller and lamp icons. It is loaded from preferences, then
     * flipped only by the icon clicks or the set broadcast, and handed to the service as extras
     * when it starts.
     */
    private boolean                      mController;
    private boolean                      mLamp;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver            updateReceiver;

    /**
     * 获取一个服务是否运行的方法
     *
     * @return 若服务开启返回true, 若服务关闭则返回false
     */
    private boolean isServiceRunning(String serviceName) {
        // Compares the full class name against each running service and stops at the first match;
        // no match or an empty list leaves the result false.
        boolean isRunning = false;// 定义一个boolean值，用来判断否在运行时服务在运行
        //获得ActivityManager服务的对象
        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        //通过调用ActivityManager的getRunningServices()方法获得系统里所有正在运行的服务
        //取得的值为一个List<RunningServiceInfo>对象
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // 判断服务队列中是否有指定的服务
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            if (serviceName.equals(serviceInfo.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * Tints the image's current drawable in place, with colorPrimary when highlighted and
     * colorBlack otherwise, then sets it back on the view.
     */
    private void setIconColor(ImageView imageView, boolean highlighted) {
        Drawable drawable = imageView.getDrawable();
        int colorBlack = getResources().getColor(R.color.colorBlack, null);
        DrawableCompat.setTint(drawable, highlighted ? getResources().getColor(R.color.colorPrimary, null) : colorBlack);
        imageView.setImageDrawable(drawable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCompassBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mSharedPreferences = getSharedPreferences("GameTools_Compass", Context.MODE_PRIVATE);
        mEdit = mSharedPreferences.edit();
        // This runs before any listener exists. If the service is already running,
        // ACTION_ACTIVITY_START tells it this screen is open; its counterpart is
        // ACTION_ACTIVITY_DESTROY in onDestroy.
        boolean hasServiceRun = isServiceRunning("bom.game.tools.service.CompassService");
        if (hasServiceRun)
            sendBroadcast(new Intent(CompassService.ACTION_ACTIVITY_START));

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The checked-change listener is attached only at the end of onCreate, so restoring the
        // real service state here neither starts nor stops the service.
        mBinding.sCompass.setChecked(hasServiceRun);

        //接收服务发来的状态更新
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_UPDATE_SERVICE.equals(intent.getAction())) {
                    // Unchecking the switch fires its listener, which calls stopService with the
                    // current settings.
                    mBinding.sCompass.setChecked(false);
                } else if (ACTION_UPDATE_COMPASS_SET.equals(intent.getAction())) {
                    // Only the flag and the icon tint change; nothing is saved or broadcast from
                    // here.
                    mController = intent.getBooleanExtra(ACTION_UPDATE_COMPASS_SET, false);
                    setIconColor(mBinding.ivSet, mController);
                } else if (ACTION_UPDATE_COMPASS_SIZE.equals(intent.getAction())) {
                    // setProgress notifies the seek bar listener when the value changes. With the
                    // switch on, that listener sends the value straight back to the service.
                    mBinding.sbSize.setProgress(intent.getIntExtra("Size", 200));
                } else if (ACTION_UPDATE_COMPASS_ALPHA.equals(intent.getAction())) {
                    mBinding.sbAlpha.setProgress(intent.getIntExtra("Alpha", 100));
                }
            }
        };

        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction(ACTION_UPDATE_SERVICE);
        updateFilter.addAction(ACTION_UPDATE_COMPASS_SET);
        updateFilter.addAction(ACTION_UPDATE_COMPASS_SIZE);
        updateFilter.addAction(ACTION_UPDATE_COMPASS_ALPHA);

        // Not exported, so only broadcasts sent within this app reach it.
        registerReceiver(updateReceiver, updateFilter, Context.RECEIVER_NOT_EXPORTED);

        // Defaults when nothing is stored are controller on, lamp on, alpha 100, size 200 and
        // colorPrimary. The seek bars take these values before their listeners are attached, so
        // loading them neither writes back nor broadcasts.
        mController = mSharedPreferences.getBoolean("Controller", true);
        mLamp = mSharedPreferences.getBoolean("Lamp", true);
        mBinding.sbAlpha.setProgress(mSharedPreferences.getInt("Alpha", 100));
        mBinding.sbSize.setProgress(mSharedPreferences.getInt("Size", 200));
        mBinding.cvColor.setCardBackgroundColor(mSharedPreferences.getInt("color", getResources().getColor(R.color.colorPrimary, null)));
        setIconColor(mBinding.ivSet, mController);
        setIconColor(mBinding.ivLamp, mLamp);

        mBinding.ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the switch on, the new state goes to the service by broadcast and is not
                // saved here. With it off, it is stored under "Controller" for later visits. In
                // both cases the next service start receives mController through its extras.
                mController = !mController;
                if (mBinding.sCompass.isChecked()) {
                    if (mController)
                        sendBroadcast(new Intent(CompassService.ACTION_OPEN_COMPASS_SET));
                    else
                        sendBroadcast(new Intent(CompassService.ACTION_CLOSE_COMPASS_SET));
                } else {
                    mEdit.putBoolean("Controller", mController).apply();
                }
                setIconColor(mBinding.ivSet, mController);
            }
        });

        //点击聚光灯
        mBinding.ivLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rule as the controller icon: broadcast while the switch is on,
                // otherwise stored under "Lamp".
                mLamp = !mLamp;
                if (mBinding.sCompass.isChecked()) {
                    if (mLamp)
                        sendBroadcast(new Intent(CompassService.ACTION_ACTIVITY_COMPASS_OPEN_LAMP));
                    else
                        sendBroadcast(new Intent(CompassService.ACTION_ACTIVITY_COMPASS_CLOSE_LAMP));
                } else {
                    mEdit.putBoolean("Lamp", mLamp).apply();
                }
                setIconColor(mBinding.ivLamp, mLamp);
            }
        });

        //滑动 设置大小
        mBinding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for every change, whether from the user or from setProgress. Each value
                // is either broadcast to the service or stored under "Size", never both.
                if (mBinding.sCompass.isChecked()) {
                    Intent intent = new Intent(CompassService.ACTION_ACTIVITY_COMPASS_SIZE);
                    intent.putExtra(CompassService.ACTION_ACTIVITY_COMPASS_SIZE, progress);
                    sendBroadcast(intent);
                } else {
                    mEdit.putInt("Size", progress).apply();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //滑动 设置透明度
        mBinding.sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same split as the size bar: broadcast with the switch on, otherwise saved under
                // "Alpha".
                if (mBinding.sCompass.isChecked()) {
                    Intent intent = new Intent(CompassService.ACTION_ACTIVITY_COMPASS_ALPHA);
                    intent.putExtra(CompassService.ACTION_ACTIVITY_COMPASS_ALPHA, progress);
                    sendBroadcast(intent);
                } else {
                    mEdit.putInt("Alpha", progress).apply();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //开启或关闭服务
        mBinding.sCompass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Start and stop both get an intent carrying the current settings. The color is
                // read from preferences because the picker always saves it, whatever the switch
                // state.
                Intent intent = new Intent(CompassActivity.this, CompassService.class);
                intent.putExtra("Controller", mController);
                intent.putExtra("Lamp", mLamp);
                intent.putExtra("Alpha", mBinding.sbAlpha.getProgress());
                intent.putExtra("Size", mBinding.sbSize.getProgress());
                intent.putExtra("color", mSharedPreferences.getInt("color", getResources().getColor(R.color.colorPrimary, null)));
                if (isChecked) {
                    startService(intent);
                } else {
                    stopService(intent);
                }
            }
        });
        mBinding.ivSelectCompass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(SelectCompassActivity.class);
            }
        });
        mBinding.cvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder.with(CompassActivity.this)
                        .setTitle("选择准星颜色")
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setPositiveButton("确定", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The chosen color is shown and saved every time. Only when the
                                // switch is on is it also broadcast as ACTION_COMPASS_COLOR.
                                mBinding.cvColor.setCardBackgroundColor(selectedColor);
                                mEdit.putInt("color", selectedColor).apply();
                                if (mBinding.sCompass.isChecked()) {
                                    Intent intent = new Intent(CompassService.ACTION_COMPASS_COLOR);
                                    intent.putExtra("color", selectedColor);
                                    sendBroadcast(intent);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from a settings screen checks the
        // permissions again.
        checkPermissions();
    }

    private void checkPermissions() {
        // Without the overlay permission the dialog cannot be cancelled. Refusing closes this
        // screen; accepting opens this package's overlay settings.
        if (!Settings.canDrawOverlays(this)) {
            ShowDialogAlert showDialog = new ShowDialogAlert(CompassActivity.this);
            showDialog.setCancelable(false);
            showDialog.setTitle("温馨提示");
            showDialog.setMassage("游戏准星需要悬浮窗权限,如果缺少权限将无法使用！请前往授权！");
            showDialog.setCancelButton("暂不授权", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog.dismiss();
                    finish();
                }
            });
            showDialog.setDefineButton("前往授权", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    showDialog.dismiss();
                }
            });
            showDialog.show();
        } else {
            // Reached only once the overlay permission is granted. On API 33 and later, a null
            // manager or disabled notifications shows an optional prompt whose cancel button only
            // closes the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 及以上版本
                // 检查通知权限
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager == null || !manager.areNotificationsEnabled()) {
                    ShowDialogAlert showDialog = new ShowDialogAlert(this);
                    showDialog.setCancelable(false);
                    showDialog.setTitle("温馨提示");
                    showDialog.setMassage("由于你是Android13用户，所以游戏准星需要通知权限,如果缺少权限将无法使用状态栏控制！请前往授权！\n可以不授权");
                    showDialog.setCancelButton("暂不授权", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialog.dismiss();
                        }
                    });
                    showDialog.setDefineButton("前往授权", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Opens this app's system details page, where notifications can be
                            // turned on.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                            showDialog.dismiss();
                        }
                    });
                    showDialog.show();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The switch state tells whether the service should still be running. If it is,
        // ACTION_ACTIVITY_DESTROY tells the service this screen has gone.
        unregisterReceiver(updateReceiver);
        if (mBinding.sCompass.isChecked()) {
            sendBroadcast(new Intent(CompassService.ACTION_ACTIVITY_DESTROY));
        }
    }
}
