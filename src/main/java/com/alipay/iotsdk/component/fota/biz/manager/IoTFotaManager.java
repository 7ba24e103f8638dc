/*
 * Subclass of the OTA manager that keeps its own copy of the Android context. Firmware
 * registration always returns 0, and the OTA initialisation hook has an empty body.
 */
package com.alipay.iotsdk.component.fota.biz.manager;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public class IoTFotaManager extends IoTOTAManager {
    private Context mContext;
    public IoTFotaManager(Context context) {
        super(context);
        mContext = context;
    }

    public int registerFirmware() {
        return 0;
    }

    @Override
    public void otaInit() {

    }
}
