package com.alipay.iotsdk.main.network.download.callback;

import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.database.DownloadDBController;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Contract for starting, pausing, resuming and removing downloads, with lookups by task id or by
 * target id. getDownloadDataController exposes the storage layer that backs these tasks.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public interface DownloadManager {
    /**
     * 下载
     * @param downloadInfo
     */
    void download(DownloadInfo downloadInfo);

    /**
     * 根据id获取下载信息
     * @param id
     * @return
     */
    DownloadInfo getDownloadById(String id);

    /**
     * 根据目标id获取下载信息
     * @param targetId
     * @return
     */
    DownloadInfo getDownloadByTargetId(String targetId);

    /**
     * 暂停
     * @param downloadInfo
     */
    void pause(DownloadInfo downloadInfo);

    /**
     * 恢复
     * @param downloadInfo
     */
    void resume(DownloadInfo downloadInfo);

    /**
     * 移除
     * @param downloadInfo
     * @param isRemoveFile
     */
    void remove(DownloadInfo downloadInfo, boolean isRemoveFile);

    /**
     * 是否在下载中
     * @param targetId
     * @param version
     * @return
     */
    boolean isInDownloadingProcess(String targetId, String version);

    /**
     * 获取下载数据控制中心
     * @return
     */
    DownloadDBController getDownloadDataController();

    /**
     * 销毁
     */
    void destroy();
}
