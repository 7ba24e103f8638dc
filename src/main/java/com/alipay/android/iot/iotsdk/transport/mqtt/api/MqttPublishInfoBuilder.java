package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * What a business hands over to publish: a typed payload (a protobuf message, serialised by the
 * publisher), qos, retained flag, request id and headers. The topic is given at publish time.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttPublishInfoBuilder<T> {
    private T payload;
    private int qos;
    private boolean retained;
    private String bizReqId;
    private Map<String, String> headers;

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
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

    public String getBizReqId() {
        return bizReqId;
    }

    public void setBizReqId(String bizReqId) {
        this.bizReqId = bizReqId;
    }

    /**
     * Null when none were set.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
