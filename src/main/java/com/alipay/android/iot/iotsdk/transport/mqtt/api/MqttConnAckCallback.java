/*
 * Declares the callback that is told the code the server returned in its acknowledgement of the
 * MQTT CONNECT packet. Codes 0 to 5 are named: 0 means accepted and 1 to 5 each name a rejection
 * reason.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT CONNECT 报文ACK的回调接口
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttConnAckCallback {
    /**
     * These values match the MQTT 3.1.1 CONNACK return codes.
     */
    int CONNACK_ACCEPTED = 0;
    int CONNACK_UNACCEPTABLE_PROTOCOL_VERSION = 1;
    int CONNACK_IDENTIFIER_REJECTED = 2;
    int CONNACK_SERVER_UNAVAILABLE = 3;
    int CONNACK_BAD_USERDATA = 4;
    int CONNACK_NOT_AUTHORIZED = 5;
    /**
     * MQTT CONNECT 报文ACK的回调
     * @param ackCode mqtt报文内容返回ACK Code，参考上面的常量
     */
    void mqttConnAck(int ackCode);
}
