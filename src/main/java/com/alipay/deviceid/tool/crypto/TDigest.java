package com.alipay.deviceid.tool.crypto;

import com.alipay.deviceid.tool.other.ByteTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.security.MessageDigest;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class TDigest {
    private TDigest() {
    }

    /**
     * SHA-1 of the bytes as hex; null for null input.
     */
    public static String sha12string(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return ByteTool.byte2hex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            return null;
        }
    }
}
