package com.alipay.mobile.common.rpc;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the per-proxy RPC context: headers added here go with every call of that proxy,
 * the timeout bounds each call, and the reply headers of the last call on the calling thread are
 * kept for reading after the call (also after it threw).
 */
public class RpcInvokeContext {
    private final Map<String, String> requestHeaders = new HashMap<String, String>();
    private final ThreadLocal<Map<String, String>> responseHeaders = new ThreadLocal<Map<String, String>>();
    private long timeout;

    public synchronized void addRequestHeader(String key, String value) {
        requestHeaders.put(key, value);
    }

    public synchronized Map<String, String> getRequestHeaders() {
        return new HashMap<String, String>(requestHeaders);
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders.get();
    }

    public void setResponseHeaders(Map<String, String> headers) {
        responseHeaders.set(headers);
    }

    public long getTimeout() {
        return timeout;
    }

    /** Timeout of each call in milliseconds; 0 or less keeps the transport's default. */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
