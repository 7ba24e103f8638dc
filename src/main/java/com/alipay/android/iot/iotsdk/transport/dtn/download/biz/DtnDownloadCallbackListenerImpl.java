/*
 * Receives native download events and forwards them to the caller's IoTDownloadCallback for that
 * task. Each event looks up the callback by task id in the service's map and drops the event if
 * none is stored. Otherwise it queues the call on a single worker thread, so callbacks run one at
 * a time in arrival order, off the native thread. A completion event is the last one delivered:
 * after running it the worker removes the callback, so any later events for that id are dropped.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.biz;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.download.jni.DtnDownloadCallbackListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnDownloadCallbackListenerImpl implements DtnDownloadCallbackListener {
    private static final String                 TAG = "DtnDownloadCallbackListenerImpl";
    private              IoTDownloadServiceImpl ioTDownloadServiceImpl = null;
    private              ThreadPoolExecutor     threadPoolExecutor     = null;

    public DtnDownloadCallbackListenerImpl(IoTDownloadServiceImpl ioTDownloadServiceImpl) {
        this.ioTDownloadServiceImpl = ioTDownloadServiceImpl;
        // One thread with an unbounded queue keeps events in order. Letting the core thread time
        // out allows it to end after 60 seconds idle and be recreated on the next event.
        threadPoolExecutor = new ThreadPoolExecutor(1, 1,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void onProgressUpdate(final int taskid, final long downloaded, final long wholeSize, final int percent) {
        if (ioTDownloadServiceImpl == null) {
            return;
        }

        final IoTDownloadCallback bizCallback = ioTDownloadServiceImpl.getCallBackMap().get(taskid);

        if (bizCallback == null) {
            return;
        }

        try {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The native event passes downloaded before wholeSize, while
                    // IoTDownloadCallback takes wholeSize first, so the two positions are swapped
                    // here.
                    bizCallback.onProgressUpdate(taskid, wholeSize, downloaded, percent);
                }
            });
        } catch (Throwable e) {
            LogUtil.error(TAG, "[onProgressUpdate] exception.", e);
        }
    }

    @Override
    public void onComplete(final int taskid, final long dataLen, final String path, final int errCode, final String errMsg) {
        if (ioTDownloadServiceImpl == null) {
            return;
        }

        final IoTDownloadCallback bizCallback = ioTDownloadServiceImpl.getCallBackMap().get(taskid);

        if (bizCallback == null) {
            return;
        }

        try {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An errCode of 0 means success; any other value, for example -2, goes to
                        // onFailed together with the native message.
                        if (0 == errCode) {
                            bizCallback.onSuccess(taskid, dataLen, path);
                        } else {
                            bizCallback.onFailed(taskid, errCode, errMsg);
                        }
                    } finally {
                        // Removing in finally drops the entry even when the caller's callback
                        // throws.
                        ioTDownloadServiceImpl.getCallBackMap().remove(taskid);
                    }
                }
            });
        } catch (Throwable e) {
            LogUtil.error(TAG, "[onComplete] exception.", e);
        }
    }

    @Override
    public void onHeader(final int taskid, final int httpStatus, String[] headerStrs) {
        if (ioTDownloadServiceImpl == null) {
            return;
        }

        final IoTDownloadCallback bizCallback = ioTDownloadServiceImpl.getCallBackMap().get(taskid);

        if (bizCallback == null) {
            return;
        }

        try {
            // The header array is converted on the calling thread before queuing, so the worker
            // only hands over the finished map.
            final HashMap<String, String> headerMap = new HashMap<String, String>(4);
            CommonUtil.convertHeadersStrings2Map(headerStrs, headerMap);
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    bizCallback.onHeader(taskid, httpStatus, headerMap);
                }
            });
        } catch (Throwable e) {
            LogUtil.error(TAG, "[onHeader] exception.", e);
        }
    }

};
