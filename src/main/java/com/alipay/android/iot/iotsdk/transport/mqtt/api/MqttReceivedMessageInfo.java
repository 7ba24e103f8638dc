/*
 * Wraps one incoming message for a subscriber: topic, a payload of generic type T, QoS, retained
 * and dup flags, message id, headers, trace id and request id. getHeaders and putHeader each
 * create a HashMap when none exists. As a result getHeaders never returns null, and callers can
 * write to the map it returns directly. getHeader behaves differently: while no map exists it
 * returns an empty string without creating one, but once a map exists a missing key gives null.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * MQTT订阅消息下载的透出模型
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttReceivedMessageInfo<T> {
    /** 收到消息主题 */
    private String      topicName;
    /** 消息类型为泛型 */
    private T           message;
    /** MQTT QOS标识 */
    private int         qos;
    /** MQTT Retained标识 */
    private boolean     retained;
    /** MQTT dup标识 */
    private boolean     dup;
    /** MQTT 协议ID */
    private int         msgid;
    /** 消息头信息 */
    private Map<String, String> headers;

    /** MQTT traceId */
    private String      traceId;

    /** 发布请求唯一ID **/
    private String      bizReqId;

    /**
     * Leaves every field at its default: null topic, message, headers, traceId and bizReqId, zero
     * QoS and msgid, and both flags false.
     */
    public MqttReceivedMessageInfo(){}

    /**
     * Headers, traceId and bizReqId stay null until they are set.
     */
    public MqttReceivedMessageInfo(String topicName, T message, int qos, boolean retained, boolean dup, int msgid) {
        this.topicName = topicName;
        this.message = message;
        this.qos = qos;
        this.retained = retained;
        this.dup = dup;
        this.msgid = msgid;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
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

    public boolean isDup() {
        return dup;
    }

    public void setDup(boolean dup) {
        this.dup = dup;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    /**
     * Calling this has a side effect: once it has created the map, getHeader returns null rather
     * than an empty string for keys that are not present.
     */
    public  Map<String, String> getHeaders() {
        if (null == headers) {
            headers = new HashMap<String, String>(3);
        }
        return headers;
    }

    public void putHeader(String key, String value) {
        if (null == headers) {
            headers = new HashMap<String, String>(3);
        }
        headers.put(key, value);
    }

    /**
     * Example: with no headers, getHeader("k") gives "". After putHeader("a", "b"), getHeader("k")
     * gives null and getHeader("a") gives "b".
     */
    public String getHeader(String key) {
        if (null == headers) {
            return "";
        } else {
            return getHeaders().get(key);
        }
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getBizReqId() {
        return bizReqId;
    }

    public void setBizReqId(String bizReqId) {
        this.bizReqId = bizReqId;
    }
}
