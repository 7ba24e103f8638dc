/*
 * Sends download log text to the shared IoT logger at info level, always under the single fixed
 * tag below.
 */
package com.alipay.iotsdk.download.logger;

import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network",ExportJarName = "unknown",Level = "framework",Product = "IoTSDK-Core")
public class DownloadLogger {
    private static final String TAG = "sdk-download";

    public static void info(String log) {
        IoTLogger.i(TAG, log);
    }
}
