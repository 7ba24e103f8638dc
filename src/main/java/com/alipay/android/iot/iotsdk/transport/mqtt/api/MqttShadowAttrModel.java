/*
 * Public-field record for one shadow attribute being registered: name, current data, desired data
 * and a type code. toString decodes both byte arrays as UTF-8 text and leaves out any array that
 * is null. Malformed bytes show up as replacement characters rather than causing an error.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.charset.Charset;

/**
 * 影子注册属性结构体
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowAttrModel {
    //属性名称
    public String                       attrName;
    //属性数据
    public byte[]                       attrData;
    //desired属性数据
    public byte[]                       desiredData;
    //属性类型
    public int                          attrType;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MqttShadowAttrModel{");
        builder.append("attrName=" ).append(attrName);
        if (null != attrData) builder.append(", attrData=" ).append(new String(attrData, Charset.forName("UTF-8")));
        if (null != desiredData) builder.append(", desiredData=" ).append(new String(desiredData, Charset.forName("UTF-8")));
        builder.append(", attrType=" ).append(attrType);
        builder.append('}');

        return builder.toString();
    }
}
