package com.alipay.android.iot.iotsdk.transport.rpc.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Callers get this through BifrostRpcServiceFactory. If the implementation cannot be loaded, calls
 * go to a no-op instance.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface BifrostRpcService {

    /**
     * 设置额外提供的参数:
     * 目前有 RpcSignCallback 对象, 用来进行请求头的签名.
     *
     * @param extrasInfo
     */
    public void setExtra(RpcExtrasInfo extrasInfo);

    /**
     * 设置rpc请求统一参数
     * headerA : va1
     * headerB : valb
     * ...
     *
     * @param headerPairs headerPairs
     */
    public void setGlobalHeaders(Map<String , String> headerPairs);

}
