/*
 * Device-level helpers: network availability through ConnectivityManager, reading and writing
 * android.os.SystemProperties by reflection, recursive directory creation, dotted version
 * comparison, and whether the lock screen is secured, with a reflective fallback below API 16. The
 * methods hold no state and do not call one another; getSystemProperty also backs the serial
 * fallback in SdkUtils.
 */
package com.alipay.iotsdk.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "iotsdk-common-common", ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core")
public class SystemTools {

    private static final String TAG = "SystemTools";

    public static boolean isNetworkAvailable(Context context) {
        // Uses the application context; no manager, no active network, or one not marked available
        // all give false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            return false;
        } else {
            NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
            return !(netinfo == null || !netinfo.isAvailable());
        }
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the receiver argument is ignored; an unset key
            // gives defaultValue, and any reflection failure is logged and also returns
            // defaultValue.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            String logStr = "get system property failed: " + e.getMessage();
            AlipayIoTLogger.d(TAG, logStr, e);
        }
        return value;
    }

    public static void setSystemProperty(String key, String value) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method set = systemPropertiesClass.getMethod("set", String.class, String.class);
            set.setAccessible(true);
            // Failures, including a rejected write, are only logged, so callers cannot tell
            // whether the property changed.
            set.invoke(systemPropertiesClass, key, value);
        } catch (Exception e) {
            String logStr = "set system property failed: " + e.getMessage();
            AlipayIoTLogger.d(TAG, logStr, e);
        }
    }

    /**
     * 递归创建目录
     */
    public static boolean mkDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs creates missing parents; an existing path returns true even when it is a
            // regular file.
            return file.mkdirs();
        } else {
            return true;
        }
    }

    public static int versionCompare(String oneVersion, String anotherVersion) {

        String[] version = oneVersion.split("\\.");
        String[] anotherVer = anotherVersion.split("\\.");
        int minLength = Math.min(version.length, anotherVer.length);
        int componentDifference = 0;
        // Compares component by component, first by length and then lexicographically, which
        // orders digit strings numerically without parsing: "1.9.3" against "1.10" gives 1 - 2 =
        // -1 at the second component. Only the sign matters. With all shared components equal,
        // more components wins: "1.2.0" against "1.2" gives 1. Leading zeros count, so "01" ranks
        // above "1".
        for (int i = 0; i < minLength; i++) {
            componentDifference = version[i].length() - anotherVer[i].length();
            if (componentDifference != 0) {
                break;
            }

            componentDifference = version[i].compareTo(anotherVer[i]);
            if (componentDifference != 0) {
                break;
            }
        }

        if (componentDifference == 0) {
            componentDifference = version.length - anotherVer.length;
        }

        return componentDifference;
    }

    public static boolean isSystemLocked(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // isKeyguardSecure reports whether a PIN, pattern or password (or a locked SIM)
            // secures the keyguard, not whether the screen is locked at this moment.
            return keyguard.isKeyguardSecure();
        }
        return isSecured(context);
    }

    @SuppressWarnings("all")
    private static boolean isSecured(Context context) {
        boolean result = false;
        try {
            // Any failure, such as the class, constructor or method being absent, yields false.
            Class<?> lockUtilsClass = Class.forName("com.android.internal.widget.LockPatternUtils");
            Constructor<?> constructor = lockUtilsClass.getConstructor(Context.class);
            Object lockUtils = constructor.newInstance(context);
            Method method = lockUtilsClass.getMethod("isSecure");
            result = (Boolean) method.invoke(lockUtils);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
