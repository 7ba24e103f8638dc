/*
 * Checks a model string, then passes it with a pid to native code and returns the native result
 * code.
 */
package com.alipay.iot.service.clouddevice;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
public class ModelManager {
    public static int updateModel(long pid, String modelContent) {
        // Null or empty content returns -1 without calling native code.
        if (TextUtils.isEmpty(modelContent)) {
            return -1;
        }

        return nativeUpdateModel(pid, modelContent);
    }

    private native static int nativeUpdateModel(long pid, String modelContent);
}
