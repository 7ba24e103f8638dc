/*
 * Callback an implementer supplies to receive one application message as a topic string and a
 * message string.
 */
package com.alipay.deviceid.apdid.network.service;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public interface MQTTHandler {
    //接收应用消息的回调函数
    public void onReceivedMsg(String topic, String msg);
}
