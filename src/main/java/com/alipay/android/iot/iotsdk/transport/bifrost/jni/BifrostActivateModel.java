/*
 * Holds the settings passed as one object to BifrostActivateNative.doActivate: the host settings,
 * a directory path and a log-callback flag. Its toString joins all three into one line for
 * logging.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostActivateModel {
    public BifrostHostModel bifrostHostModel;
    public String appsDirPath;
    /**
     * Starts false and stays so until a caller sets it.
     */
    public boolean registeredLogCallback = false;

    @Override
    public String toString() {
        return "BifrostActivateModel{" +
                "bifrostHostModel=" + bifrostHostModel +
                ", appsDirPath='" + appsDirPath + '\'' +
                "，registeredLogCallback=" + registeredLogCallback +
                '}';
    }
}
