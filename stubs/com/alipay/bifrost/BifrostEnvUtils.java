package com.alipay.bifrost;

import android.content.Context;

/**
 * Stand-in for the network library's holder of the application context its Java side uses.
 */
public class BifrostEnvUtils {
    private static volatile Context context;

    public static void setContext(Context context) {
        BifrostEnvUtils.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
