/*
 * Holds one boot configuration entry as a public string key and value, and toString prints both
 * quoted for logging; MODEL_NAME gives its type tag "bootConfig".
 */
package com.alipay.iotsdk.component.dist.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 启动配置信息。
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class BootConfigInfoModel {
    public static final String MODEL_NAME = "bootConfig";
    public String key;
    public String value;

    @Override
    public String toString() {
        return "BootConfigInfoModel{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
