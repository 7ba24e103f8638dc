/*
 * Signing hook: MqttNativeJniCallbacks.sign hands it a source string and returns its result
 * unchanged.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttSignJniCallback {

    String sign(String source);
}
