package com.alipay.deviceid.tool.other;

import android.util.Base64;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class Base64Encode {
    private Base64Encode() {
    }

    /**
     * Standard Base64 on one line; "" for null input.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
