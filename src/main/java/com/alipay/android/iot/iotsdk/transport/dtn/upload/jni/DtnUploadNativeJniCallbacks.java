/*
 * Routes upload progress and completion events, received as static calls, to a single listener
 * held by a lazily created process-wide instance. Each static method logs the event and fetches
 * the current listener through getInstance. If no listener is set, it drops the event with a
 * warning; otherwise it forwards the event and catches any Throwable, so a failing listener never
 * throws back to the caller. Register a listener through setUploadCallbackListener before events
 * arrive, or they are lost.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * upload jni
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnUploadNativeJniCallbacks {

    private static final String TAG = "UPJniCallbacks";

    private DtnUploadCallbackListener uploadCallbackListener;

    /**
     * Volatile so that a thread seeing a non-null reference outside the lock also sees a fully
     * built object.
     */
    private static volatile DtnUploadNativeJniCallbacks instance;

    public static DtnUploadNativeJniCallbacks getInstance() {
        if (instance != null) {
            return instance;
        }

        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        synchronized (DtnUploadNativeJniCallbacks.class) {
            if (instance != null) {
                return instance;
            }
            return instance = new DtnUploadNativeJniCallbacks();
        }
    }

    public DtnUploadCallbackListener getUploadCallbackListener() {
        return uploadCallbackListener;
    }

    /**
     * Replaces any earlier listener; passing null turns later events into logged warnings.
     */
    public void setUploadCallbackListener(DtnUploadCallbackListener callbackListener) {
        uploadCallbackListener = callbackListener;
    }

    /**
     * callback for upload progress
     * @param taskid
     * @param wholeSize
     * @param percent
     */
    public static void onProgressUpdate(int taskid, long wholeSize, int percent) {
        LogUtil.info(TAG, "onProgressUpdate,taskid:" + taskid + ",percent:" + percent + ",wholeSize:" + wholeSize);

        DtnUploadCallbackListener uploadCallbackListener = DtnUploadNativeJniCallbacks.getInstance().getUploadCallbackListener();
        if (uploadCallbackListener == null) {
            LogUtil.warn(TAG, "[onProgressUpdate] uploadCallbackListener is null.");
            return;
        }

        try {
            uploadCallbackListener.onProgressUpdate(taskid, wholeSize, percent);
        } catch (Throwable th) {
            LogUtil.error(TAG, "onProgressUpdate ex:" + th.toString());
        }

    }

    /**
     * callback for upload complete
     * @param taskid
     * @param errCode
     * @param errMsg
     * @param fileId
     */
    public static void onComplete(int taskid, int errCode, String errMsg, String fileId) {
        LogUtil.info(TAG, "onComplete,taskid:" + taskid + ",errCode:" + errCode + ",errMsg:" + errMsg + ",fileId:" + fileId);

        DtnUploadCallbackListener uploadCallbackListener = DtnUploadNativeJniCallbacks.getInstance().getUploadCallbackListener();
        if (uploadCallbackListener == null) {
            LogUtil.warn(TAG, "[onComplete] uploadCallbackListener is null.");
            return;
        }

        try {
            uploadCallbackListener.onComplete(taskid, errCode, errMsg, fileId);
        } catch (Throwable th) {
            LogUtil.error(TAG, "onComplete ex:" + th.toString());
        }

    }
}
