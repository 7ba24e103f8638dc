package com.alipay.iotsdk.main.network.download;

import android.content.Context;

import com.alipay.iotsdk.download.logger.DownloadLogger;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.callback.DownloadManager;
import com.alipay.iotsdk.main.network.download.config.Config;
import com.alipay.iotsdk.main.network.download.database.DownloadDBController;
import com.alipay.iotsdk.main.network.download.database.OTADownloadDBController;
import com.alipay.iotsdk.main.network.download.execute.DownloadResponse;
import com.alipay.iotsdk.main.network.download.execute.DownloadResponseImpl;
import com.alipay.iotsdk.main.network.download.execute.DownloadTaskImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download manager: one per process. Each download runs as a DownloadTaskImpl on a small pool
 * of workers; its rows live in download_info.db (OTADownloadDBController) and its events reach the
 * DownloadInfo's listener through DownloadResponseImpl. Tasks are keyed by the DownloadInfo's id.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public class DownloadManagerImpl implements DownloadManager {
    private static final int MAX_RUNNING_DOWNLOADS = 2;

    private static DownloadManagerImpl instance;

    private final Config config;
    private final DownloadDBController downloadDBController;
    private final DownloadResponse downloadResponse;
    private final ExecutorService executorService;
    private final Map<String, DownloadTaskImpl> tasks = new ConcurrentHashMap<String, DownloadTaskImpl>();

    private DownloadManagerImpl(Context context, Config config) {
        this.config = config;
        this.downloadDBController = new OTADownloadDBController(context);
        this.downloadResponse = new DownloadResponseImpl(downloadDBController);
        this.executorService = Executors.newFixedThreadPool(MAX_RUNNING_DOWNLOADS);
    }

    /**
     * The config is used when the manager is made, by the first call; a null config means the
     * defaults.
     */
    public static synchronized DownloadManagerImpl getInstance(Context context, Config config) {
        if (instance == null) {
            instance = new DownloadManagerImpl(context.getApplicationContext(), config != null ? config : new Config());
        }
        return instance;
    }

    /**
     * Starts the download from its first byte. Nothing happens while a task with this id runs.
     */
    @Override
    public void download(DownloadInfo downloadInfo) {
        if (downloadInfo == null || isRunning(downloadInfo.getId())) {
            return;
        }
        downloadInfo.setProgress(0);
        downloadInfo.setDownloadThreadInfos(null);
        downloadInfo.setException(null);
        submit(downloadInfo);
    }

    /**
     * A running task's own DownloadInfo first, else the stored row (without its ranges and
     * listener); null if neither.
     */
    @Override
    public DownloadInfo getDownloadById(String id) {
        DownloadTaskImpl task = tasks.get(id);
        if (task != null) {
            return task.getDownloadInfo();
        }
        return downloadDBController.getDownloadedInfoById(id);
    }

    @Override
    public DownloadInfo getDownloadByTargetId(String targetId) {
        for (DownloadTaskImpl task : tasks.values()) {
            if (targetId != null && targetId.equals(task.getDownloadInfo().getTargetId())) {
                return task.getDownloadInfo();
            }
        }
        return downloadDBController.getDownloadedInfoByTarget(targetId);
    }

    @Override
    public void pause(DownloadInfo downloadInfo) {
        DownloadTaskImpl task = tasks.get(downloadInfo.getId());
        if (task != null) {
            task.stop(DownloadInfo.STATUS_PAUSED);
        }
    }

    /**
     * Goes on from the bytes already in the file. Nothing happens while a task with this id runs.
     */
    @Override
    public void resume(DownloadInfo downloadInfo) {
        if (downloadInfo == null || isRunning(downloadInfo.getId())) {
            return;
        }
        downloadInfo.setException(null);
        submit(downloadInfo);
    }

    @Override
    public void remove(DownloadInfo downloadInfo, boolean isRemoveFile) {
        DownloadTaskImpl task = tasks.remove(downloadInfo.getId());
        if (task != null) {
            task.stop(DownloadInfo.STATUS_REMOVED);
        }
        downloadDBController.delete(downloadInfo);
        if (isRemoveFile && downloadInfo.getPath() != null) {
            new File(downloadInfo.getPath()).delete();
        }
        downloadInfo.setStatus(DownloadInfo.STATUS_REMOVED);
        downloadResponse.onStatusChanged(downloadInfo);
    }

    @Override
    public boolean isInDownloadingProcess(String targetId, String version) {
        for (DownloadTaskImpl task : tasks.values()) {
            DownloadInfo downloadInfo = task.getDownloadInfo();
            if (targetId != null && targetId.equals(downloadInfo.getTargetId())
                    && version != null && version.equals(downloadInfo.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public DownloadDBController getDownloadDataController() {
        return downloadDBController;
    }

    /**
     * Pauses every task (each records how far it got) and lets the next getInstance make a new
     * manager.
     */
    @Override
    public void destroy() {
        for (DownloadTaskImpl task : tasks.values()) {
            task.stop(DownloadInfo.STATUS_PAUSED);
        }
        executorService.shutdown();
        synchronized (DownloadManagerImpl.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private boolean isRunning(String id) {
        DownloadTaskImpl task = tasks.get(id);
        return task != null && !task.isStopped();
    }

    private void submit(DownloadInfo downloadInfo) {
        final DownloadTaskImpl task = new DownloadTaskImpl(downloadInfo, downloadResponse, config);
        final String id = downloadInfo.getId();
        tasks.put(id, task);
        DownloadLogger.info("[Manager] download " + id + " queued: " + downloadInfo.getUri());
        task.waiting();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.start();
                } finally {
                    tasks.remove(id, task);
                }
            }
        });
    }
}
