/*
 * Pairs an attribute name with the callback for that attribute; MqttShadowServiceImpl stores these
 * in a map keyed by the same name.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowCallbackRecord {
    public String attrName;
    public MqttShadowCallback callback;
}
