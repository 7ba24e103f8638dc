/*
 * Static pass-through to the native config functions, used by ConfigServiceImpl.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.android.iot.iotsdk.transport.config.jni.ConfigNativeJni;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigOps {

    public static int Init(ConfigInfo info) {
        // Returns the native init status unchanged; ConfigServiceImpl's constructor discards it.
        return ConfigNativeJni.nativeConfigInit(info);
    }

    public static String GetValue(String section, String key) {
        return ConfigNativeJni.nativeConfigGetValue(section, key);
    }

    /**
     * Turns native value-change notices on or off; ConfigManagerImpl calls it as its callback map
     * becomes non-empty or empty.
     */
    public static void EnableNotification(boolean bEnable) {
        ConfigNativeJni.nativeConfigEnableNotification(bEnable);
    }
}
