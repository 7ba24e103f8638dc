/*
 * Runs a callback repeatedly on a dedicated HandlerThread named "CloudDeviceCapture". start()
 * creates the thread and queues the first signal mDelay ms ahead. Each signal runs the callback
 * and then queues the next one, so with a delay of 5000 and a callback that takes 1 s, the runs
 * start at 5 s, 11 s, 17 s and so on. stop() removes the pending signal, restart() queues a new
 * one, and destroy() ends the thread. start() must come first, because every other method uses
 * mInternalHandler.
 */
package com.alipay.iotsdk.base.datadriver.biz.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class EventUtils implements Handler.Callback {
    private static final int MSG_SEND_SIGNAL = 0;
    private Runnable    callBack;
    private Handler     mInternalHandler;
    private HandlerThread mInternalThread;
    private long mDelay;

    public EventUtils(Runnable runnable, long delayMillis) {
        callBack = runnable;
        mDelay = delayMillis;

    }

    /**
     * Runs the runnable on the same thread as the callback, so the two never overlap.
     */
    public boolean runOnEventThread(Runnable runnable) {
        return mInternalHandler.post(runnable);
    }

    public void start() {
        mInternalThread = new HandlerThread("CloudDeviceCapture");
        mInternalThread.start();

        mInternalHandler = new Handler(mInternalThread.getLooper(), this);

        mInternalHandler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
    }

    public void stop() {
        mInternalHandler.removeMessages(MSG_SEND_SIGNAL);
    }

    public void destroy() {
        stop();
        // quit() drops any queued messages, and the thread then ends.
        mInternalThread.quit();
        mInternalThread = null;
        mInternalHandler = null;
        callBack = null;
    }

    /**
     * Pair this with stop(). If a signal is still pending, this queues another one, and both then
     * keep rescheduling.
     */
    public void restart() {
        mInternalHandler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEND_SIGNAL:
                if (callBack != null)
                    callBack.run();
                // destroy() nulls the field, so after destroy() the check ends the chain instead
                // of queuing another signal.
                Handler handler = mInternalHandler;
                if (handler != null)
                    handler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
        }
        return false;
    }
}
