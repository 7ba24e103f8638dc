package com.alipay.mobile.common.transport.utils;

/**
 * Stand-in for the transport SDK's string helper: null-safe equality.
 */
public class StringUtils {
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
