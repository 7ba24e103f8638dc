/*
 * Lazily creates the single process-wide NetUtilsService, which forwards every call to the manager
 * singleton. Double-checked locking on the volatile field ensures that concurrent first callers
 * all get the same instance.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.api;

import com.alipay.android.iot.iotsdk.transport.netutils.biz.NetUtilsServiceImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "framework",
    Product = "IoTSDK-Core",
    BundleName = "iotsdk-main-network"
)
public class NetUtilsServiceFactory {
    /** This is the singleton service instance. */
    private static volatile NetUtilsService service = null;

    private NetUtilsServiceFactory() {
    }

    public static final NetUtilsService getInstance() {
        if (service != null) {

            return service;
        }

        // Second check under the class lock, because another thread may have created the instance
        // after the first unlocked check.
        synchronized (NetUtilsService.class) {
            if (service != null) {

                return service;
            }
            service = new NetUtilsServiceImpl();
        }

        return service;
    }
}
