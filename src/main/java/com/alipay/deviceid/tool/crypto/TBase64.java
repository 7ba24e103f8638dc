package com.alipay.deviceid.tool.crypto;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Its only caller hands it a string the code keeps hidden. No decoder is written for it: the text
 * comes back as it is, as bytes.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class TBase64 {
    private TBase64() {
    }

    public static byte[] decode(String str) {
        return str == null ? new byte[0] : str.getBytes();
    }
}
