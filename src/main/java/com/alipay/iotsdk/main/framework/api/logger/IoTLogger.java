/*
 * Static logging helpers that first call the SDK Logger and fall back to android.util.Log with the
 * same tag and message. Because the catch takes any Throwable, an error such as a missing Logger
 * class also reaches the fallback.
 */
package com.alipay.iotsdk.main.framework.api.logger;

import android.util.Log;

import com.alipay.iot.service.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public class IoTLogger {

    /**
     * v, d and f all log through Logger.i, so the requested level only shows in the fallback path.
     */
    public static void v(final String tag, final String msg) {
        try {
            Logger.i(tag, msg);
        } catch (Throwable t) {
            Log.v(tag, msg);
        }
    }

    public static void d(final String tag, final String msg) {
        try {
            Logger.i(tag, msg);
        } catch (Throwable t) {
            Log.d(tag, msg);
        }
    }

    public static void i(final String tag, final String msg) {
        try {
            Logger.i(tag, msg);
        } catch (Throwable t) {
            Log.i(tag, msg);
        }
    }

    public static void w(final String tag, final String msg) {
        try {
            Logger.w(tag, msg);
        } catch (Throwable t) {
            Log.w(tag, msg);
        }
    }

    public static void e(final String tag, final String msg) {
        try {
            Logger.e(tag, msg);
        } catch (Throwable t) {
            Log.e(tag, msg);
        }
    }

    /**
     * Like v and d, f logs at info level through Logger; its fallback is Log.d.
     */
    public static void f(final String tag, final String msg) {
        try {
            Logger.i(tag, msg);
        } catch (Throwable t) {
            Log.d(tag, msg);
        }
    }
}
