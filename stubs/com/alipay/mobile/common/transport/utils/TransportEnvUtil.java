package com.alipay.mobile.common.transport.utils;

import android.content.Context;

/**
 * Stand-in for the transport SDK's holder of the application context it works in.
 */
public class TransportEnvUtil {
    private static volatile Context context;

    public static void setContext(Context context) {
        TransportEnvUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
