package com.alipay.mobile.common.transport.utils;

/**
 * Stand-in for the network library's Java log facade; writes through {@link LogCatUtil}.
 */
public class BifrostLogCatUtil {
    public static void info(String tag, String msg) {
        LogCatUtil.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogCatUtil.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        LogCatUtil.error(tag, msg, t);
    }
}
