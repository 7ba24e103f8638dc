/*
 * Contract for a download unit that is started by one call to start().
 */
package com.alipay.iotsdk.main.network.download.execute;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "download", Level = "framework", BundleName = "iotsdk-main-network", Product = "IoTSDK-Core")
public interface DownloadTask {
    void start();
}
