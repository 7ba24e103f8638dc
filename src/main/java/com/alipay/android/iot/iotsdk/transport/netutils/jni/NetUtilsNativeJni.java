/*
 * Declares the one native entry point that passes a NetUtilsReqModel request to native code and
 * returns an int.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class NetUtilsNativeJni {
    /**
     * 发送网络相关请求
     */
    public static native int nativeNetUtilsRequest(NetUtilsReqModel reqModel);
}
