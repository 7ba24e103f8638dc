package com.alipay.mobile.common.transport.utils;

import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManager;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;

/**
 * Stand-in for the transport SDK's log facade: writes through the logger bean of
 * LoggerManagerFactory (Logcat until the SDK sets its own).
 */
public class LogCatUtil {
    private static LoggerManager logger() {
        return LoggerManagerFactory.getInstance().getDefaultBean();
    }

    public static void debug(String tag, String msg) {
        logger().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        logger().info(tag, msg);
    }

    public static void printInfo(String tag, String msg) {
        logger().printInfo(tag, msg);
    }

    public static void warn(String tag, String msg) {
        logger().warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        logger().error(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        logger().error(tag, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        logger().error(tag, msg, t);
    }
}
