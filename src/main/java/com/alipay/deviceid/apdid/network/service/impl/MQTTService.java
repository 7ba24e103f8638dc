package com.alipay.deviceid.apdid.network.service.impl;

import com.alipay.deviceid.apdid.network.service.MQTTHandler;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Hands the security MQTT messages the SDK receives to the handler the token client registers.
 * Messages that come before a handler is set are dropped.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class MQTTService {
    private static volatile MQTTHandler handler;

    private MQTTService() {
    }

    public static void setHandler(MQTTHandler mqttHandler) {
        handler = mqttHandler;
    }

    public static void onReceivedMsg(String biz, String data) {
        MQTTHandler current = handler;
        if (current == null) {
            Logger.d("MQTTService", "no handler, message dropped: " + biz);
            return;
        }
        current.onReceivedMsg(biz, data);
    }
}
