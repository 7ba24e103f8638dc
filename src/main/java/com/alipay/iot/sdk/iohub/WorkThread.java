package com.alipay.iot.sdk.iohub;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread shared by the iohub managers for their delayed work (re-init and rebind).
 */
public class WorkThread {
    private static final String TAG = "WorkThread";
    private static Handler sHandler;

    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }
}
