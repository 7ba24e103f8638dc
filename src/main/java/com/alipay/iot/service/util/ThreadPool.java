/*
 * Holds one process-wide cached thread pool, created when the class loads and shared by every
 * caller. It reuses idle threads and creates new ones without limit.
 */
package com.alipay.iot.service.util;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ThreadPool {

    private static ExecutorService mThreadPool;

    static {
        mThreadPool = Executors.newCachedThreadPool();
    }

    public static ExecutorService getThreadPool() {
        return mThreadPool;
    }
}
