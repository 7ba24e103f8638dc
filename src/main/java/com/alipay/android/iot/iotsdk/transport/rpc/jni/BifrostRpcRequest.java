/*
 * Plain data holder for a request passed to BifrostRpcClientNative.request: headers and extension
 * parameters as string arrays, plus a raw body.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcRequest {
    public String[] headersStrings;
    public String[] extParams;
    public byte[] body;
}
