package com.alipay.iot.sdk.core.service;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.iot.sdk.core.bundleapi.SdkBundleInvoker;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Heartbeat of the running service for the monitoring log: one line every HEARTBEAT_INTERVAL with
 * the package, the loaded iohub bundle version and the uptime. Started once; later starts do nothing.
 */
public class MdapHeartbeat {
    private static final String TAG = "MdapHeartbeat";
    private static final long HEARTBEAT_INTERVAL = 30 * 60 * 1000L;

    private Timer mTimer;

    public synchronized void start(final Context context) {
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer(TAG, true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                IoTLogger.i(TAG, "heartbeat " + context.getPackageName()
                        + ", bundle=" + SdkBundleInvoker.getLoadedBundleVersion()
                        + ", uptime=" + SystemClock.elapsedRealtime());
            }
        }, 0, HEARTBEAT_INTERVAL);
    }
}
