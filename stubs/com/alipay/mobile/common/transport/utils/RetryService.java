package com.alipay.mobile.common.transport.utils;

/**
 * Stand-in for the transport SDK's resend policy. With no server-sent blacklist here, an
 * operation may be resent exactly when its request allows a retry.
 */
public class RetryService {
    private static final RetryService INSTANCE = new RetryService();

    public static RetryService getInstance() {
        return INSTANCE;
    }

    public boolean isSupportResend(String operationType, boolean allowRetry) {
        return allowRetry;
    }
}
