/*
 * Passes each connection-ack code from native code unchanged to MqttStateManager.notifyConnAck;
 * MqttBizBifrostImpl registers an instance of it when it sets up the native connection callbacks.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttConnAckJniCallbackImpl implements MqttConnAckCallback {

    @Override
    public void mqttConnAck(int ack) {
        MqttStateManager.getInstance().notifyConnAck(ack);
    }
}
