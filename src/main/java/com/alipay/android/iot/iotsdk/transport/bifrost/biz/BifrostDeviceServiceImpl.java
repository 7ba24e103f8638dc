/*
 * Exposes device identity operations backed by BifrostDeviceNameNative. initDeviceName validates
 * the caller's callback, installs it and triggers the native initialisation, while getDeviceName
 * and sign return values from the native layer. Each native call runs under a lock on this
 * instance, so calls through the same instance run one at a time. Any Throwable is logged and
 * turned into false or null.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.biz;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostDeviceCallback;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostDeviceService;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostDeviceNameNative;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostDeviceServiceImpl implements BifrostDeviceService {

    private static final String TAG = "BifrostDeviceServiceImpl";

    @Override
    public boolean initDeviceName(BifrostDeviceCallback bifrostDeviceCallback) {
        // A null callback is rejected with false before any lock or native call.
        if (bifrostDeviceCallback == null) {
            LogUtil.error(TAG, "initDeviceName bifrostDeviceCallback is null");
            return false;
        }
        try {
            // Requires a non-empty product key, sn, vendor name and physical id, and a device info
            // array of 1 to 10 entries; for example, 0 or 11 entries give false.
            if (TextUtils.isEmpty(bifrostDeviceCallback.getProductKey())
                    || TextUtils.isEmpty(bifrostDeviceCallback.getSn())
                    || TextUtils.isEmpty(bifrostDeviceCallback.getVendorName())
                    || TextUtils.isEmpty(bifrostDeviceCallback.getPhysicalId())
                    || bifrostDeviceCallback.getDeviceInfo() == null
                    || bifrostDeviceCallback.getDeviceInfo().length <= 0
                    || bifrostDeviceCallback.getDeviceInfo().length > 10) {
                LogUtil.error(TAG, "initDeviceName callback error");
                return false;
            }

            // Setting the callback and initialising under one lock keeps another initDeviceName on
            // this instance from swapping the callback between the two steps.
            synchronized (this) {
                BifrostDeviceNameNative.setBifrostDeviceCallback(bifrostDeviceCallback);
                boolean result = BifrostDeviceNameNative.initDeviceName();
                return result;
            }
        } catch (Throwable t) {
            // Also catches exceptions thrown by the callback's own getters during validation.
            LogUtil.error(TAG, "initDeviceName exception: " + t.toString());
            return false;
        }
    }

    @Override
    public String getDeviceName() {
        try {
            synchronized (this) {
                String deviceName = BifrostDeviceNameNative.getDeviceName();
                return deviceName;
            }
        } catch (Throwable t) {
            LogUtil.error(TAG, "getDeviceName: " + t.toString());
            return null;
        }
    }

    @Override
    public String sign(String signStrings) {
        // Null or empty input returns null without calling native code.
        if (TextUtils.isEmpty(signStrings)) {
            return null;
        }

        try {
            synchronized (this) {
                String sign = BifrostDeviceNameNative.sign(signStrings);
                return sign;
            }
        } catch (Throwable t) {
            LogUtil.error(TAG, "sign exception: " + t.toString());
            return null;
        }
    }
}
