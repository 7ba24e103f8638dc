/*
 * Runs one download by building an IoTDownloadRequest from the DownloadInfo, giving it to the
 * shared IoTDownloadFactory, and then acting as that request's callback. run() lowers the thread
 * priority and calls doExecuteDownload. Results arrive later through onProgressUpdate, onSuccess
 * and onFailed, which record progress on the DownloadThreadInfo and report it to the
 * DownloadProgressListener. For a few status codes, onFailed resubmits the request while the retry
 * budget from Config lasts. Any other failure, or a failure after the budget runs out, is passed
 * on as a DownloadException.
 */
package com.alipay.iotsdk.main.network.download.execute;

import android.os.Process;

import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadFactory;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadRequest;
import com.alipay.iotsdk.download.logger.DownloadLogger;
import com.alipay.iotsdk.main.network.download.bean.DownloadException;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.bean.DownloadThreadInfo;
import com.alipay.iotsdk.main.network.download.config.Config;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.InputStream;
import java.util.Map;

/**
 * @desc: DownloadThread which execute download request
 */
@MpaasClassInfo(ExportJarName = "download", Level = "framework", BundleName = "iotsdk-main-network", Product = "IoTSDK-Core")
public class DownloadThread implements Runnable, IoTDownloadCallback {

    public static final String TAG = "DownloadThread";

    private final DownloadThreadInfo downloadThreadInfo;
    private final DownloadResponse downloadResponse;
    private final Config config;
    private final DownloadInfo downloadInfo;
    private final DownloadProgressListener downloadProgressListener;
    private InputStream inputStream;
    private long lastProgress;
    /**
     * Retries still allowed for this thread; onFailed decrements it each time it resubmits.
     */
    private int retryDownloadCount;


    public DownloadThread(
            DownloadThreadInfo downloadThreadInfo,
            DownloadResponse downloadResponse,
            Config config,
            DownloadInfo downloadInfo,
            DownloadProgressListener downloadProgressListener
    ) {
        this.downloadThreadInfo = downloadThreadInfo;
        this.downloadResponse = downloadResponse;
        this.config = config;
        // Copied per instance, so each DownloadThread has its own retry budget.
        this.retryDownloadCount = config.getRetryDownloadCount();
        this.downloadInfo = downloadInfo;
        this.lastProgress = downloadThreadInfo.getProgress();
        this.downloadProgressListener = downloadProgressListener;

    }

    @Override
    public void run() {
        DownloadLogger.info("DownloadThread running ... ");
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // DownloadException must be unchecked, since doExecuteDownload declares no throws clause.
        // It is caught here only when raised while building or submitting the request; later
        // failures come through onFailed.
        try {
            doExecuteDownload();
        } catch (DownloadException downloadException) {
            DownloadLogger.info(" download exception : " + downloadException.getMessage());
            DownloadLogger.info("Download running exception");
            downloadProgressListener.onDownloadFailed(downloadException);
        }
    }

    @Override
    public void onProgressUpdate(int taskId, long totalLength, long length, int percentProgress) {
        DownloadLogger.info("[Downloading] onProgress taskId = " + taskId + " , download_process " + percentProgress);
        // Stores the byte count received, not the percentage, so the recorded progress is in
        // bytes.
        downloadThreadInfo.setProgress(length);
        downloadProgressListener.onProgress(percentProgress);
    }

    @Override
    public void onSuccess(int taskId, long size, String tempPath) {
        DownloadLogger.info("[Downloading] onDownloadSuccess taskId: " + taskId + " path: " + tempPath);
        DownloadLogger.info("onSuccess { task id : " + taskId + ", dataLen: " + size + " }");
        // Sets progress to the full size and reports 100 before the success callback, so the
        // listener sees completion first.
        downloadThreadInfo.setProgress(size);
        downloadProgressListener.onProgress(100);
        downloadProgressListener.onDownloadSuccess();
    }

    @Override
    public void onFailed(int taskId, int status, String msg) {
        DownloadLogger.info("[Downloading] onDownloadFailed taskId: " + taskId + " code: " + status + " msg : " + msg);
        // retry on recoverable error codes
        if (status == -500 || status == -501 || status == -502 || status == 11) {
            // The count is tested before it is decremented, so a budget of 2 allows two
            // resubmissions and the third failure is reported. At 0 the decrement leaves -1, which
            // the else branch resets to 0.
            if (retryDownloadCount-- > 0) {
                // The new request is submitted from the callback, not through run(), so an
                // exception thrown here is not caught by run's catch.
                doExecuteDownload();
                return;
            } else {
                retryDownloadCount = 0;
            }
        }
        // The exception carries the factory's status code and message to the listener.
        DownloadException downloadException = new DownloadException(status, msg);
        downloadProgressListener.onDownloadFailed(downloadException);

    }

    @Override
    public void onHeader(int taskId, int status, Map<String, String> respHeader) {
    }

    private void doExecuteDownload() {
        DownloadLogger.info("DownloadThread enter downloading process ...... ");
        // The remote URI and the local target path both come from the DownloadInfo.
        IoTDownloadRequest request = new IoTDownloadRequest(downloadInfo.getUri(), downloadInfo.getPath());

        // The configured connect timeout is used as the request's timeout.
        request.setTimeout(config.getConnectTimeout());
        request.setBizType("iot-ota");

        // 1002: SHA-256 digest, 1001: MD5 digest
        if (downloadInfo.getVerifyType() == 1002) {
            request.setSha256(downloadInfo.getDigest());
        } else if (downloadInfo.getVerifyType() == 1001) {
            request.setMd5(downloadInfo.getDigest());
        }

        // Registers this object, so the factory's results come back to this instance's callback
        // methods.
        request.setDownloadCallback(this);
        IoTDownloadFactory.getInstance().addTask(request);
    }

    @MpaasClassInfo(ExportJarName = "download", Level = "framework", BundleName = "iotsdk-main-network", Product = "IoTSDK-Core")
    public interface DownloadProgressListener {

        void onDownloadFailed(DownloadException downloadException);

        void onDownloadSuccess();

        void onProgress(int progress);
    }
}
