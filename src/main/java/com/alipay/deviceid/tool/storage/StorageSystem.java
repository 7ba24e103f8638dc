/*
 * Stores key-value strings as JVM system properties, which last only for the current process.
 */
package com.alipay.deviceid.tool.storage;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * storage
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class StorageSystem {

    public static String readDataFromSettings(String key){
        return System.getProperty(key);
    }

    public static void writeDataToSettings(String key, String value) {
        // Values that StringTool.isBlank rejects are dropped, so an existing property is never
        // overwritten with a blank one.
        if (!StringTool.isBlank(value)) {
            System.setProperty(key, value);
        }
    }
}
