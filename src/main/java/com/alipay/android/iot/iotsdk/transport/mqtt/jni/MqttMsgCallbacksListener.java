/*
 * Receiver for inbound messages: MqttNativeJniCallbacks.onMessageArrived passes each non-null
 * message to the one registered listener.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttMsgCallbacksListener {

    void onMessageArrived(MqttArrivedMessageModel mqttArrivedMessageModel);
}
