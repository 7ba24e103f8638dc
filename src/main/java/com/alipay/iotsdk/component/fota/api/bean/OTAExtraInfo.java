package com.alipay.iotsdk.component.fota.api.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One key=value pair of an app's extra OTA information, sent with its update check.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public class OTAExtraInfo {
    private final String key;
    private final String value;

    public OTAExtraInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "OTAExtraInfo{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
