/*
 * Sends OTA info messages to IoTLogger.i under the single fixed tag sdk-ota-v3, so every caller's
 * log lines can be filtered together.
 */
package com.alipay.iotsdk.component.fota.biz.otautils;

import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * class ota logger
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class OTALogger {
    private static final String TAG = "sdk-ota-v3";

    /**
     * info record
     * @param info
     */
    public static void INFO(String info) {
        IoTLogger.i(TAG, info);
    }
}
