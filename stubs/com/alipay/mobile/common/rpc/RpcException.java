package com.alipay.mobile.common.rpc;

/**
 * Stand-in for the RPC framework's unchecked call failure. The code is either a transport code
 * (for example 4 network, 5 timeout, 9 client-side failure) or the gateway's Result-Status (above
 * 1000, for example 7003 for a failed sign check).
 */
public class RpcException extends RuntimeException {
    public static final int CLIENT_ERROR = 9;
    public static final int NETWORK_ERROR = 4;
    public static final int TIMEOUT_ERROR = 5;

    private final int code;
    private final String msg;

    public RpcException(Integer code, String msg) {
        super(code + ": " + msg);
        this.code = code == null ? 0 : code;
        this.msg = msg;
    }

    public RpcException(Integer code, String msg, Throwable cause) {
        this(code, msg);
        initCause(cause);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
