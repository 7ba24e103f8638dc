package com.alipay.iot.service.ota;

import android.content.Context;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Hands the OTA registrations to the SDK core in libIoTSdkJni, which IoTInitAPI loads.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class OTAAPIImpl implements OTAAPI {
    private static final String TAG = "OTAAPIImpl";

    private final Context mContext;

    protected native int nativeRegisterApp(String appId, String packageName, String version, String extra,
                                           String downloadDir, boolean autoUpdate);

    protected native int nativeUnregisterApp(String appId);

    public OTAAPIImpl(Context context) {
        mContext = context;
    }

    @Override
    public int registerApp(String appId, String packageName, String version, String extra, String downloadDir,
                           boolean autoUpdate) {
        Log.d(TAG, "registerApp " + appId + " " + packageName + " " + version);
        return nativeRegisterApp(appId, packageName, version, extra, downloadDir, autoUpdate);
    }

    @Override
    public int unregisterApp(String appId) {
        Log.d(TAG, "unregisterApp " + appId);
        return nativeUnregisterApp(appId);
    }
}
