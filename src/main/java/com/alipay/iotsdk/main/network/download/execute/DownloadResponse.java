/*
 * Callback contract through which download code reports each status change of a DownloadInfo and
 * passes on DownloadExceptions; each implementation decides how those reports are stored and
 * delivered to listeners.
 */
package com.alipay.iotsdk.main.network.download.execute;

import com.alipay.iotsdk.main.network.download.bean.DownloadException;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: Abstract DownloadResponse which handle response
 */
@MpaasClassInfo(ExportJarName = "download", Level = "framework", BundleName = "iotsdk-main-network", Product = "IoTSDK-Core")
public interface DownloadResponse {
    /**
     * 下载状态改变时[回调]
     *
     * @param downloadInfo download info
     */
    void onStatusChanged(DownloadInfo downloadInfo);

    void handleException(DownloadException e);
}
