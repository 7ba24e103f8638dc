package com.alipay.mobile.common.rpc.impl;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for the RPC framework's no-op interceptor base: every step lets the call go on, so a
 * subclass overrides only the steps it needs.
 */
public class RpcInterceptorAdaptor implements RpcInterceptor {
    @Override
    public boolean preHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                             Method method, Object[] args, Annotation annotation,
                             ThreadLocal<Map<String, Object>> context) throws RpcException {
        return true;
    }

    @Override
    public boolean postHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                              Method method, Object[] args, Annotation annotation) throws RpcException {
        return true;
    }

    @Override
    public boolean exceptionHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                                   Method method, Object[] args, RpcException exception,
                                   Annotation annotation) throws RpcException {
        return true;
    }
}
