/*
 * Contract for the network implementation fetched from IoTInitAPI: RpcPluginAdapter calls init and
 * uninit, and MqttPluginAdapter calls only initMqtt.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
public interface INetworkAdapter {

    void init(Context context);

    void uninit();

    void initMqtt(Context context);
}
