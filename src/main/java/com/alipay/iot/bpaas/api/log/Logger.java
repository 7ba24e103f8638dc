package com.alipay.iot.bpaas.api.log;

/**
 * A sink for the BPaaS client's log lines (see BPaaSLog.setLogger); level is one of Log's priorities.
 */
public interface Logger {
    void log(int level, String tag, String msg, Throwable tr);
}
