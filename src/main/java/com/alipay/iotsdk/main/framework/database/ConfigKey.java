/*
 * Pairs a configs keyName with its timeStamp; the key listing queries build one per row through
 * the constructor.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ConfigKey {
    public String keyName;
    public long timeStamp;

    public ConfigKey(String keyName, long timeStamp) {
        this.keyName = keyName;
        this.timeStamp = timeStamp;
    }
}
