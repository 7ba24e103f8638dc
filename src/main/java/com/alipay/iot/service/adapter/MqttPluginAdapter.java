/*
 * Starts MQTT through the network implementation on the IoTInitAPI singleton, if one is
 * registered. Uninit is empty, so this adapter never tears MQTT down.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
class MqttPluginAdapter implements IPluginAdapter {

    @Override
    public boolean init(Context context) {
        if (IoTInitAPI.getInstance().getNetworkAdapterImpl() != null) {
            IoTInitAPI.getInstance().getNetworkAdapterImpl().initMqtt(context);
        }
        // Returns true even when no network implementation was present and nothing started.
        return true;
    }

    @Override
    public void uninit() {

    }
}
