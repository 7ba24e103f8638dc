package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;

/**
 * Small Bundle and object helpers for log lines and reads.
 */
public class BundleUtil {

    /**
     * The value under key as a string, whatever its type; null when absent.
     */
    public static String getString(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String describe(Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
