/*
 * Validates upload requests, submits them to the native uploader and keeps each caller's callback
 * in a concurrent map keyed by the returned task id. Construction registers a
 * DtnUploadCallbackListenerImpl bound to this instance, which reads that map to deliver events and
 * removes entries on completion. addUploadTask returns -1 for any failed check or thrown error,
 * and otherwise the native task id. cancelUploadTask only forwards ids above zero.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadRequest;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadService;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadNativeJni;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadNativeJniCallbacks;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadRequestModel;
import com.alipay.android.iot.iotsdk.transport.dtn.util.DtnUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 封装上传任务的服务.
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTUploadServiceImpl implements IoTUploadService {
    private static final String TAG = "IoTUploadServiceImpl";
    /**
     * Concurrent because entries are added here and removed on the listener's worker thread.
     */
    private Map<Integer, IoTUploadCallback> uploadCallbackMap = new ConcurrentHashMap<Integer, IoTUploadCallback>(4);

    public IoTUploadServiceImpl() {
        DtnUploadNativeJniCallbacks.getInstance().setUploadCallbackListener(new DtnUploadCallbackListenerImpl(this));
    }

    @Override
    public int addUploadTask(IoTUploadRequest uploadRequest) {
        // Stays -1 if conversion or the native call throws, so callers see the same failure value
        // as for a rejected request.
        int taskid = -1;
        if (uploadRequest == null) {
            LogUtil.error(TAG, "IoTUploadRequest is null");
            return -1;
        }

        if (uploadRequest.getUploadCallback() == null) {
            LogUtil.error(TAG, "upload callback is null");
            return -1;
        }

        // Only the field matching the request's mode is checked: content for memory data, path
        // otherwise; for example, a memory request with a 0-length array returns -1 even if a path
        // was also set.
        if (uploadRequest.isMemoryData()) {
            if (uploadRequest.getContent() == null || uploadRequest.getContent().length <= 0) {
                LogUtil.error(TAG, "upload content is null");
                return -1;
            }
        } else {
            if (uploadRequest.getFilePath() == null || uploadRequest.getFilePath().length() <= 0) {
                LogUtil.error(TAG, "upload file path is null");
                return -1;
            }
        }

        if (uploadRequest.getBizType() == null || uploadRequest.getBizType().length() <= 0) {
            LogUtil.error(TAG, "bizType is null");
            return -1;
        }

        try {
            DtnUploadRequestModel model = DtnUtils.convertModel(uploadRequest);
            // The native call and the put run under the same lock as getUploadCallbackMap, so an
            // event that arrives before the put waits until the callback is stored; if the call
            // throws, nothing is stored.
            synchronized (this) {
                taskid = DtnUploadNativeJni.addUploadTask(model);
                uploadCallbackMap.put(Integer.valueOf(taskid), uploadRequest.getUploadCallback());
            }

            // Memory uploads log the byte length instead of a path; for example, a 1024-byte array
            // logs ",memoryData,length:1024".
            String pathOrLenInfo;
            if (model.memoryData) {
                pathOrLenInfo = ",memoryData,length:" + model.content.length;
            } else {
                pathOrLenInfo = ",filePath:" + model.filePath;
            }
            LogUtil.debug(TAG, "addUploadTask,taskid:" + taskid + ",bizType:" + model.bizType + pathOrLenInfo);
        } catch (Throwable th) {
            LogUtil.error(TAG, "addUploadTask ex:" + th.toString());
        }

        return taskid;
    }

    @Override
    public void cancelUploadTask(int taskid) {
        // Ids of 0 or below, including the -1 failure value, are logged and ignored without
        // calling native code.
        if (taskid <= 0) {
            LogUtil.warn(TAG, "cancelUploadTask,taskid: " + taskid + " is invild.");
            return;
        }

        try {
            LogUtil.debug(TAG, "cancelUploadTask,taskid: " + taskid);
            DtnUploadNativeJni.cancelUploadTask(taskid);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[cancelUploadTask] Exception", e);
        }
    }

    /**
     * Returns the live map rather than a copy; callers change it directly, as the listener does
     * when a task completes.
     */
    public synchronized Map<Integer, IoTUploadCallback> getUploadCallbackMap() {
        return this.uploadCallbackMap;
    }
}
