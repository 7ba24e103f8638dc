/*
 * Upload entry point: addUploadTask returns an int task id for a request, which cancelUploadTask
 * later takes to stop it.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 封装上传任务的服务.
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface IoTUploadService {

    int addUploadTask(IoTUploadRequest uploadRequest);

    void cancelUploadTask(int taskid);
}
