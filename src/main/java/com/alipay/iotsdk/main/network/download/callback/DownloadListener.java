package com.alipay.iotsdk.main.network.download.callback;

import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 下载回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public interface DownloadListener {
    /**
     * 下载信息更新
     * @param downloadInfo
     */
    void onDownloading(DownloadInfo downloadInfo);

    /**
     * 暂停任务
     * @param id
     * @param targetId
     */
    void onPaused(String id, String targetId);

    /**
     * 等待任务
     * @param id
     * @param targetId
     */
    void onWaited(String id, String targetId);

    /**
     * 移除任务
     * @param id
     * @param targetId
     */
    void onRemoved(String id, String targetId);

    /**
     * 开始
     * @param downloadInfo
     */
    void onStart(DownloadInfo downloadInfo);

    /**
     * 下载成功
     * @param downloadInfo
     */
    void onDownloadSuccess(DownloadInfo downloadInfo);

    /**
     * 下载失败
     * @param downloadInfo
     */
    void onDownloadFailed(DownloadInfo downloadInfo);
}
