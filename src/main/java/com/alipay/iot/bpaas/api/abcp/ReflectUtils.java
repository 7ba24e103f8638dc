package com.alipay.iot.bpaas.api.abcp;

import java.lang.reflect.Field;

/**
 * Sets a field that the class keeps private.
 */
public class ReflectUtils {
    public static <T> void setField(Class<T> cls, T target, String name, Object value) throws Throwable {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
