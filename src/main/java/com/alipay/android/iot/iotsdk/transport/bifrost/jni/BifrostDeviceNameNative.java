/*
 * Bridges a registered BifrostDeviceCallback to native device-name code. initDeviceName copies the
 * callback's identity fields into a BifrostDeviceNameModel and passes it to initDeviceNameNative,
 * so setBifrostDeviceCallback must come first. The static getters read single fields from the same
 * callback with fallbacks. notifyInitResult hands a result code back to it as a queued task.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostDeviceCallback;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.common.transport.utils.NetworkAsyncTaskExecutor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostDeviceNameNative {
    private static final String TAG = "BifrostDeviceNameNative";

    /**
     * Shared by every static method here; null until setBifrostDeviceCallback runs, and simply
     * replaced by any later call.
     */
    private static BifrostDeviceCallback bifrostDeviceCallback;

    public static native boolean initDeviceNameNative(BifrostDeviceNameModel deviceNameModel);
    public static native String getDeviceName();
    public static native String sign(String plainData);

    public static void setBifrostDeviceCallback(BifrostDeviceCallback callback) {
        bifrostDeviceCallback = callback;
    }

    /**
     * Returns false without reaching native code when no callback is registered; otherwise it
     * returns whatever initDeviceNameNative reports.
     */
    public static boolean initDeviceName() {
        if (bifrostDeviceCallback == null) {
            LogUtil.warn(TAG, "bifrostDeviceCallback is null");
            return false;
        }

        // These five callback calls have no try/catch, unlike the single-field getters below, so
        // an exception from the callback propagates out of initDeviceName.
        BifrostDeviceNameModel deviceNameModel = new BifrostDeviceNameModel();
        deviceNameModel.productKey = bifrostDeviceCallback.getProductKey();
        deviceNameModel.sn = bifrostDeviceCallback.getSn();
        deviceNameModel.vendorName = bifrostDeviceCallback.getVendorName();
        deviceNameModel.physicalId = bifrostDeviceCallback.getPhysicalId();
        deviceNameModel.deviceInfo = bifrostDeviceCallback.getDeviceInfo();

        boolean ret = initDeviceNameNative(deviceNameModel);
        if (ret) {
            LogUtil.info(TAG, "initDeviceNameNative succ");
        } else {
            LogUtil.info(TAG, "initDeviceNameNative fail");
        }
        return ret;
    }

    /**
     * Same fallback rule as every string getter here: "default" with no callback, "" when the
     * callback throws.
     */
    public static String getProductKey(){
        if(bifrostDeviceCallback == null) {
            return "default";
        }

        try {
            return bifrostDeviceCallback.getProductKey();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getProductKey] Exception: " + e.toString());
            return "";
        }
    }

    public static String getSn(){
        if(bifrostDeviceCallback == null) {
            return "default";
        }

        try {
            return bifrostDeviceCallback.getSn();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getSn] Exception: " + e.toString());
            return "";
        }
    }

    public static String getVendorName() {
        if (bifrostDeviceCallback == null) {
            return "default";
        }

        try {
            return bifrostDeviceCallback.getVendorName();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getVendorName] Exception: " + e.toString());
            return "";
        }
    }

    public static String getPhysicalId() {
        if (bifrostDeviceCallback == null) {
            return "default";
        }

        try {
            return bifrostDeviceCallback.getPhysicalId();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getPhysicalId] Exception: " + e.toString());
            return "";
        }
    }

    /**
     * Here both the missing-callback case and the exception case return null, so the result alone
     * cannot tell them apart.
     */
    public static String[] getDeviceInfo() {
        if (bifrostDeviceCallback == null) {
            return null;
        }

        try {
            return bifrostDeviceCallback.getDeviceInfo();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getDeviceInfo] Exception: " + e.toString());
            return null;
        }
    }

    /**
     * With no callback registered, the result code is dropped after an error log and no task is
     * queued.
     */
    public static void notifyInitResult(final int resultCode) {
        if (bifrostDeviceCallback == null) {
            LogUtil.error(TAG, "[notifyInitResult] bifrostDeviceCallback is null");
            return;
        }

        // The field is read again inside run, so whichever callback is registered when the task
        // executes gets notified. If it was cleared in between, the resulting NullPointerException
        // is caught and logged.
        NetworkAsyncTaskExecutor.executeSerial(new Runnable() {
            @Override
            public void run() {
                try {
                    bifrostDeviceCallback.notifyInitResult(resultCode);
                } catch (Throwable e) {
                    LogUtil.error(TAG, "[notifyInitResult] Exception: " + e.toString());
                }
            }
        });
    }

    /**
     * Returns null both when no callback is set and when the callback throws.
     */
    public static String getSaveDir() {
        if (bifrostDeviceCallback == null) {
            return null;
        }

        try {
            return bifrostDeviceCallback.getSaveDir();
        } catch (Throwable e) {
            LogUtil.error(TAG, "[getSaveDir] Exception: " + e.toString());
            return null;
        }
    }
}
