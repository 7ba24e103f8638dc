/*
 * Receives upload events per task id: progress with total size and percent, then completion with
 * error code, message and file id.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface DtnUploadCallbackListener {
    void onProgressUpdate(int taskid, long wholeSize, int percent);

    void onComplete(int taskid, int errCode, String errMsg, String fileId);
}
