package com.alipay.deviceid.apdid.javani;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Loads the security native library before IoTExport registers itself with it.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class IoTInitializer {
    private static volatile IoTInitializer instance;
    private final Context context;

    private IoTInitializer(Context context) {
        this.context = context;
    }

    public static IoTInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (IoTInitializer.class) {
                if (instance == null) {
                    instance = new IoTInitializer(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        NativeLibLoader.getInstance(context).ensureNativeLoaded();
    }
}
