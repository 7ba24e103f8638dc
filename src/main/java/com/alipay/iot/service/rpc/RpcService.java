/*
 * Sends IPC traffic from Java through native code: either a response addressed to a pending
 * request id, or a message published under a service name. Both methods serialize the protobuf
 * message with toByteArray before the native call, so msg must not be null.
 */
package com.alipay.iot.service.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.GeneratedMessageV3;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class RpcService {

    private native static void nativeSendIpcRspForReq(String reqId, int rspId, byte[] msg);

    private native static void nativePublishIpcMsg(String serviceName, byte[] msg);

    /**
     * 响应应用请求的消息
     *
     * @param reqId 请求消息ID
     * @param rspId 响应消息ID
     * @param msg   响应协议包体
     */
    public static void sendIpcRspForReq(String reqId, int rspId, GeneratedMessageV3 msg) {
        nativeSendIpcRspForReq(reqId, rspId, msg.toByteArray());
    }

    /**
     * 发布消息
     *
     * @param serviceName 消息名称
     * @param msg         消息内容
     */
    public static void publishIpcMsg(String serviceName, GeneratedMessageV3 msg) {
        nativePublishIpcMsg(serviceName, msg.toByteArray());
    }
}
