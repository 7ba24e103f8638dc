/*
 * Plain data holder for one inbound MQTT message as handed to
 * MqttMsgCallbacksListener.onMessageArrived, carrying topic, payload, delivery flags, headers and
 * tracing ids.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttArrivedMessageModel {

    public String topicName;

    public byte[] payload;

    public int qos;

    public boolean retained;

    public boolean dup;

    public int msgid;

    public String[] headersStrings;
    public String traceId;
    public String bizReqId;

    @Override
    public String toString() {
        // Prints only the payload length, or -1 when payload is null; for example, a 12-byte
        // payload shows as payloadLen=12.
        return "MqttArrivedMessageModel{" +
                "topicName='" + topicName + '\'' +
                ", payloadLen=" + (payload != null? payload.length : -1) +
                ", qos=" + qos +
                ", retained=" + retained +
                ", dup=" + dup +
                ", msgid=" + msgid +
                ", headersStrings=" + Arrays.toString(headersStrings) +
                ", traceId=" + traceId +
                ", bizReqId=" + bizReqId +
                '}';
    }
}
