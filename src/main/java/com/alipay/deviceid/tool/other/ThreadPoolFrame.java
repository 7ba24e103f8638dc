package com.alipay.deviceid.tool.other;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared pool for background checks (dynamic detection). Its threads are daemons, so they never keep
 * the process alive.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class ThreadPoolFrame {
    private static volatile ThreadPoolFrame instance;
    private final ExecutorService executor;

    private ThreadPoolFrame() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "apdid-pool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static ThreadPoolFrame getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolFrame.class) {
                if (instance == null) {
                    instance = new ThreadPoolFrame();
                }
            }
        }
        return instance;
    }

    public void normalExecute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (Throwable e) {
            Logger.e("ThreadPoolFrame", e);
        }
    }
}
