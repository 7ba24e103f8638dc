package com.alipay.mobile.common.netsdkextdependapi.logger;

/**
 * Stand-in for the network SDK's pluggable logger interface: the SDK logs through whatever bean
 * {@link LoggerManagerFactory} holds. Only the methods the SDK calls and implements.
 */
public interface LoggerManager {
    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, Throwable t);

    void warn(String tag, String msg, Throwable t);

    void error(String tag, String msg);

    void error(String tag, Throwable t);

    void error(String tag, String msg, Throwable t);

    void printInfo(String tag, String msg);

    void printError(String tag, Throwable t);
}
