/*
 * Holds one configs row: the keyName that DAO queries match on, its string value, and two long
 * times.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class Config {
    public String keyName;
    public String keyValue;
    public long expireTime;
    public long timeStamp;
}
