/*
 * Builds a dynamic proxy that implements interface clz and sends every call on it to the given
 * InvocationHandler.
 */
package com.alipay.iot.sdk.core.bundleapi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class AIDLProxyFactory {

    public static <T> T create(Class<T> clz, InvocationHandler invocationHandler) {
        return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[] {clz}, invocationHandler);
    }
}
