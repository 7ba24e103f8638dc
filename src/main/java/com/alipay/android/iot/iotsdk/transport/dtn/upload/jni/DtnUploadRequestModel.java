package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * upload request model passed to native
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnUploadRequestModel {
    /** the path of the file to upload */
    public String filePath;
    /**
     * content is read only when memoryData is true; otherwise filePath names the source.
     * DtnUtils.convertModel fills exactly one of the two.
     */
    public byte[] content;
    public boolean memoryData = false;
    /** the type of request */
    public String bizType;
    /** the sub type of request */
    public String subBizType;
    /** the timeout of request */
    public int timeout;
    /** the traceid of request */
    public String traceid;
    /** the header of request */
    public String[] headerString;
}
