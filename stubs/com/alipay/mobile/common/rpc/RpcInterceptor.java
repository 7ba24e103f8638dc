package com.alipay.mobile.common.rpc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for the RPC framework's interceptor: {@link RpcInvocationHandler} calls preHandle
 * before a call, postHandle after it, and exceptionHandle when it failed. Returning false stops
 * the call there and the proxy returns what the interceptor put in {@code result}.
 */
public interface RpcInterceptor {
    boolean preHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                      Method method, Object[] args, Annotation annotation,
                      ThreadLocal<Map<String, Object>> context) throws RpcException;

    boolean postHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                       Method method, Object[] args, Annotation annotation) throws RpcException;

    boolean exceptionHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                            Method method, Object[] args, RpcException exception,
                            Annotation annotation) throws RpcException;
}
