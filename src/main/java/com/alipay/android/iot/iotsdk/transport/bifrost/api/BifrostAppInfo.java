/*
 * Serves the app id, app key, device id and client version to SDK code through static getters.
 * When the static callback is set, each getter asks it and logs and discards anything it throws.
 * When the callback is null, the value comes from the native layer through getActiveAppInfo with a
 * per-field type code. Every getter turns null into an empty string, so callers never receive
 * null.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostActivateNative;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: save and get app info callback
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostAppInfo {
    /**
     * Public and static so it can be assigned from outside; every getter reads it on each call, so
     * replacing it changes the source for later calls.
     */
    public static BifrostAppInfoCallback bifrostAppInfoCallback;
    private static final String TAG = "BifrostAppInfo";
    /**
     * Codes passed to the native lookup to select which value it returns, one per getter.
     */
    private static final int TYPE_APPID = 1;
    private static final int TYPE_APPKEY = 2;
    private static final int TYPE_DID = 3;
    private static final int TYPE_CLIENTVERSION = 4;

    public static String getAppId() {
        String result = null;
        if (bifrostAppInfoCallback == null) {
            // The native value is logged here; values from the callback are not logged.
            result = BifrostActivateNative.getActiveAppInfo(TYPE_APPID);
            LogUtil.info(TAG, "[getAppId] from Native: " + result);
        } else {
            try {
                result = bifrostAppInfoCallback.getAppId();
            } catch (Throwable t) {
                LogUtil.error(TAG, "[getAppId] Exception: " + t.toString());
            }
        }
        // For example, a callback that throws leaves result null, so the caller gets "" rather
        // than an exception.
        return result == null ? "" : result;
    }

    public static String getAppKey() {
        String result = null;
        if (bifrostAppInfoCallback == null) {
            result = BifrostActivateNative.getActiveAppInfo(TYPE_APPKEY);
            LogUtil.info(TAG, "[getAppKey] from Native: " + result);
        } else {
            try {
                result = bifrostAppInfoCallback.getAppKey();
            } catch (Throwable t) {
                LogUtil.error(TAG, "[getAppKey] Exception: " + t.toString());
            }
        }
        return result == null ? "" : result;
    }

    public static String getDeviceId() {
        String result = null;
        if (bifrostAppInfoCallback == null) {
            result = BifrostActivateNative.getActiveAppInfo(TYPE_DID);
            LogUtil.info(TAG, "[getDeviceId] from Native: " + result);
        } else {
            try {
                result = bifrostAppInfoCallback.getDeviceId();
            } catch (Throwable t) {
                LogUtil.error(TAG, "[getDeviceId] Exception: " + t.toString());
            }
        }
        return result == null ? "" : result;
    }

    public static String getClientVersion() {
        String result = null;
        if (bifrostAppInfoCallback == null) {
            result = BifrostActivateNative.getActiveAppInfo(TYPE_CLIENTVERSION);
            LogUtil.info(TAG, "[getClientVersion] from Native: " + result);
        } else {
            try {
                result = bifrostAppInfoCallback.getClientVersion();
            } catch (Throwable t) {
                LogUtil.error(TAG, "[getClientVersion] Exception: " + t.toString());
            }
        }
        return result == null ? "" : result;
    }
}
