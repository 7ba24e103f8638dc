/*
 * Receives upload events and hands each one to the caller's callback for that task id, looked up
 * in the service's map. Delivery runs on a single worker thread, so events are reported in arrival
 * order and never on the thread that raised them. A task's callback is removed from the map once
 * its completion is delivered, so later events for that id are ignored.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadCallbackListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 上传回调
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnUploadCallbackListenerImpl implements DtnUploadCallbackListener {
    private static final String TAG = "DtnUploadCallbackListenerImpl";
    private IoTUploadServiceImpl uploadService = null;
    private ThreadPoolExecutor threadPoolExecutor = null;

    public DtnUploadCallbackListenerImpl(IoTUploadServiceImpl uploadService) {
        this.uploadService = uploadService;
        // One core and one maximum thread with an unbounded queue keeps delivery serial;
        // allowCoreThreadTimeOut lets the idle thread end after 60 seconds.
        threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void onProgressUpdate(final int taskid, final long wholeSize, final int percent) {
        if (null == this.uploadService) {
            return;
        }

        final IoTUploadCallback bizCallback = this.uploadService.getUploadCallbackMap().get(taskid);
        // Events for unknown ids, or for ids already completed, are dropped without logging.
        if (null == bizCallback) {
            return;
        }

        try {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    bizCallback.onProgressUpdate(taskid, wholeSize, percent);
                }
            });
        } catch (Throwable th) {
            LogUtil.error(TAG, "[onProgressUpdate] exception.", th);
        }
    }

    @Override
    public void onComplete(final int taskid, final int errCode, final String errMsg, final String fileId) {
        if (null == this.uploadService) {
            return;
        }

        final IoTUploadCallback bizCallback = this.uploadService.getUploadCallbackMap().get(taskid);
        if (null == bizCallback) {
            return;
        }

        try {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Error code 0 means success and yields the file id; any other value is
                        // reported through onFailed.
                        if (errCode == 0) {
                            bizCallback.onSuccess(taskid, fileId);
                        } else {
                            bizCallback.onFailed(taskid, errCode, errMsg);
                        }
                    } finally {
                        // Placed in finally so the entry is removed even if the callback throws.
                        uploadService.getUploadCallbackMap().remove(taskid);
                    }
                }
            });
        } catch (Throwable th) {
            LogUtil.error(TAG, "[onComplete] exception.", th);
        }
    }
}
