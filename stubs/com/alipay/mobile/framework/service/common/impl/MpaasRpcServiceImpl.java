package com.alipay.mobile.framework.service.common.impl;

import android.content.Context;

import com.alipay.mobile.common.rpc.RpcInterceptor;
import com.alipay.mobile.common.rpc.RpcInvocationHandler;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.common.MpaasRpcService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the RPC framework's service: each proxy sends its calls through
 * {@link RpcInvocationHandler} with this service's config and interceptors.
 */
public class MpaasRpcServiceImpl implements MpaasRpcService {
    private final MpaasDefaultConfig config;
    private final Context context;
    private final List<RpcInterceptor> interceptors = new CopyOnWriteArrayList<RpcInterceptor>();

    public MpaasRpcServiceImpl(MpaasDefaultConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    public void addRpcInterceptor(RpcInterceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                new RpcInvocationHandler(config, clazz, interceptors));
    }

    @Override
    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        InvocationHandler handler = Proxy.getInvocationHandler(proxy);
        return ((RpcInvocationHandler) handler).getRpcInvokeContext();
    }
}
