/*
 * Holds SDK options in memory for the whole process through a singleton built with double-checked
 * locking on a volatile field. setOptions overwrites all nine Option fields at once, and until it
 * runs each one is the empty string. Option's fields are public, so other code can read or change
 * single values directly.
 */
package com.alipay.deviceid.apdid.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
public class MemoryConfig {
    private static volatile MemoryConfig instance;
    /**
     * The Option object is never replaced, only changed in place, so references to it obtained
     * earlier still see values written by setOptions.
     */
    public Option option = new Option();

    @MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
    public static class Option {
        public String secretId = "";
        public String secretKey = "";
        public String supplierNo = "";
        public String appId = "";
        public String appVersion = "";
        public String storePath = "";
        public String cameraId = "";
        public String privacyAvoid = "";
        public String itemID = "";
    }

    private MemoryConfig() {
    }

    public static MemoryConfig getInstance() {
        if (instance == null) {
            synchronized (MemoryConfig.class) {
                if (instance == null) {
                    instance = new MemoryConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Parameters are assigned by name, and their order differs from the field order in Option
     * (itemID comes third here), so swapped arguments at a call site would store values under the
     * wrong fields without any error.
     */
    public final void setOptions(String secretId, String secretKey, String itemID, String supplierNo, String appId, String appVersion, String storePath, String cameraId, String privacyAvoid) {
        this.option.secretId = secretId;
        this.option.secretKey = secretKey;
        this.option.itemID = itemID;
        this.option.supplierNo = supplierNo;
        this.option.appId = appId;
        this.option.appVersion = appVersion;
        this.option.storePath = storePath;
        this.option.cameraId = cameraId;
        this.option.privacyAvoid = privacyAvoid;
    }
}
