/*
 * Carries the outcome of one config lookup. It holds a success flag, an error code and the fetched
 * Config, all in public mutable fields that the constructor sets together.
 */
package com.alipay.iotsdk.component.config.api.pojo;

import com.alipay.iotsdk.main.framework.database.Config;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-config", Level = "base-component", Product = "IoTSDK-Component")
public class ConfigResult {
    public boolean success;
    public int errCode;
    public Config config;

    public ConfigResult(boolean success, int errCode, Config config) {
        this.success = success;
        this.errCode = errCode;
        this.config = config;
    }

}
