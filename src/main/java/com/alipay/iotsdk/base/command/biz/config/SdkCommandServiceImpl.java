/*
 * Starts the command subsystem and restores any persisted lock on start-up. start() launches
 * SystemCommandService, sets an alarm that relaunches it every minute, then re-shows the lock
 * overlay with the saved tip if both the stored flag and the system check say the device is
 * locked. registerProcessors binds to the same service and hands the processor to its binder once
 * connected. isWaitReboot exposes a flag held by Locker. onCreate and onDestroy are empty, so all
 * work starts in start().
 */
package com.alipay.iotsdk.base.command.biz.config;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.iot.service.commandcenter.IBaseCommandProcessor;
import com.alipay.iotsdk.base.command.api.SdkCommandService;
import com.alipay.iotsdk.base.command.biz.AbstractCommandBinder;
import com.alipay.iotsdk.base.command.biz.SystemCommandService;
import com.alipay.iotsdk.base.command.biz.common.LogHelper;
import com.alipay.iotsdk.base.command.biz.common.SystemCommandSharedPreferences;
import com.alipay.iotsdk.base.command.biz.lock.LockScreenWindow;
import com.alipay.iotsdk.base.command.biz.lock.Locker;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Command Service Implementation
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command",ExportJarName = "unknown", Level = "base-component",Product = "IoTSDK-Base")
public class SdkCommandServiceImpl extends SdkCommandService {

    private static final String TAG = SdkCommandServiceImpl.class.getSimpleName();

    @Override
    public void onCreate(SdkServiceManager sdkServiceManager) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        LogHelper.d(TAG, " SystemCommandService start");

        // The service is started at once; the alarm below repeats that start, and its first
        // trigger is the current time.
        startCommandService();
        startServiceByAlarm();

        // 启动即判断是否需要锁定系统
        Context context = getContext();
        // Both checks must hold: the stored "isLocked" flag (false when it was never written) and
        // the SystemTools lock check. If either is false, no overlay is shown.
        boolean isLocked = SystemCommandSharedPreferences.getBoolean(context, "isLocked", false);
        boolean lockEnable = SystemTools.isSystemLocked(getContext());
        if (lockEnable && isLocked) {
            // The saved lockTip is parsed by showWindow as JSON. The empty default fails to parse
            // there, which falls back to the original layout with no tip.
            final String tip = SystemCommandSharedPreferences.getString(context, "lockTip", "");
            LogHelper.d(TAG, "start lock activity, tip = " + tip);
            LockScreenWindow.getInstance().showWindow(tip);
        }
        LogHelper.d(TAG, " SystemCommandService Start isLocked:" + isLocked);
    }

    private void startCommandService() {
        Intent intent = new Intent(getContext(), SystemCommandService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On Android 8.0 (API 26) and later, startForegroundService is used; older releases use
        // plain startService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getContext().startForegroundService(intent);
        } else {
            getContext().startService(intent);
        }
    }

    /**
     * The RTC_WAKEUP alarm with a 60000 ms interval fires once a minute from the current
     * wall-clock time and wakes the device if it is asleep.
     */
    private void startServiceByAlarm() {
        // Alarm 保活
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getContext(), SystemCommandService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // From API 23 the PendingIntent is marked immutable; below that FLAG_UPDATE_CURRENT is
            // used. The same request code 0 and intent give an equal PendingIntent, so a later
            // start() replaces the alarm instead of adding another.
            pendingIntent = PendingIntent.getService(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // 每 60 秒重复启动一次服务
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, pendingIntent);
    }


    @Override
    public void registerProcessors(final IBaseCommandProcessor processor) {
        Intent intent = new Intent(getContext(), SystemCommandService.class);
        // BIND_AUTO_CREATE creates the service if needed. The binder it returns is cast to
        // AbstractCommandBinder so the processor can be registered on it, and each new connection
        // registers it again.
        getContext().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                LogHelper.d(TAG, "BindService connected");
                ((AbstractCommandBinder) iBinder).registerProcessors(processor);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean isWaitReboot() {
        // Reads the static Locker.needReboot directly, so the result is whatever Locker last set
        // in this process.
        return Locker.needReboot;
    }
}
