/*
 * Lazily creates the single NetUtilsManager shared by the service and the callback listener.
 * Double-checked locking on the volatile field stops two managers from each registering their own
 * listener with the native callbacks.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
        ExportJarName = "api",
        Level = "framework",
        Product = "IoTSDK-Core",
        BundleName = "iotsdk-main-network"
)
public class NetUtilsManagerFactory {
    private static volatile NetUtilsManager manager = null;

    private NetUtilsManagerFactory() {
    }

    public static final NetUtilsManager getInstance() {
        if (manager != null) {
            return manager;
        }

        synchronized (NetUtilsManager.class) {
            if (manager != null) {
                return manager;
            }

            manager = new NetUtilsManagerImpl();
            return manager;
        }
    }
}
