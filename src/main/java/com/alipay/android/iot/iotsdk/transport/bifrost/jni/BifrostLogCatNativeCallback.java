/*
 * Sends a log line with a level string to a registered BifrostLogCatCallback, or to LogUtil when
 * none is set. BifrostActivateNative.log calls it.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLogCatCallback;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostLogCatNativeCallback {
    /**
     * Levels are matched case-sensitively with equals, so "info" or "Info" miss LVL_INF and fall
     * to the default branch.
     */
    static final String LVL_VERBOSE = "VERBOSE";
    static final String LVL_DEBUG = "DEBUG";
    static final String LVL_INF = "INFO";
    static final String LVL_WARN = "WARN";
    static final String LVL_ERROR = "ERROR";
    static final String LVL_FATAL = "FATAL";

    /**
     * While this is null, every message of any level goes to LogUtil.info with the level in
     * brackets before it.
     */
    public static BifrostLogCatCallback bifrostLogCatCallback;

    public static void log(String level, String tag, String msg) {
        if (bifrostLogCatCallback == null) {
            LogUtil.info(tag, "[" + level + "] " + msg);
            return;
        }

        try {
            if (LVL_VERBOSE.equals(level)) {
                bifrostLogCatCallback.verbose(tag, msg);
            } else if (LVL_DEBUG.equals(level)) {
                bifrostLogCatCallback.debug(tag, msg);
            } else if (LVL_INF.equals(level)) {
                bifrostLogCatCallback.info(tag, msg);
            } else if (LVL_WARN.equals(level)) {
                bifrostLogCatCallback.warn(tag, msg);
            } else if (LVL_ERROR.equals(level)) {
                bifrostLogCatCallback.error(tag, msg);
            } else if (LVL_FATAL.equals(level)) {
                bifrostLogCatCallback.fatal(tag, msg);
            } else {
                // An unrecognised or null level is logged at info rather than dropped.
                bifrostLogCatCallback.info(tag, msg);
            }
        } catch (Throwable e) {
            // Callback exceptions are caught and logged under this class's fixed tag, not the
            // caller's tag.
            LogUtil.error("BifrostLogCatNativeCallback", "[log] Exception: " + e.toString());
        }
    }
}
