/*
 * Keeps an Android Handler for an InvocationHandler that backs callback proxies, and shares one
 * lazily created static instance.
 */
package com.alipay.iot.sdk.core.bundleapi;

import android.os.Handler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class BundleCallbackInvoker implements InvocationHandler {
    private static final String TAG = "BundleCallbackInvoker";
    private static BundleCallbackInvoker sInstance;
    private Handler mHandler;

    /**
     * The first call creates the instance with its handler; later calls return that same instance
     * and ignore the handler they pass.
     */
    public static BundleCallbackInvoker getInstance(Handler handler) {
        if (null == sInstance) {
            sInstance = new BundleCallbackInvoker(handler);
        }
        return sInstance;
    }

    public BundleCallbackInvoker(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        return null;
    }
}
