/*
 * Receiver interface for download events, each keyed by task id: byte progress and percent,
 * response status with headers, and a final completion with path and error details.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 下载回调监听
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface DtnDownloadCallbackListener {
    void onProgressUpdate(int dwid, long currentSize, long wholeSize, int percent);

    void onComplete(int dwid, long wholeSize, String filePath, int errCode, String errMsg);

    void onHeader(int dwid, int httpResponseCode, String[] headerStringArray);
}
