package com.alipay.mobile.common.transport;

import java.util.Map;

/**
 * Stand-in for the transport SDK's reply: HTTP status, headers (names as sent) and body.
 */
public class Response {
    private final int code;
    private final String msg;
    private final Map<String, String> headers;
    private final byte[] resData;

    public Response(int code, String msg, Map<String, String> headers, byte[] resData) {
        this.code = code;
        this.msg = msg;
        this.headers = headers;
        this.resData = resData;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Header value by name, ignoring case; null when absent. */
    public String getHeader(String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    public byte[] getResData() {
        return resData;
    }
}
