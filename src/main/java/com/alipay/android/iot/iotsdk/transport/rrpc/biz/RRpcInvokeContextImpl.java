package com.alipay.android.iot.iotsdk.transport.rrpc.biz;

import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps request and response headers for the current call in two static ThreadLocal maps. Every
 * instance therefore sees the same per-thread state, and headers set on one thread are invisible
 * on another. Setters merge into an existing map, add methods create one lazily, and the clear
 * methods empty the map but leave it attached to the thread. Nothing here resets the maps between
 * calls on its own, so the code driving a request must clear them, or a later call on the same
 * thread sees earlier headers.
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public class RRpcInvokeContextImpl implements RRpcInvokeContext {

    private static final ThreadLocal<Map<String, String>> requestHeaders = new ThreadLocal<Map<String, String>>();

    private static final ThreadLocal<Map<String, String>> responseHeaders = new ThreadLocal<Map<String,String>>();

    /*
     * (non-Javadoc)
     *
     * @see com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcInvokeContext#getRequestHeaders()
     */
    public Map<String, String> getRequestHeaders() {
        // Returns null until headers have been set or added on this thread.
        return requestHeaders.get();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcInvokeContext#setResponseHeaders(java.util.Map)
     */
    public void setResponseHeaders(Map<String, String> newHeaders) {
        if (newHeaders == null || newHeaders.isEmpty()) {
            return;
        }
        // With no map yet, the caller's own map is stored as is. Its entries are kept without the
        // key filter below, and later adds write into that caller's map.
        if (responseHeaders.get() == null) {
            responseHeaders.set(new HashMap<String, String>());
            responseHeaders.set(newHeaders);
        } else {
            Map<String, String> oldHeaders = responseHeaders.get();
            // Merging overwrites matching keys with the new value and skips null or empty keys;
            // for example, old {a=1} merged with {a=2, ""=x} gives {a=2}.
            for (Map.Entry<String, String> entry : newHeaders.entrySet()) {
                if (entry.getKey() != null && !entry.getKey().isEmpty()) {
                    oldHeaders.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    public void addResponseHeader(String key, String value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        if (responseHeaders.get() == null) {
            responseHeaders.set(new HashMap<String, String>());
        }
        responseHeaders.get().put(key, value);
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders.get();
    }

    @SuppressWarnings("rawtypes")
    public void setRequestHeaders(Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return;
        }
        // Same first-time rule as for response headers: the passed map itself becomes the thread's
        // map, unfiltered.
        if (requestHeaders.get() == null) {
            requestHeaders.set(new HashMap());
            requestHeaders.set(headers);
        } else {
            Map<String, String> oldHeaders = requestHeaders.get();

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && !entry.getKey().isEmpty()) {
                    oldHeaders.put(entry.getKey(), entry.getValue());
                }
            }
        }

    }

    /**
     * @param key
     * @param value
     */
    public void addRequestHeader(String key, String value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        if (requestHeaders.get() == null) {
            requestHeaders.set(new HashMap<String, String>());
        }
        requestHeaders.get().put(key, value);
    }

    /**
     * Empties the map but keeps it on the thread, so getRequestHeaders then returns an empty map
     * rather than null.
     */
    public void clearRequeseHeader() {
        if (requestHeaders.get() != null) {
            requestHeaders.get().clear();
        }
    }

    public void clearResponseHeader() {
        if (responseHeaders.get() != null) {
            responseHeaders.get().clear();
        }
    }

}
