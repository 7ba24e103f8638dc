/*
 * Raw-bytes form of the message callback handed to native code, before the payload is parsed into
 * a protobuf object.
 */
package com.alipay.iot.service.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface INanoRpcServiceCallbackInternal {
    void onRecvMsg(String serviceName, int msgId, byte[] msg);

}
