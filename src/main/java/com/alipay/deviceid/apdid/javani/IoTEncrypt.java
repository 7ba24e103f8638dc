package com.alipay.deviceid.apdid.javani;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Content encryption before upload. The key lives in the security native library (sec_sdk), so
 * the work is done there.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class IoTEncrypt {
    private IoTEncrypt() {
    }

    public static native byte[] encryptByte(byte[] data);
}
