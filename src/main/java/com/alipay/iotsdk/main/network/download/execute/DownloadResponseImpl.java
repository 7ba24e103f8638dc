/*
 * Saves each download status change to the database and then forwards it to the download's
 * listener on the Android main thread. onStatusChanged can be called from any thread. Unless the
 * status is 7, it writes the DownloadInfo and its per-thread records through the
 * DownloadDBController. It then posts the same object in a Message to a Handler bound to the main
 * Looper. The handler reads the status from that object only when the message is handled, maps
 * each known code to one listener callback and ignores other codes.
 */
package com.alipay.iotsdk.main.network.download.execute;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alipay.iotsdk.download.logger.DownloadLogger;
import com.alipay.iotsdk.main.network.download.bean.DownloadException;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.bean.DownloadThreadInfo;
import com.alipay.iotsdk.main.network.download.database.DownloadDBController;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: DownloadResponseImpl which implement the class DownloadResponse
 */
@MpaasClassInfo(ExportJarName = "download", Level = "framework", BundleName = "iotsdk-main-network", Product = "IoTSDK-Core")
public class DownloadResponseImpl implements DownloadResponse {
    private static final String TAG = "IoT-DownloadResponseImpl";

    /**
     * Target of every database write made by onStatusChanged; the caller supplies it at
     * construction.
     */
    private final DownloadDBController downloadDBController;

    /**
     * Bound to the main Looper, so every listener callback runs on the main thread, whichever
     * thread reported the change.
     */
    private final Handler handler;


    public DownloadResponseImpl(DownloadDBController downloadDBController) {

        this.downloadDBController = downloadDBController;

        // 用于处理主消息线程与子线程之间的消息传递。
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Only messages posted by onStatusChanged reach this handler, so obj is always the
                // DownloadInfo reference itself, not a snapshot of it.
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                int status = downloadInfo.getStatus();

                // Each status code selects exactly one listener method, for example 4 calls
                // onPaused and 5 calls onDownloadSuccess; a code not listed here falls to default
                // and nothing is called.
                switch (status) {
                    case 3:
                        // The listener may be absent, so every case checks it for null before
                        // calling it.
                        if (downloadInfo.getDownloadListener() != null) {
                            downloadInfo.getDownloadListener().onWaited
                                    (downloadInfo.getId(), downloadInfo.getTargetId());
                        }
                        break;
                    case 1:
                        if (downloadInfo.getDownloadListener() != null) {
                            downloadInfo.getDownloadListener().onStart(downloadInfo);
                        }
                        break;
                    case 2:
                        if (downloadInfo.getDownloadListener() != null) {
                            downloadInfo.getDownloadListener().onDownloading(downloadInfo);
                        }
                        break;
                    case 4:
                        if (downloadInfo.getDownloadListener() != null) {
                            downloadInfo.getDownloadListener().onPaused(downloadInfo.getId(), downloadInfo.getTargetId());
                        }
                        break;
                    case 7:
                        if (downloadInfo.getDownloadListener() != null) {
                            downloadInfo.getDownloadListener().onRemoved(downloadInfo.getId(), downloadInfo.getTargetId());
                        }
                        break;
                    case 6:
                        if (downloadInfo.getDownloadListener() != null) {
                            downloadInfo.getDownloadListener().onDownloadFailed(downloadInfo);
                        }
                        break;
                    case 5:
                        // Completion is the only status that is also written to the Android log
                        // before the listener is notified.
                        Log.i("sdk-download", " download complete notification info { " + downloadInfo.getId() + ", " + downloadInfo.getTargetId() + "}");
                        if (downloadInfo.getDownloadListener() != null) {
                            downloadInfo.getDownloadListener().onDownloadSuccess(downloadInfo);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    public void onStatusChanged(DownloadInfo downloadInfo) {
        DownloadLogger.info("[Status] Download " + downloadInfo.getTargetId() + " status changed to " + downloadInfo.getStatus());

        // Status 7 is the one that leads to onRemoved, and for it no database row is written; only
        // the listener is notified.
        if (downloadInfo.getStatus() != 7) {
            // 更新 DB 数据
            DownloadLogger.info("[DataBase] update download info data");
            downloadDBController.updateDBDownloadInfo(downloadInfo);
            // A download may have no per-thread records, in which case only the main row is
            // updated.
            if (downloadInfo.getDownloadThreadInfos() != null) {
                for (DownloadThreadInfo downloadThreadInfo : downloadInfo.getDownloadThreadInfos()) {
                    // 更新线程下载信息，如线程下载进度及镜像信息
                    DownloadLogger.info("[DataBase] update download info thread data= " + downloadThreadInfo.getId());
                    downloadDBController.updateDBDownloadThread(downloadThreadInfo);
                }
            }
        }

        // 将消息发送到消息队列中
        final Message message = handler.obtainMessage(downloadInfo.getId().hashCode());
        message.obj = downloadInfo;
        message.sendToTarget();
    }

    @Override
    public void handleException(DownloadException e) {
    }
}
