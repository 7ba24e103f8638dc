/*
 * Plain data holder for an outbound message passed to MqttNativeJni.publish: topic, payload, qos,
 * retain flag, headers, a business request id and whether the topic contains wildcards.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttPublishModel {

    public String topicName;

    public byte[] payload;

    public int qos;

    public boolean retained;

    public String[] headersStrings;

    public String bizReqId;

    /**
     * 发布主题是否包含通配符
     */
    public boolean patternTopic = false;

    @Override
    public String toString() {
        // Prints every payload byte as a decimal list, so the string grows with the payload; for
        // example, bytes 1 and 2 print as [1, 2].
        return "MqttPublishModel{" +
                "topicName='" + topicName + '\'' +
                ", payload=" + Arrays.toString(payload) +
                ", qos=" + qos +
                ", retained=" + retained +
                ", headersStrings=" + Arrays.toString(headersStrings) +
                ", bizReqId=" + bizReqId +
                ", patternTopic=" + patternTopic +
                '}';
    }
}
