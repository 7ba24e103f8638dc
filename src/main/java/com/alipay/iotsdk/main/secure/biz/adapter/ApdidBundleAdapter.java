/*
 * Adapter that loads the device-ID native library through IoTClient on init. On uninit it asks
 * IoTClient to unregister its services, using the context kept from init.
 */
package com.alipay.iotsdk.main.secure.biz.adapter;

import android.content.Context;
import android.util.Log;

import com.alipay.deviceid.apdid.IoTClient;
import com.alipay.iotsdk.main.framework.api.adapter.IApdidBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ApdidBundleAdapter implements IApdidBundleAdapter {

    private Context mContext;
    private static final String TAG = "ApdidBundleAdapter";

    @Override
    public void init(Context context) {
        this.mContext = context;
        Log.i(TAG, "init ApdidAdapter BEGIN.");
        IoTClient.getInstance(mContext).loadLibrary();
        Log.i(TAG, "init ApdidAdapter END.");
    }

    /**
     * init must run first, because uninit reuses the mContext stored there, and before init that
     * field is null.
     */
    @Override
    public void uninit() {
        //sdk uninit接口，负责卸载ta以及取消ota的APDID服务的注册
        IoTClient.getInstance(mContext).unregisterTaOta();
    }
}
