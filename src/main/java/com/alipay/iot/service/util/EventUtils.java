/*
 * Fires a Runnable repeatedly on a dedicated HandlerThread, waiting mDelay milliseconds between
 * runs. start must come first: it creates the thread and handler and queues the first signal. Each
 * signal runs the callback and then queues the next one, so the period counts from the end of a
 * run. With a 1000 ms delay and a 200 ms callback, runs start near 1000 ms, 2200 ms and so on.
 * stop cancels the pending signal, restart resets the countdown, and destroy also quits the thread
 * and drops the callback.
 */
package com.alipay.iot.service.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Timer utils
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class EventUtils implements Handler.Callback {
    private static final int MSG_SEND_SIGNAL = 0;
    private Runnable callBack;
    private long mDelay;

    private HandlerThread mInternalThread;
    private Handler mInternalHandler;
    private volatile boolean mRunning;

    public EventUtils(Runnable callBack, long delay) {
        this.callBack = callBack;
        mDelay = delay;
    }

    /**
     * Queues r on the timer's thread, so it never runs at the same time as the callback. This is
     * only valid between start and destroy, because the handler is null outside that span.
     */
    public boolean runOnEventThread(Runnable r) {
        return mInternalHandler.post(r);
    }

    public void start() {
        mInternalThread = new HandlerThread("CloudDeviceCapture");
        mInternalThread.start();
        mInternalHandler = new Handler(mInternalThread.getLooper(), this);
        mRunning = true;
        mInternalHandler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
    }

    /**
     * This is synchronized with the reschedule block in handleMessage, so once stop returns no new
     * signal can be queued.
     */
    public synchronized void stop() {
        mRunning = false;
        mInternalHandler.removeMessages(MSG_SEND_SIGNAL);
    }

    public synchronized void destroy() {
        stop();
        mInternalThread.quit();
        mInternalThread = null;
        mInternalHandler = null;
        callBack = null;
    }

    public synchronized void restart() {
        mRunning = true;
        // Clearing first keeps at most one signal pending. With a 1000 ms delay, a restart 400 ms
        // into a period moves the next run to 1400 ms.
        mInternalHandler.removeMessages(MSG_SEND_SIGNAL);
        mInternalHandler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEND_SIGNAL:
                // The callback is read once into a local, so a concurrent destroy cannot null it
                // between the check and the run.
                Runnable cb = callBack;
                if (cb != null) {
                    cb.run();
                }
                synchronized (this) {
                    if (mRunning && mInternalHandler != null) {
                        mInternalHandler.removeMessages(MSG_SEND_SIGNAL);
                        mInternalHandler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
                    }
                }
                break;
        }
        return false;
    }


}
