/*
 * Carries the outcome of one publish call: whether it succeeded, the MQTT message id, and an error
 * code.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT 消息发布结果类
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttPublishResultInfo {
    /**
     * 发布是否成功
     */
    private boolean     publishSuccess;
    /**
     * MQTT协议消息ID
     */
    private int         deliveryToken;
    /**
     * 错误代码
     */
    private int         errorCode;

    /**
     * Defaults to failure with error code -10000 and delivery token 0. The fallback service in
     * MqttServiceFactory returns exactly this object from publish.
     */
    public MqttPublishResultInfo(){
        this.publishSuccess = false;
        this.errorCode = -10000;
    }

    /**
     * Stores the three values as given; it does not check whether publishSuccess and errorCode
     * agree.
     */
    public MqttPublishResultInfo(boolean publishSuccess, int deliveryToken, int errorCode) {
        this.publishSuccess = publishSuccess;
        this.deliveryToken = deliveryToken;
        this.errorCode = errorCode;
    }

    public boolean isPublishSuccess() {
        return publishSuccess;
    }

    public void setPublishSuccess(boolean publishSuccess) {
        this.publishSuccess = publishSuccess;
    }

    public int getDeliveryToken() {
        return deliveryToken;
    }

    public void setDeliveryToken(int deliveryToken) {
        this.deliveryToken = deliveryToken;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MqttPublishResultInfo{" +
                "publishSuccess=" + publishSuccess +
                ", deliveryToken=" + deliveryToken +
                ", errorCode=" + errorCode +
                '}';
    }
}
