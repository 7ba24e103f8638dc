/*
 * Passes plugin init and uninit on to the apdid implementation held by the IoTInitAPI singleton,
 * with log lines around init. Each call fetches the implementation again and skips it when null,
 * so both methods do nothing while none is registered.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.service.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
class ApdidAdapter implements IPluginAdapter {
    private static final String TAG = "ApdidAdapter";

    @Override
    public boolean init(Context context) {
        Logger.i(TAG, "init ApdidAdapter BEGIN.");
        if (IoTInitAPI.getInstance().getApdidAdapterImpl() != null) {
            IoTInitAPI.getInstance().getApdidAdapterImpl().init(context);
        }

        Logger.i(TAG, "init ApdidAdapter END.");
        // Reports success even when no implementation was called.
        return true;
    }

    @Override
    public void uninit() {
        if (IoTInitAPI.getInstance().getApdidAdapterImpl() != null) {
            IoTInitAPI.getInstance().getApdidAdapterImpl().uninit();
        }
    }
}
