/*
 * Lazily creates and hands out one shared upload service with double-checked locking; constructing
 * it registers the native upload listener, so the first call also sets up event delivery.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

import com.alipay.android.iot.iotsdk.transport.dtn.upload.biz.IoTUploadServiceImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTUploadFactory {
    /**
     * Volatile so the unlocked check sees a fully constructed service.
     */
    private static volatile IoTUploadService mUploadService;

    public static IoTUploadService getUploadService() {
        if (null != mUploadService) {
            return mUploadService;
        }

        synchronized (IoTUploadFactory.class) {
            if (null != mUploadService) {
                return mUploadService;
            }

            mUploadService = new IoTUploadServiceImpl();
            return mUploadService;
        }
    }
}
