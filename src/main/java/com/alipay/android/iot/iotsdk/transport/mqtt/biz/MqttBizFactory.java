/*
 * Lazily creates one MqttBizBifrostImpl with its public constructor, using double-checked locking
 * on the volatile field so that concurrent first calls build only one instance.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttBizFactory {

    private static volatile MqttBiz mqttBiz;

    public static final MqttBiz getInstance() {
        if (mqttBiz != null) {
            return mqttBiz;
        }
        synchronized (MqttBiz.class) {
            if (mqttBiz != null) {
                return mqttBiz;
            }

            mqttBiz = new MqttBizBifrostImpl();
            return mqttBiz;
        }
    }
}
