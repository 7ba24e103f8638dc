package com.alipay.iot.sdk.iohub;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool the iohub managers run their rebinds on, off the caller's thread.
 */
public class ThreadPoolHelper {
    private static volatile ThreadPoolHelper sInstance;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static ThreadPoolHelper getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolHelper();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
