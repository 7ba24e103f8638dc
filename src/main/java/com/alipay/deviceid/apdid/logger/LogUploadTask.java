/*
 * Runs LogUploader.uploadPendingLogs on the thread started by LogClient.uploadLog, logging any
 * Exception so it does not escape the thread's run method.
 */
package com.alipay.deviceid.apdid.logger;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
final class LogUploadTask implements Runnable {
    final LogUploader uploader;

    LogUploadTask(LogUploader logUploader) {
        this.uploader = logUploader;
    }

    @Override
    public final void run() {
        try {
            this.uploader.uploadPendingLogs();
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
