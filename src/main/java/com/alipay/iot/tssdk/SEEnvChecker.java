/*
 * Exposes one static native method, LoadSELibs, whose body is supplied through JNI.
 */
package com.alipay.iot.tssdk;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SEEnvChecker {

    public static native void LoadSELibs();

}
