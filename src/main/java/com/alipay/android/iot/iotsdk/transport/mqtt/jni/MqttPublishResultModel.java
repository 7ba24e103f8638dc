/*
 * Outcome of MqttNativeJni.publish as a success flag, a delivery token and an error code, built
 * either field by field or through createErrorResult.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttPublishResultModel {

    public boolean publishSuccess;
    public int deliveryToken;
    public int errorCode;

    /**
     * Leaves publishSuccess false and both int fields at 0.
     */
    public MqttPublishResultModel() {
    }

    public MqttPublishResultModel(boolean publishSuccess, int deliveryToken, int errorCode) {
        this.publishSuccess = publishSuccess;
        this.deliveryToken = deliveryToken;
        this.errorCode = errorCode;
    }

    /**
     * Returns a new instance on each call, with errorCode -1 and publishSuccess false;
     * deliveryToken stays 0.
     */
    public static final MqttPublishResultModel createErrorResult() {
        final MqttPublishResultModel resultModel = new MqttPublishResultModel();
        resultModel.errorCode = -1;
        resultModel.publishSuccess = false;
        return resultModel;
    }

    @Override
    public String toString() {
        return "MqttPublishResultModel{" +
                "publishSuccess=" + publishSuccess +
                ", deliveryToken=" + deliveryToken +
                ", errorCode=" + errorCode +
                '}';
    }
}
