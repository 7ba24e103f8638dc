/*
 * Holds one config_extra_info row as a string key and a string value, either of which may be null.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ConfigExtraInfo {
    public String key;
    public String value;
}
