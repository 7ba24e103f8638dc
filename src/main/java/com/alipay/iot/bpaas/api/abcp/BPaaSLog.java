package com.alipay.iot.bpaas.api.abcp;

import android.util.Log;

import com.alipay.iot.bpaas.api.log.Logger;

/**
 * The BPaaS client's log: each line goes to android.util.Log and to the Logger set, if any.
 */
public class BPaaSLog {
    private static final String TAG = "BPaaS";
    private static volatile Logger logger;

    public static void setLogger(Logger l) {
        logger = l;
    }

    private static void log(int level, String tag, String msg, Throwable tr) {
        Log.println(level, tag, tr == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(tr));
        Logger l = logger;
        if (l != null) {
            l.log(level, tag, msg, tr);
        }
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    public static void info(String tag, Throwable tr) {
        log(Log.INFO, tag, tr.getMessage(), tr);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, Throwable tr) {
        log(Log.ERROR, tag, tr.getMessage(), tr);
    }

    public static void error(Throwable tr) {
        log(Log.ERROR, TAG, tr.getMessage(), tr);
    }
}
