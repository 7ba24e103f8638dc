package com.alipay.mobile.common.transport.http;

import java.io.IOException;

/**
 * Stand-in for the transport SDK's failure of a request, with a transport code (for example 2 SSL,
 * 4 network, 5 timeout, 13 interrupted).
 */
public class HttpException extends IOException {
    public static final int NETWORK_SSL_EXCEPTION = 2;
    public static final int NETWORK_IO_EXCEPTION = 4;
    public static final int NETWORK_SOCKET_TIMEOUT = 5;

    private final int code;
    private final String msg;

    public HttpException(Integer code, String msg) {
        super(msg);
        this.code = code == null ? 0 : code;
        this.msg = msg;
    }

    public HttpException(Integer code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code == null ? 0 : code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
