package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcInvokeContext;

/**
 * Stand-in for the RPC framework's service: proxies of RPC interfaces whose
 * {@code @OperationType} methods call the gateway, and the context of each proxy.
 */
public interface MpaasRpcService {
    <T> T getRpcProxy(Class<T> clazz);

    RpcInvokeContext getRpcInvokeContext(Object proxy);
}
