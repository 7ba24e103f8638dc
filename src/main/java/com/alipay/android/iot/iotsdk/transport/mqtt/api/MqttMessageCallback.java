/*
 * Declares the callback that a subscription supplies; it receives a delivered message wrapped in
 * MqttReceivedMessageInfo, whose payload type is T.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT消息订阅回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttMessageCallback<T> {
    void onReceivedessage(MqttReceivedMessageInfo<T> msgInfo);
}
