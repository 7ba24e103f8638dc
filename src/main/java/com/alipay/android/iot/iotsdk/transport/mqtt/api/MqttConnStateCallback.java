/*
 * Declares the callback that is told when the MQTT network link changes state. It passes one of
 * three codes: 0 for broken, 1 for linking and 2 for connected.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT网络连接状态回调接口
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttConnStateCallback {
    int MQTT_NETWORK_STATE_BROKEN = 0;
    int MQTT_NETWORK_STATE_LINKING = 1;
    int MQTT_NETWORK_STATE_CONNECTED = 2;
    /**
     * MQTT网络连接状态回调
     * @param mqttNetworkState mqtt网络连接状态
     */
    void mqttConnStateNotify(int mqttNetworkState);
}
