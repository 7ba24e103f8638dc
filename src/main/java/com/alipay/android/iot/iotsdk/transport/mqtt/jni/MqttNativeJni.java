/*
 * Static native entry points into the MQTT client: activate with a MqttActivateModel, check the
 * connection, register callbacks, disconnect, subscribe and publish. Each call needs a matching
 * native implementation linked into the process, or the JVM throws UnsatisfiedLinkError.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttNativeJni {

    public native static boolean activate(MqttActivateModel mqttActivateModel);

    public native static boolean isConnOk();

    public native static void setConnJniCallback();

    public native static void disconnect();

    public native static boolean subscribe(MqttSubscribeModel mqttSubscribeModel);

    public native static MqttPublishResultModel publish(MqttPublishModel mqttPublishModel);
}
