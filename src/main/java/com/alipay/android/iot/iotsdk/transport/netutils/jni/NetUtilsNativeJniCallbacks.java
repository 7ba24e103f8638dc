/*
 * Receives the results of native network utility requests through the static onFinish method. Each
 * result is wrapped in a NetUtilsResultInfo and passed to the NetUtilsCallbackListener registered
 * on a lazily created singleton. A listener must be set through setCallbackListener before results
 * arrive, because results that arrive while none is set are logged and dropped.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsCallback;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsResultInfo;
import com.alipay.android.iot.iotsdk.transport.netutils.biz.NetUtilsCallbackListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class NetUtilsNativeJniCallbacks {
    private static final String TAG = "NetUtilsJniCallbacks";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NetUtilsNativeJniCallbacks instance;

    private NetUtilsCallbackListener callbackListener = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static NetUtilsNativeJniCallbacks getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (NetUtilsNativeJniCallbacks.class) {
            if (instance != null) {
                return instance;
            }
            instance = new NetUtilsNativeJniCallbacks();
        }
        return instance;
    }

    public NetUtilsCallbackListener getCallbackListener() {
        return callbackListener;
    }

    public void setCallbackListener(NetUtilsCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public static void onFinish(int type, int id, int errCode, String msg) {
        LogUtil.info(TAG, "[onFinish]" + type + ":" + id + ":" + errCode + ":" + msg);
        NetUtilsCallback listener = NetUtilsNativeJniCallbacks.getInstance().getCallbackListener();
        if (listener == null) {
            LogUtil.warn(TAG, "[onFinish] no listener.");
            return;
        }

        // Any Throwable from the listener is caught and logged, so it never propagates to whoever
        // called onFinish.
        try {
            listener.onFinish(new NetUtilsResultInfo(type, id, errCode, msg));
        } catch (Throwable e) {
            LogUtil.error(TAG, "onFinish ex:" + e.toString());
        }
    }
}
