package com.alipay.deviceid.tool.other;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class PmsAndTool {
    private PmsAndTool() {
    }

    /**
     * Whether this app holds the permission; false on a null context or any failure.
     */
    public static boolean hasPms(Context context, String permission) {
        if (context == null || StringTool.isBlank(permission)) {
            return false;
        }
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }
}
