/*
 * Passes each connection-state value from native code unchanged to
 * MqttStateManager.notifyConnState; MqttBizBifrostImpl registers an instance of it with
 * MqttNativeJniCallbacks during connection-callback setup.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnStateCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * mqtt连接状态
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttConnStateJniCallbackImpl implements MqttConnStateCallback {

    @Override
    public void mqttConnStateNotify(int state) {
        MqttStateManager.getInstance().notifyConnState(state);
    }
}
