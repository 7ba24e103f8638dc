/*
 * Entry point for RPC responses delivered asynchronously. It looks up the waiting BifrostRpcStream
 * by the response's streamId and passes the response on. A response whose stream is not registered
 * is stored in the manager's invalid-stream map instead. Every Throwable is logged and swallowed,
 * so nothing reaches the caller.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;
import com.alipay.mobile.common.transport.utils.NetBeanFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcResponseCallback {

    private static final String TAG = "BifrostRpcResponseCallback";

    public static void onRpcResponseCallback(BifrostRpcResponse response) {

        try {
            doCallback(response);
        }catch(Throwable throwable){
            LogUtil.error(TAG, "[onRpcResponseCallback] Exception. ", throwable);
        }
    }

    private static void doCallback(BifrostRpcResponse response) {

        if(response == null){
            LogUtil.warn(TAG, "[doCallback] Received response is null.");
            return;
        }

        // The stream is found only between its registration in sendRequest and its removal in
        // receiveResponse or in the finally block of getResponse.
        BifrostRpcStream bifrostRpcStream = NetBeanFactory.getBean(BifrostRpcStreamManager.class).getStream(response.streamId);
        if(bifrostRpcStream == null){
            // 找不到这个stream时, 将其放入map中
            LogUtil.warn(TAG, "[doCallback] Invalid streamId = " + response.streamId);
            NetBeanFactory.getBean(BifrostRpcStreamManager.class).setInvalidStreamMap(response.streamId, response);
            return;
        }

        bifrostRpcStream.receiveResponse(response);
    }
}
