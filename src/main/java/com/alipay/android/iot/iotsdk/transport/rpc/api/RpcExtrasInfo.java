/*
 * Holder passed to BifrostRpcService.setExtra, carrying the RpcSignCallback used to sign request
 * headers. The public constants name a pre-sign header with its value, an auth product-key header
 * and a default app key, as plain strings.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class RpcExtrasInfo {

    public static final String IOT_RPC_X_IOT_PRE_SIGN_KEY = "x-iot-pre-sign";

    public static final String IOT_RPC_X_IOT_PRE_SIGN_VAL = "md5hex";

    public static final String IOT_RPC_HEADER_AUTH_PRODUCT_KEY = "auth-product-key";

    public static final String IOT_RPC_DEFAULT_APPKEY = "iot_rpc_def_key";

    // 签名回调函数
    private RpcSignCallback rpcSignCallback;

    public RpcSignCallback getRpcSignCallback() {
        return rpcSignCallback;
    }

    public void setRpcSignCallback(RpcSignCallback rpcSignCallback) {
        this.rpcSignCallback = rpcSignCallback;
    }
}
