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

    public EventUtils(Runnable callBack, long delay) {
        this.callBack = callBack;
        mDelay = delay;
    }

    public boolean runOnEventThread(Runnable r) {
        return mInternalHandler.post(r);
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
        mInternalThread.quit();
        mInternalThread = null;
        mInternalHandler = null;
        callBack = null;
    }

    public void restart() {
        mInternalHandler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEND_SIGNAL:
                if (callBack != null) {
                    callBack.run();
                }
                mInternalHandler.sendEmptyMessageAtTime(MSG_SEND_SIGNAL, SystemClock.uptimeMillis() + mDelay);
                break;
        }
        return false;
    }


}
