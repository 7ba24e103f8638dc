/*
 * Static device helpers: a connectivity check, reflective calls to the get and set methods of
 * android.os.SystemProperties, directory creation, and a dotted version comparison. Reflection
 * failures are logged at debug level instead of being thrown.
 */
package com.alipay.iot.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.lang.reflect.Method;

public class SystemTools {
    private static final String TAG = SystemTools.class.getSimpleName();

    /**
     * Uses the application context to fetch the service. Returns true only when an active network
     * exists and reports itself available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Calls the static SystemProperties.get(key, default) by reflection; the receiver passed to
     * invoke is ignored for a static method. Any reflection failure returns defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String propValue = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getStringMethod = clazz.getMethod("get", String.class, String.class);
            propValue = (String) getStringMethod.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            propValue = defaultValue;
            AlipayIoTLogger.d(TAG, "get system property failed: " + e.getMessage(), e);
        }
        return propValue;
    }

    /**
     * Same reflection for set. Failures are only logged, so the caller cannot tell whether the
     * value changed.
     */
    public static void setSystemProperty(String key, String value) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method setStringMethod = clazz.getMethod("set", String.class, String.class);
            setStringMethod.setAccessible(true);
            setStringMethod.invoke(clazz, key, value);
        } catch (Exception e) {
            AlipayIoTLogger.d(TAG, "set system property failed: " + e.getMessage(), e);
        }
    }

    public static boolean mkDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * Compares segment by segment, first by length and then lexicographically, so numeric segments
     * without leading zeros order numerically. For example, "1.10" against "1.9" gives 2-1 = 1, so
     * A is newer. Only the sign of the result matters, and null input throws.
     */
    public static int versionCompare(String versionA, String versionB) {
        String[] vsA = versionA.split("\\.");
        String[] vsB = versionB.split("\\.");
        int idx = 0;
        int minLength = Math.min(vsA.length, vsB.length);
        int diff = 0;
        while (idx < minLength
                && (diff = vsA[idx].length() - vsB[idx].length()) == 0
                && (diff = vsA[idx].compareTo(vsB[idx])) == 0) {
            ++idx;
        }
        //If previous versions are the same but later are different, later is bigger.
        diff = (diff != 0) ? diff : vsA.length - vsB.length;

        return diff;
    }
}
