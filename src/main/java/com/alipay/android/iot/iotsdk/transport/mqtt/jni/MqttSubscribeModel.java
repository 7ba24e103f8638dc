/*
 * Plain data holder for one subscription passed to MqttNativeJni.subscribe: a topic, a qos and a
 * wildcard flag.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttSubscribeModel {

    public String topic;

    public int qos;

    /**
     * 订阅主题是否包含通配符
     */
    public boolean patternTopic = false;

    /**
     * Leaves topic null, qos 0 and patternTopic false.
     */
    public MqttSubscribeModel() {
    }

    /**
     * Sets only topic and qos; patternTopic stays false unless it is assigned afterwards.
     */
    public MqttSubscribeModel(String topic, int qos) {
        this.topic = topic;
        this.qos = qos;
    }

    @Override
    public String toString() {
        return "MqttSubscribeModel{" +
                "topic='" + topic + '\'' +
                ", qos=" + qos +
                ", patternTopic=" + patternTopic +
                '}';
    }
}
