/*
 * Thin wrapper over android.util.Log that formats each message with String.format before writing
 * it at debug, info or error level. Each level has two overloads: one logs under the class's own
 * tag, and the other appends an underscore and a caller-supplied suffix to that tag.
 */
package com.alipay.iot.util;

import android.util.Log;

public class AlipayIoTLogger {
    /**
     * Resolves to the simple class name, so suffixed tags look like AlipayIoTLogger_SystemTools.
     */
    public static final String TAG = AlipayIoTLogger.class.getSimpleName();
    /**
     * Compile-time switch. Because it is true, every call formats and logs.
     */
    private static final boolean ENABLE = true;

    public static void d(String tagExt, String msgFmt, Object... objs) {
        if (ENABLE) {
            // msgFmt is a real format string, so a literal percent sign must be written as %%, or
            // String.format throws before anything is logged.
            String mId = String.format(msgFmt, objs);
            Log.d(TAG + "_" + tagExt, mId);
        }
    }


    public static void d(String msgFmt, Object... objs) {
        if (ENABLE) {
            String mId = String.format(msgFmt, objs);
            Log.d(TAG, mId);
        }
    }

    public static void i(String tagExt, String msgFmt, Object... objs) {
        if (ENABLE) {
            String msg = String.format(msgFmt, objs);
            Log.i(TAG + "_" + tagExt, msg);
        }
    }


    public static void i(String msgFmt, Object... objs) {
        if (ENABLE) {
            String msg = String.format(msgFmt, objs);
            Log.i(TAG, msg);
        }
    }

    public static void e(String tagExt, String msgFmt, Object... objs) {
        if (ENABLE) {
            String msg = String.format(msgFmt, objs);
            Log.e(TAG + "_" + tagExt, msg);
        }
    }

    public static void e(String msgFmt, Object... objs) {
        if (ENABLE) {
            String msg = String.format(msgFmt, objs);
            Log.e(TAG, msg);
        }
    }
}
