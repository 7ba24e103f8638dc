/*
 * Receives finished results and moves their delivery off the calling thread. The manager
 * constructor registers an instance with NetUtilsNativeJniCallbacks. Each onFinish queues a task
 * on a one-thread executor that hands the result to the manager singleton. The manager then
 * invokes and removes the user callback. As a result, results reach the manager one at a time, in
 * arrival order, and the caller of onFinish returns without waiting.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsResultInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Listener callback.
 */
@MpaasClassInfo(
        ExportJarName = "api",
        Level = "framework",
        Product = "IoTSDK-Core",
        BundleName = "iotsdk-main-network"
)
public class NetUtilsCallbackListenerImpl implements NetUtilsCallbackListener{
    private final static String TAG = "NetUtilsCallbackListener";

    /**
     * One worker and an unbounded queue; with core timeout enabled below, the thread exits after
     * 60 seconds idle and is recreated on the next result.
     */
    private ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public NetUtilsCallbackListenerImpl() {
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }
    /**
     * Function used to notify the request finished.
     * This will be called in sdk callback to notify result.
     *
     * @param resultInfo
     *
     */
    @Override
    public void onFinish(final NetUtilsResultInfo resultInfo) {
        final NetUtilsManager manager = NetUtilsManagerFactory.getInstance();

        try {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    manager.onFinish(resultInfo);
                }
            });
        } catch (Throwable e) {
            // If submission fails, the result is only logged; the manager never sees it, and the
            // callback stays in its map.
            LogUtil.error(TAG, "[onFinish] exception.", e);
        }
    }
}
