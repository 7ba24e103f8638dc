package com.alipay.bifrost;

import android.util.Log;

/**
 * Stand-in for the network library's loader. {@link #loadLibrary()} loads the native network
 * library, which can't be had here: the failure is logged, so the SDK's services still come up and each native call then fails on its own, where the SDK
 * catches it.
 */
public class Bifrost {
    private static final String TAG = "Bifrost";
    private static final String LIBRARY = "bifrost";
    private static volatile boolean loaded;

    public static synchronized void loadLibrary() {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary(LIBRARY);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "cannot load lib" + LIBRARY + ", native network calls will fail: " + e.getMessage());
        }
    }
}
