/*
 * Returns a directory File obtained by reflectively calling a no-argument static method of
 * Environment whose name is held as a Base64 string.
 */
package com.alipay.deviceid.tool.storage;

import android.os.Environment;

import com.alipay.deviceid.tool.crypto.TBase64;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

/**
 * storage
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class StorageTool {

    public static File getSdCardFile() {
        try {
            return (File) Environment.class.getMethod(new String(TBase64.decode("Z2V0RXh0ZXJuYWxTdG9yYWdlRGlyZWN0b3J5"))).invoke((Object) null);
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

}
