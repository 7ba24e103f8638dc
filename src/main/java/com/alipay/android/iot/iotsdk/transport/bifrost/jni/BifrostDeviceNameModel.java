/*
 * Carries the device identity that BifrostDeviceNameNative.initDeviceName collects from its
 * callback and passes to initDeviceNameNative. Its toString concatenates the fields for logging.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostDeviceNameModel {
    private static final String TAG = "BifrostDeviceNameModel";

    public String productKey;
    public String sn;
    public String vendorName;
    public String physicalId;
    /**
     * Filled straight from BifrostDeviceCallback.getDeviceInfo, so it holds whatever array
     * reference that call returns.
     */
    public String[] deviceInfo;

    @Override
    public String toString() {
        return "BifrostDeviceNameModel{" +
                "productKey=" + productKey +
                ", sn='" + sn +
                ", vendorName=" + vendorName +
                ", physicalId=" + physicalId +
                ", deviceInfo=" + deviceInfo +
                '}';
    }
}
