/*
 * Holds one cloud_device row: the modelName that the DAO's delete, update and lookup queries match
 * on, and its modelValue.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CloudDevice {
    public String modelName;
    public String modelValue;
}
