package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.os.Looper;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A thread with a Looper and a chosen stack size. getLooper waits until the looper is ready.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class WorkerThread extends Thread {

    private Looper mLooper;

    public WorkerThread(String name, long stackSize) {
        super(null, null, name, stackSize);
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            mLooper = Looper.myLooper();
            notifyAll();
        }
        Looper.loop();
    }

    /**
     * Null when the thread was not started or has ended.
     */
    public Looper getLooper() {
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            while (isAlive() && mLooper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        return mLooper;
    }

    public boolean quit() {
        Looper looper = getLooper();
        if (looper != null) {
            looper.quit();
            return true;
        }
        return false;
    }
}
