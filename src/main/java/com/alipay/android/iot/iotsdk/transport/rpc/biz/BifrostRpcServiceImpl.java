/*
 * Implements BifrostRpcService by forwarding each call unchanged to the static methods of
 * BifrostRpcClientNative, which hold the shared state; the instance itself keeps none.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.biz;

import com.alipay.android.iot.iotsdk.transport.rpc.api.BifrostRpcService;
import com.alipay.android.iot.iotsdk.transport.rpc.api.RpcExtrasInfo;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcClientNative;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcServiceImpl implements BifrostRpcService {

    @Override
    public void setExtra(RpcExtrasInfo extrasInfo) {
       // Only the sign callback inside extrasInfo is used downstream, and a null argument is
       // ignored there.
       BifrostRpcClientNative.setExtrasInfo(extrasInfo);
    }

    @Override
    public void setGlobalHeaders(Map<String, String> headers){
        BifrostRpcClientNative.setGlobalHeaders(headers);
    }
}
