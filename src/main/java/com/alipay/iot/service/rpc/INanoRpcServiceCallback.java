/*
 * Receives a subscribed IPC message already parsed into its protobuf type; msg is null when no
 * payload came or parsing failed.
 */
package com.alipay.iot.service.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.GeneratedMessageV3;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface INanoRpcServiceCallback {
    void onRecvMsg(String serviceName, int msgId, GeneratedMessageV3 msg);

}
