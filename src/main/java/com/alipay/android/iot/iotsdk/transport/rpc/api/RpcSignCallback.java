package com.alipay.android.iot.iotsdk.transport.rpc.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 请求sign签名回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface RpcSignCallback {

    /**
     * 进行签名方式, 这里赋予业务层更加灵活的机制
     * @param appKey 拼接内容
     * @return 返回签名后的签名信息
     */
    String sign(String appKey);
}
