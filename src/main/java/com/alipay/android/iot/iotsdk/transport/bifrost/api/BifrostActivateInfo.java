/*
 * Holds the inputs that BifrostActivateServiceImpl.activate checks before it starts activation: a
 * log callback, an app-info callback, the host info and an apps directory path. Callers fill it
 * through the setters. The fields are protected, so same-package code such as the activation
 * service reads them directly rather than through the getters. Activation rejects the object when
 * appsDirPath is empty, when the host info or its hostPort is missing, or when the app-info
 * callback is null; the log callback may be left null.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostActivateInfo {
    protected BifrostLogCatCallback bifrostLogCatCallback;
    protected BifrostAppInfoCallback bifrostAppInfoCallback;
    protected BifrostHostInfo bifrostHostInfo;
    protected String appsDirPath;

    public BifrostLogCatCallback getBifrostLogCatCallback() {
        return bifrostLogCatCallback;
    }

    public void setBifrostLogCatCallback(BifrostLogCatCallback bifrostLogCatCallback) {
        this.bifrostLogCatCallback = bifrostLogCatCallback;
    }

    public BifrostAppInfoCallback getBifrostAppInfoCallback() {
        return bifrostAppInfoCallback;
    }

    public void setBifrostAppInfoCallback(BifrostAppInfoCallback bifrostAppInfoCallback) {
        this.bifrostAppInfoCallback = bifrostAppInfoCallback;
    }

    public BifrostHostInfo getBifrostHostInfo() {
        return bifrostHostInfo;
    }

    public void setBifrostHostInfo(BifrostHostInfo bifrostHostInfo) {
        this.bifrostHostInfo = bifrostHostInfo;
    }

    public String getAppsDirPath() {
        return appsDirPath;
    }

    public void setAppsDirPath(String appsDirPath) {
        this.appsDirPath = appsDirPath;
    }

    @Override
    public String toString() {
        // Callbacks appear only as hash codes, and the host info prints through its own toString,
        // which does not print the certificate text.
        return "BifrostActivateInfo{" +
                "bifrostLogCatCallback=>" + (bifrostLogCatCallback != null ? bifrostLogCatCallback.hashCode() : "null") +
                ", bifrostAppInfoCallback=>" + (bifrostAppInfoCallback != null ? bifrostAppInfoCallback.hashCode() : "null") +
                ", bifrostHostInfo=" + bifrostHostInfo +
                ", appsDirPath='" + appsDirPath + '\'' +
                '}';
    }
}
