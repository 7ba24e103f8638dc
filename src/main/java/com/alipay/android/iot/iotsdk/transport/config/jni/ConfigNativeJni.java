/*
 * Declares the JNI-bound native functions for config init, value lookup and the notification
 * switch; ConfigOps wraps each of them.
 */
package com.alipay.android.iot.iotsdk.transport.config.jni;

import com.alipay.android.iot.iotsdk.transport.config.biz.ConfigInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigNativeJni {
    public static native int nativeConfigInit(ConfigInfo info);

    public static native String nativeConfigGetValue(String section, String key);

    public static native void nativeConfigEnableNotification(boolean bEnable);
}
