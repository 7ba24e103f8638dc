package com.alipay.android.iot.iotsdk.transport.rrpc.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * RRpc服务器端注册服务
 *
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public interface RRpcService {

    /**
     * 返回上下文 RRpcInvokeContext
     */
    public RRpcInvokeContext getRRpcInvokeContext();

    /**
     * 自动化的同时注册一个服务下所有的方法，服务上不再需要其他硬编码。
     *
     * @param serviceImpl 实现类接口，该接口下所有方法必须都有OperationType注解
     */
    public void registerAll(Object serviceImpl);

}
