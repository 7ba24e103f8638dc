/*
 * Routes download events from static entry points to a single listener held by a lazily created
 * singleton. Each of onProgressUpdate, onComplete and onHeader first logs the event. It then reads
 * the current listener through getInstance. If no listener is set, it drops the event with a
 * warning; otherwise it calls the matching listener method and catches and logs anything it
 * throws. A listener must therefore be set with setDtnDownloadCallbackListener before events
 * arrive, or they are lost.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnDownloadNativeJniCallbacks {
    private static final String TAG = "DWJniCallbacks";

    /**
     * Volatile so the unlocked first check in getInstance sees a fully published instance.
     */
    private static volatile DtnDownloadNativeJniCallbacks instance = null;
    /**
     * Holds one listener at a time; a later set replaces the earlier one, and setting null turns
     * every event into a logged drop.
     */
    private DtnDownloadCallbackListener downloadCallbackListener;

    public static DtnDownloadNativeJniCallbacks getInstance() {
        if (instance != null) {
            return instance;
        }

        // The second check under the class lock stops two threads that both saw null from creating
        // two instances.
        synchronized (DtnDownloadNativeJniCallbacks.class) {
            if (instance != null) {
                return instance;
            }

            instance = new DtnDownloadNativeJniCallbacks();
            return instance;
        }
    }

    public DtnDownloadCallbackListener getDtnDownloadCallbackListener() {
        return downloadCallbackListener;
    }

    public void setDtnDownloadCallbackListener(DtnDownloadCallbackListener downloadCallbackListener) {
        this.downloadCallbackListener = downloadCallbackListener;
    }

    public static void onProgressUpdate(int dwid, long currentSize, long wholeSize, int percent) {
        LogUtil.info(TAG, "onProgressUpdate,taskid:" + dwid + ",percent:" + percent);
        DtnDownloadCallbackListener dtnDownloadCallbackListener = DtnDownloadNativeJniCallbacks.getInstance()
            .getDtnDownloadCallbackListener();
        if (dtnDownloadCallbackListener == null) {
            LogUtil.warn(TAG, "[onProgressUpdate] dtnDownloadCallbackListener is null.");
            return;
        }

        // Throwable is caught so a failing listener never propagates back into the caller of this
        // static method.
        try {
            dtnDownloadCallbackListener.onProgressUpdate(dwid, currentSize, wholeSize, percent);
        } catch (Throwable th) {
            LogUtil.error(TAG, "onProgressUpdate ex:" + th.toString());
        }
    }

    /**
     * The reported data length is passed on as the listener's wholeSize argument.
     */
    public static void onComplete(int dwid, long curDataLength, String path, int errCode, String msg) {
        LogUtil.info(TAG, "onComplete,taskid:" + dwid + ",dataLen:" + curDataLength + ",path:" + path + ",errCode:"
            + errCode + ",errMsg:" + msg);
        DtnDownloadCallbackListener dtnDownloadCallbackListener = DtnDownloadNativeJniCallbacks.getInstance()
            .getDtnDownloadCallbackListener();
        if (dtnDownloadCallbackListener == null) {
            LogUtil.warn(TAG, "[onComplete] dtnDownloadCallbackListener is null.");
            return;
        }

        try {
            dtnDownloadCallbackListener.onComplete(dwid, curDataLength, path, errCode, msg);
        } catch (Throwable th) {
            LogUtil.error(TAG, "onComplete ex:" + th.toString());
        }
    }

    public static void onHeader(int dwid, int httpResponseCode, String[] headerString) {
        LogUtil.debug(TAG, "onHeader,taskid:" + dwid + ",httpStatus:" + httpResponseCode);
        DtnDownloadCallbackListener dtnDownloadCallbackListener = DtnDownloadNativeJniCallbacks.getInstance()
            .getDtnDownloadCallbackListener();
        if (dtnDownloadCallbackListener == null) {
            LogUtil.warn(TAG, "[onHeader] dtnDownloadCallbackListener is null.");
            return;
        }

        try {
            dtnDownloadCallbackListener.onHeader(dwid, httpResponseCode, headerString);
        } catch (Throwable th) {
            LogUtil.error(TAG, "onHeader ex:" + th.toString());
        }
    }
}
