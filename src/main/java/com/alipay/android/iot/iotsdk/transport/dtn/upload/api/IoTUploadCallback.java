package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 上传结果回调
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface IoTUploadCallback {

    /**
     * 进度回调
     */
    void onProgressUpdate(int taskid, long wholeSize, int percent);

    /**
     * 上传失败
     */
    void onFailed(int taskid, int errCode, String errMsg);

    /**
     * 上传成功
     */
    void onSuccess(int taskid, String fileId);
}
