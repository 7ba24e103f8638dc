/*
 * Describes one message to publish: topic, payload bytes, QoS, retained flag, optional headers, a
 * request id, and whether the topic is a pattern. getHeaders never returns null: when no map is
 * set it returns an empty immutable map. putHeader creates a small HashMap on first use, so add
 * headers through putHeader rather than through the map that getHeaders hands back. toString
 * reports the payload length rather than its content, and -1 for a null payload.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * MQTT发布消息的模型
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttPublishInfo {
    /**
     * 发布topic
     */
    private String      topic;
    /**
     * 发布payLoad
     */
    private byte[]      payload;
    /**
     * 发布的QOS代码
     */
    private int         qos;
    /**
     * 发布是否为保留消息
     */
    private boolean     retained;
    /**
     * 消息头信息
     */
    private Map<String, String> headers;

    /** 发布请求唯一ID **/
    private String      bizReqId;

    /** 发布 topic 是否为匹配topic */
    private boolean     patternTopic = false;


    /**
     * Leaves every field at its default: null topic, payload, headers and bizReqId, QoS 0,
     * retained false and patternTopic false.
     */
    public MqttPublishInfo(){}

    /**
     * Headers, bizReqId and patternTopic keep their defaults, so set them separately.
     */
    public MqttPublishInfo(String topic, byte[] payload, int qos, boolean retained) {
        this.topic = topic;
        this.payload = payload;
        this.qos = qos;
        this.retained = retained;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public boolean isRetained() {
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public Map<String, String> getHeaders() {
        // Collections.emptyMap is immutable, so calling put on this result throws
        // UnsupportedOperationException until a real map exists.
        if (null == headers) {
            return Collections.emptyMap();
        } else {
            return headers;
        }
    }

    /**
     * Stores the caller's map as given; passing null restores the empty-map result of getHeaders.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void putHeader(String key, String value) {
        if (null == headers) {
            // Created only when the first header arrives, so messages that carry no headers hold
            // no map.
            headers = new HashMap<String, String>(3);
        }
        headers.put(key, value);
    }

    public String getBizReqId() {
        return bizReqId;
    }

    public void setBizReqId(String bizReqId) {
        this.bizReqId = bizReqId;
    }

    public boolean isPatternTopic() {
        return patternTopic;
    }

    public void setPatternTopic(boolean patternTopic) {
        this.patternTopic = patternTopic;
    }

    @Override
    public String toString() {
        return "MqttPublishInfo{" +
                "topic='" + topic + '\'' +
                ", payloadLen=" + (null == payload ? -1 : payload.length) +
                ", qos=" + qos +
                ", retained=" + retained +
                ", headersStrings=" + (null == headers || headers.isEmpty() ? " is empty. " : headers.toString()) +
                ", bizReqId = " + bizReqId +
                ", patternTopic = " + patternTopic +
                '}';
    }
}
