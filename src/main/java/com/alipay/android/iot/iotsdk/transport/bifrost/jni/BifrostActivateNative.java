/*
 * Declares the native activation calls next to static getters that read app identity from one
 * shared static BifrostAppInfoCallback. Each getter returns "default" when no callback is set and
 * an empty string when the callback throws. The result is therefore a string unless the callback
 * itself returns null. log forwards to BifrostLogCatNativeCallback and keeps any failure from
 * escaping.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostAppInfoCallback;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostActivateNative {
    private static final String TAG = "BifrostActivateNative";

    /**
     * Public and unsynchronized; until it is assigned, every getter below reports "default".
     */
    public static BifrostAppInfoCallback bifrostAppInfoCallback;

    /**
     * Hands the whole BifrostActivateModel, including its nested BifrostHostModel, across in a
     * single call.
     */
    public static native boolean doActivate(BifrostActivateModel model);

    public static native String getActiveAppInfo(int index);
    public static native void preConnectMultiplexLink();

    public static String getAppId(){
        if(bifrostAppInfoCallback == null) {
            return "default";
        }

        // Throwable is caught, not just Exception, so even an Error raised inside the callback
        // ends as an empty string plus a log line.
        try {
            return bifrostAppInfoCallback.getAppId();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getAppId] Exception: " + e.toString());
            return "";
        }
    }

    public static String getAppKey(){
        if(bifrostAppInfoCallback == null) {
            return "default";
        }

        try {
            return bifrostAppInfoCallback.getAppKey();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getAppKey] Exception: " + e.toString());
            return "";
        }
    }

    public static String getDeviceId(){
        if(bifrostAppInfoCallback == null) {
            return "default";
        }

        try {
            return bifrostAppInfoCallback.getDeviceId();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getDeviceId] Exception: " + e.toString());
            return "";
        }
    }

    public static String getClientVersion() {
        if (bifrostAppInfoCallback == null) {
            return "default";
        }

        try {
            return bifrostAppInfoCallback.getClientVersion();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getClientVersion] Exception: " + e.toString());
            return "";
        }
    }

    /**
     * Any failure in BifrostLogCatNativeCallback.log is reported through LogUtil instead of
     * propagating to the caller.
     */
    public static void log(String level, String tag, String msg) {
        try {
            BifrostLogCatNativeCallback.log(level, tag, msg);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[log] Exception: " + e.toString());
        }
    }
}
