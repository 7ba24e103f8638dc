/*
 * Holds the client version and server URI passed to native config initialisation, falling back to
 * fixed defaults.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigInfo {
    private static final String DEFAULT_VERSION  = "1.0.0.000";
    private static final String DEFAULT_URI = "default.server.uri.config";
    public String clientVersion;
    public String serverUri;

    public ConfigInfo() {
        this.clientVersion = DEFAULT_VERSION;
        this.serverUri = DEFAULT_URI;
    }

    public ConfigInfo(String clientVersion, String serverUri) {
        // Each null argument is replaced by its default, so neither field starts out null.
        this.clientVersion  =  clientVersion != null ? clientVersion : DEFAULT_VERSION;
        this.serverUri = serverUri != null ? serverUri : DEFAULT_URI;
    }
}
