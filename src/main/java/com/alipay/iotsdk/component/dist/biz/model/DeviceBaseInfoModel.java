package com.alipay.iotsdk.component.dist.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One base-info entry of the device (key and value as the server's distribution query sends
 * them), stored as JSON and reported to the cloud device model.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class DeviceBaseInfoModel {
    public String key;
    public String value;

    @Override
    public String toString() {
        return "DeviceBaseInfoModel{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
