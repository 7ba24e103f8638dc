/*
 * Describes one subscription: topic, QoS, the MqttMessageCallback that receives messages, and
 * whether the topic is a pattern. The callback field uses the raw MqttMessageCallback type, so the
 * compiler does not check the payload type here.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT订阅消息
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttSubscribeInfo {
    /**
     * 订阅 Topic字符串
     */
    private String          topic;
    /**
     * 订阅QOS
     */
    private int             qos;

    /**
     * 订阅回调对象
     */
    private MqttMessageCallback mqttMessageCallback;

    /** 订阅 topic 是否为匹配topic */
    private boolean         patternTopic = false;

    /**
     * Topic and callback stay null, QoS is 0 and patternTopic is false.
     */
    public MqttSubscribeInfo(){}

    /**
     * patternTopic is left false; call setPatternTopic separately for a pattern topic.
     */
    public MqttSubscribeInfo(String topic, int qos, MqttMessageCallback mqttMessageCallback) {
        this.topic = topic;
        this.qos = qos;
        this.mqttMessageCallback = mqttMessageCallback;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public MqttMessageCallback getMqttMessageCallback() {
        return mqttMessageCallback;
    }

    public void setMqttMessageCallback(MqttMessageCallback mqttMessageCallback) {
        this.mqttMessageCallback = mqttMessageCallback;
    }

    public boolean isPatternTopic() {
        return patternTopic;
    }

    public void setPatternTopic(boolean patternTopic) {
        this.patternTopic = patternTopic;
    }

    @Override
    public String toString() {
        // Prints the callback by its hash code rather than by its own toString, and leaves out
        // patternTopic.
        return "MqttSubscribeInfo{" +
                "topic='" + topic + '\'' +
                ", qos=" + qos + '\''+
                ", mqttMessageCallback => " + (null == mqttMessageCallback ? "null" : String.valueOf(mqttMessageCallback.hashCode())) +
                '}';
    }
}
