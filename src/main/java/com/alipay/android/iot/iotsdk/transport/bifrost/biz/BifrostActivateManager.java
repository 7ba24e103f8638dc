/*
 * Starts the native module. activate copies the caller's app-info and log callbacks into static
 * fields read by the JNI classes and by BifrostAppInfo. It then wraps the host settings in a
 * BifrostHostModel inside a BifrostActivateModel and hands that model to the native doActivate.
 * The callbacks are stored before the native call so that they are in place during activation.
 * preConnectMultiplexLink forwards straight to the native layer.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.biz;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostActivateInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostAppInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostActivateModel;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostActivateNative;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostHostModel;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostLogCatNativeCallback;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Module startup manager
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostActivateManager {
    private static final String TAG = "BifrostActivateManager";
    /**
     * Volatile, for the double-checked locking in getInstance, which reads it outside the lock.
     */
    private static volatile BifrostActivateManager singleton = null;

    public static final BifrostActivateManager getInstance() {
        if (singleton != null) {
            return singleton;
        } else {
            synchronized (BifrostActivateManager.class) {
                if (singleton != null) {
                    return singleton;
                }

                singleton = new BifrostActivateManager();
                return singleton;
            }
        }
    }

    /**
     * Wrap other model startup
     *
     * @return Start success return true/fail return false
     */
    public boolean activate(BifrostActivateInfo bifrostActivateInfo) {
        BifrostActivateNative.bifrostAppInfoCallback = bifrostActivateInfo.getBifrostAppInfoCallback();
        BifrostLogCatNativeCallback.bifrostLogCatCallback = bifrostActivateInfo.getBifrostLogCatCallback();
        BifrostAppInfo.bifrostAppInfoCallback = bifrostActivateInfo.getBifrostAppInfoCallback();

        BifrostHostInfo bifrostHostInfo = bifrostActivateInfo.getBifrostHostInfo();
        BifrostHostModel bifrostHostModel = new BifrostHostModel();
        bifrostHostModel.certificate = bifrostHostInfo.getCertificate();
        bifrostHostModel.needSSL = bifrostHostInfo.isNeedSSL();
        bifrostHostModel.setHostPort(bifrostHostInfo.getHostPort());

        BifrostActivateModel bifrostActivateModel = new BifrostActivateModel();
        bifrostActivateModel.bifrostHostModel = bifrostHostModel;
        bifrostActivateModel.appsDirPath = bifrostActivateInfo.getAppsDirPath();
        // Tells the native side whether a log callback was supplied; a null log callback gives
        // false.
        bifrostActivateModel.registeredLogCallback = BifrostLogCatNativeCallback.bifrostLogCatCallback != null;

        boolean result;
        try {
            // Any Throwable from the native call is rethrown wrapped in a RuntimeException. A
            // false result therefore always comes from doActivate itself, never from an error.
            result = BifrostActivateNative.doActivate(bifrostActivateModel);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        // Logs the model through its toString together with the outcome.
        LogUtil.info(TAG, "[activate] Finished.  result = " + result + ", infos = " + bifrostActivateModel.toString());
        return result;
    }

    /**
     * 初始化预连接多路复用长连
     */
    public void preConnectMultiplexLink() {
        // Forwards with no check that activate has run and with no exception handling here.
        BifrostActivateNative.preConnectMultiplexLink();
    }

}
