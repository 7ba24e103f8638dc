/*
 * Passes plugin init and uninit on to the network implementation returned by IoTInitAPI, using the
 * same getter that MqttPluginAdapter uses for initMqtt.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Rpc adaptor
 * 
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
class RpcPluginAdapter implements IPluginAdapter {
    private static final String TAG = "RpcPluginAdapter";

    @Override
    public boolean init(Context context) {
        Log.i(TAG, "init context");
        // The getter is called again on each use, and the call is skipped when it returns null.
        // Init still returns true in that case.
        if (IoTInitAPI.getInstance().getNetworkAdapterImpl() != null) {
            IoTInitAPI.getInstance().getNetworkAdapterImpl().init(context);
        }
        return true;
    }

    @Override
    public void uninit() {
        // Whatever implementation the singleton returns now gets uninit, and nothing happens when
        // it returns null.
        if (IoTInitAPI.getInstance().getNetworkAdapterImpl() != null) {
            IoTInitAPI.getInstance().getNetworkAdapterImpl().uninit();
        }
    }
}
