/*
 * Bridges Java logging calls to the native logger. Every path (init, exit and each level method)
 * calls BifrostLoadLibraryCheck.loadLibraryProtect and then the matching LogNativeJni method
 * inside one catch of Throwable. Any failure goes to the Android log under this class's tag, so
 * logging never throws to its caller. Level methods pass the LogLevel ordinal as the native int
 * level.
 */
package com.alipay.android.iot.iotsdk.transport.logging.biz;

import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLoadLibraryCheck;
import com.alipay.android.iot.iotsdk.transport.logging.jni.LogNativeJni;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DLoggerAdapter {

    private static final String TAG = "DLoggerAdapter";

    private static boolean loaded = false;

    public static void init(LogCfg cfg) {
        try {
            // If loadLibraryProtect throws, the native call is skipped and only the Android log
            // records the failure.
            BifrostLoadLibraryCheck.loadLibraryProtect();
            LogNativeJni.nativeLogInit(cfg);
        } catch (final Throwable th) {
            Log.e(TAG, th.toString());
        }
    }

    public static void exit() {
        try {
            BifrostLoadLibraryCheck.loadLibraryProtect();
            LogNativeJni.nativeLogExit();
        } catch (final Throwable th) {
            Log.e(TAG, th.toString());
        }
    }

    public static void v(String tag, String msg) {
        nativeLogPrint(tag, LogLevel.VBS.ordinal(), msg);
    }

    public static void d(String tag, String msg) {
        nativeLogPrint(tag, LogLevel.DBG.ordinal(), msg);
    }

    public static void i(String tag, String msg) {
        nativeLogPrint(tag, LogLevel.INF.ordinal(), msg);
    }

    public static void w(String tag, String msg) {
        nativeLogPrint(tag, LogLevel.WRN.ordinal(), msg);
    }

    public static void e(String tag, String msg) {
        nativeLogPrint(tag, LogLevel.ERR.ordinal(), msg);
    }

    public static void f(String tag, String msg) {
        nativeLogPrint(tag, LogLevel.FTL.ordinal(), msg);
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    enum  LogLevel {
        VBS, DBG, INF, WRN, ERR, FTL,
    }

    private static void nativeLogPrint(String tag, int level, String msg) {
        try {
            BifrostLoadLibraryCheck.loadLibraryProtect();
            LogNativeJni.nativeLogPrint(tag, level, msg);
        } catch (final Throwable th) {
            Log.e(TAG, th.toString());
        }
    }
}
