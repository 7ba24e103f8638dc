/*
 * Static native bindings for downloads: addTask submits a request model and returns an int task
 * id, which cancelTask takes to stop that task.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnDownloadNativeJni {
    public static native int addTask(DtnDownloadRequestModel downloadRequestModel);

    public static native void cancelTask(int dwId);
}
