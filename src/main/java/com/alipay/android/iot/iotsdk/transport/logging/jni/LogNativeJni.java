/*
 * Declares static native entry points into a native logging library: one initialises it from a
 * LogCfg, one prints a tagged line at an integer level, and one shuts it down.
 */
package com.alipay.android.iot.iotsdk.transport.logging.jni;

import com.alipay.android.iot.iotsdk.transport.logging.biz.LogCfg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class LogNativeJni {

    public static native void  nativeLogInit(LogCfg config);

    public static native void  nativeLogPrint(String tag, int lv, String content);

    public static native void  nativeLogExit();
}
