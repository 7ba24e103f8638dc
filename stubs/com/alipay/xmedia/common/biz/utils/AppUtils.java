/* Stand-in for the on-device media/OCR SDK (not served here): the members the device-id content checks call. There is no engine, so no service is supported. */
package com.alipay.xmedia.common.biz.utils;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppUtils {
    private static Context applicationContext;
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static void addDefaultIgnoreCheckDefaultServiceSet() {
    }

    public static void registerMediaService(Class<?> type, Object service) {
        if (type != null && service != null) {
            services.put(type, service);
        }
    }
}
