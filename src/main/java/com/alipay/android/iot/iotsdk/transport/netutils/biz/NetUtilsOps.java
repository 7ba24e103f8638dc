/*
 * Thin static bridge that passes a built request model to the native layer; the manager treats a
 * return value above 0 as sent and anything else as failure.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.biz;

import com.alipay.android.iot.iotsdk.transport.netutils.jni.NetUtilsNativeJni;
import com.alipay.android.iot.iotsdk.transport.netutils.jni.NetUtilsReqModel;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
        ExportJarName = "api",
        Level = "framework",
        Product = "IoTSDK-Core",
        BundleName = "iotsdk-main-network"
)
public class NetUtilsOps {
    public static int sendRequest(NetUtilsReqModel reqModel){
        return NetUtilsNativeJni.nativeNetUtilsRequest(reqModel);
    }
}
