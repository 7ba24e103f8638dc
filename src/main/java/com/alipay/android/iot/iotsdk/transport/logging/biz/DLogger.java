/*
 * Static logging facade that passes every call unchanged to DLoggerAdapter. Init and Exit reach
 * native setup and teardown, and v, d, i, w, e and f log a message at levels VBS, DBG, INF, WRN,
 * ERR and FTL respectively.
 */
package com.alipay.android.iot.iotsdk.transport.logging.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DLogger {

    public static void Init(LogCfg cfg) {
        DLoggerAdapter.init(cfg);
    }

    public static void Exit() {
        DLoggerAdapter.exit();
    }

    public static void v(String tag, String msg) {
        DLoggerAdapter.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        DLoggerAdapter.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        DLoggerAdapter.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        DLoggerAdapter.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        DLoggerAdapter.e(tag, msg);
    }

    public static void f(String tag, String msg) {
        DLoggerAdapter.f(tag, msg);
    }
}
