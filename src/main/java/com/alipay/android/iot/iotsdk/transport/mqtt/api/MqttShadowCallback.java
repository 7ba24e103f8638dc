/*
 * Declares the callback passed with an attribute registration; it is invoked with an
 * MqttShadowAttrModel.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

//注册属性回调
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttShadowCallback {
    void attrCallback(MqttShadowAttrModel attrModel);

}
