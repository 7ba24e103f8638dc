/*
 * Plain data holder passed to the native addTask call, describing one download: source URL, target
 * path, business type, header strings, timeout and expected digests.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnDownloadRequestModel {
    public String url; // 下载url
    public String path; // 文件存放路径
    public String bizType; // 业务标识
    public String[] headerString; // http headers
    public int timeout; // request timeout
    public String md5; // 文件md5
    public String sha256; // 文件sha256
}
