/*
 * Declares two native methods: one submits a DtnUploadRequestModel and returns an int, the other
 * cancels an upload by its int task id.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * upload jni
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnUploadNativeJni {

    public static native int addUploadTask(DtnUploadRequestModel request);

    public static native void cancelUploadTask(int taskId);

}
