package com.alipay.iotsdk.main.network.download.config;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Settings of the download engine. DownloadManagerImpl.getInstance uses these defaults when it is
 * given no Config.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public class Config {
    /**
     * connect and read timeout, in milliseconds
     */
    private int connectTimeout = 15000;

    /**
     * how many times a range is fetched again, from where it stopped, after a network error
     */
    private int retryDownloadCount = 2;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getRetryDownloadCount() {
        return retryDownloadCount;
    }
}
