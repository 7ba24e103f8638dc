package com.alipay.iot.bpaas.api.abcp;

/**
 * The outcome of a request: success when the remote side answered, with its code, sub code (message) and body.
 */
public class FeatureResult<T> {
    public boolean success;
    public int code;
    public String message;
    public T value;

    public FeatureResult(boolean success, int code, String message, T value) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.value = value;
    }
}
