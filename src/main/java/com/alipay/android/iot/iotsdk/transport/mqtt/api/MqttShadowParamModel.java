/*
 * Public-field record of the settings that MqttShadowService.shadowConstruct takes: a persistence
 * flag stored as an int, a storage path, the product key and the device name. toString prints
 * every field and shows null for strings that are unset.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 影子构建所需参数
 * 包括是否需要持久化，设备三元组，存储路径字符串
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowParamModel {
    private static final String TAG = "MqttShadowParamModel";

    //是否需要持久化存储
    public int                          needPersistence;
    //持久化存储路径
    public String                       path;
    //设备三元组
    public String                       productKey;
    public String                       deviceName;

    @Override
    public String toString() {
        return "MqttShadowParamModel{" +
                "needPersistence=" + needPersistence +
                ", path=" + path +
                ", productKey=" + productKey +
                ", deviceName=" + deviceName +
                '}';
    }
}
