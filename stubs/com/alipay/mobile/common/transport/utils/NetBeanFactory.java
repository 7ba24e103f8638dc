package com.alipay.mobile.common.transport.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Stand-in for the transport SDK's bean registry: one instance per class, made with its no-argument
 * constructor on first request.
 */
public class NetBeanFactory {
    private static final ConcurrentMap<Class<?>, Object> BEANS = new ConcurrentHashMap<Class<?>, Object>();

    public static <T> T getBean(Class<T> clazz) {
        Object bean = BEANS.get(clazz);
        if (bean == null) {
            synchronized (BEANS) {
                bean = BEANS.get(clazz);
                if (bean == null) {
                    try {
                        java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        bean = constructor.newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create bean " + clazz.getName(), e);
                    }
                    BEANS.put(clazz, bean);
                }
            }
        }
        return clazz.cast(bean);
    }
}
