/*
 * Starts downloads through the native layer and keeps each task's callback in a map keyed by the
 * native task id. Construction registers a listener that wraps this instance with the native
 * callback dispatcher. That listener reads the map on every event and removes an entry when its
 * task completes. addTask returns -1 when the request or its callback is missing, or when any step
 * throws.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadRequest;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadService;
import com.alipay.android.iot.iotsdk.transport.dtn.download.jni.DtnDownloadNativeJni;
import com.alipay.android.iot.iotsdk.transport.dtn.download.jni.DtnDownloadNativeJniCallbacks;
import com.alipay.android.iot.iotsdk.transport.dtn.download.jni.DtnDownloadRequestModel;
import com.alipay.android.iot.iotsdk.transport.dtn.util.DtnUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * download service
 * <p>Note: obtain instance via IoTDownloadFactory.getInstance</p>
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTDownloadServiceImpl implements IoTDownloadService {
    private static final String TAG = "IoTDownloadServiceImpl";

    /**
     * This is a ConcurrentHashMap because addTask writes to it while the listener's worker thread
     * removes entries.
     */
    private Map<Integer, IoTDownloadCallback> callbackMap;

    public IoTDownloadServiceImpl() {
        callbackMap = new ConcurrentHashMap<Integer, IoTDownloadCallback>(4);
        DtnDownloadNativeJniCallbacks.getInstance().setDtnDownloadCallbackListener(new DtnDownloadCallbackListenerImpl(this));
    }

    /**
     * cmd for add download task.
     *
     * @param request
     * @return
     */
    @Override
    public int addTask(IoTDownloadRequest request) {
        // Stays -1 if conversion or the native call throws, so the caller gets -1 and no callback
        // is stored.
        int id = -1;
        if (request == null) {
            LogUtil.warn(TAG, "request is null");
            return -1;
        }

        if (request.getDownloadCallback() == null) {
            LogUtil.warn(TAG, "download callback is null");
            return -1;
        }

        try {
            // convert request-> model, create DtnDownloadNativeJni.addTask
            DtnDownloadRequestModel requestModel = DtnUtils.convertModel(request);
            // The native call and the put run under the same lock as getCallBackMap, so an event
            // that arrives before the put waits until the callback is stored.
            synchronized (this) {
                id = DtnDownloadNativeJni.addTask(requestModel);
                callbackMap.put(id, request.getDownloadCallback());
            }
            LogUtil.debug(TAG, "addTask,taskid:" + id + ",url: " + requestModel.url + ",path: " + requestModel.path);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[addTask] Exception.", e);
        }
        return id;
    }

    /**
     * cmd for cancel download task.
     *
     * @param taskid
     */
    @Override
    public void cancelTask(int taskid) {
        // Ids at or below zero, including the -1 that addTask returns on failure, never reach the
        // native layer. Cancelling leaves the stored callback in place; entries are removed only
        // by the listener when a completion event arrives.
        if (taskid <= 0) {
            LogUtil.warn(TAG, "taskid: " + taskid + " is invild.");
            return;
        }

        try {
            LogUtil.debug(TAG, "cancelTask,taskid: " + taskid);
            DtnDownloadNativeJni.cancelTask(taskid);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[cancelTask] Exception.", e);
        }
    }

    /**
     * Only obtaining the map is locked. Reads and removals on the returned map happen outside the
     * lock.
     */
    public synchronized Map<Integer, IoTDownloadCallback> getCallBackMap() {
        return callbackMap;
    }
}
