package com.alipay.mobile.common.transport.utils;

/**
 * Stand-in for the transport SDK's misc helper: the port a URL really uses.
 */
public class MiscUtils {
    public static int getEffectivePort(String scheme, int port) {
        if (port >= 0) {
            return port;
        }
        return "https".equalsIgnoreCase(scheme) ? 443 : 80;
    }
}
