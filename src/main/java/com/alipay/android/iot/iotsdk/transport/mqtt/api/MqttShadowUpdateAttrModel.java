/*
 * Public-field record for one shadow attribute value being reported, passed to
 * shadowReportedAttribute. It holds a name, data bytes and a type code, but unlike the
 * registration model it has no desired data. toString decodes the data as UTF-8 and leaves it out
 * when it is null.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.charset.Charset;

/**
 * 影子上报属性结构体
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowUpdateAttrModel {
    //属性名称
    public String                       attrName;
    //属性数据
    public byte[]                       attrData;
    //属性类型
    public int                          attrType;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MqttShadowUpdateAttrModel{");
        builder.append("attrName=" ).append(attrName);
        if (null != attrData) builder.append(", attrData=" ).append(new String(attrData, Charset.forName("UTF-8")));
        builder.append(", attrType=" ).append(attrType);
        builder.append('}');

        return builder.toString();
    }
}
