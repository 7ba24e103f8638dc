package com.alipay.mobile.common.netsdkextdependapi.logger;

import android.util.Log;

/**
 * Stand-in for the network SDK's logger holder. Until a bean is set it hands out a default that
 * writes to Logcat, so logging works before the SDK installs its own logger.
 */
public class LoggerManagerFactory {
    private static final LoggerManagerFactory INSTANCE = new LoggerManagerFactory();

    private static final LoggerManager LOGCAT = new LoggerManager() {
        @Override
        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        @Override
        public void verbose(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        @Override
        public void debug(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        @Override
        public void warn(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        @Override
        public void warn(String tag, Throwable t) {
            Log.w(tag, t);
        }

        @Override
        public void warn(String tag, String msg, Throwable t) {
            Log.w(tag, msg, t);
        }

        @Override
        public void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        @Override
        public void error(String tag, Throwable t) {
            Log.e(tag, "", t);
        }

        @Override
        public void error(String tag, String msg, Throwable t) {
            Log.e(tag, msg, t);
        }

        @Override
        public void printInfo(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        @Override
        public void printError(String tag, Throwable t) {
            Log.e(tag, "", t);
        }
    };

    private volatile LoggerManager defaultBean;

    public static LoggerManagerFactory getInstance() {
        return INSTANCE;
    }

    public LoggerManager getDefaultBean() {
        LoggerManager bean = defaultBean;
        return bean != null ? bean : LOGCAT;
    }

    public void setDefaultBean(LoggerManager loggerManager) {
        defaultBean = loggerManager;
    }
}
