package com.alipay.iotsdk.main.network.download.database;

import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.bean.DownloadThreadInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Storage contract for download tasks and their per-thread progress rows. The id and target
 * lookups return a single task, and the status and unfinished queries return lists.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public interface DownloadDBController {
    /**
     * 根据状态获取下载信息
     * @param status
     * @return
     */
    List<DownloadInfo> getDownloadInfoByStatus(int status);

    /**
     * 获取所有未完成下载任务
     * @return
     */
    List<DownloadInfo> getAllUnFinishedInfo();

    /**
     * 根据任务id获取下载任务
     * @param id
     * @return
     */
    DownloadInfo getDownloadedInfoById(String id);

    /**
     * 根据目标id获取下载任务
     * @param targetId
     * @return
     */
    DownloadInfo getDownloadedInfoByTarget(String targetId);


    /**
     * 更新下载信息
     * @param downloadInfo
     */
    void updateDBDownloadInfo(DownloadInfo downloadInfo);

    /**
     * 更新线程信息
     * @param downloadThreadInfo
     */
    void updateDBDownloadThread(DownloadThreadInfo downloadThreadInfo);

    /**
     * 删除
     * @param downloadInfo
     */
    void delete(DownloadInfo downloadInfo);

    /**
     * 删除
     * @param threadInfo
     */
    void delete(DownloadThreadInfo threadInfo);
}
