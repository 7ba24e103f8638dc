/*
 * Declares the receiver for log lines, with one method per level from verbose to fatal, each
 * taking a tag and text; the activation manager stores the caller's instance for the native layer.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 日志输出回调接口
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface BifrostLogCatCallback {
    void verbose(String tag, String log);

    void debug(String tag, String log);

    void info(String tag, String log);

    void warn(String tag, String log);

    void error(String tag, String log);

    void fatal(String tag, String log);
}
