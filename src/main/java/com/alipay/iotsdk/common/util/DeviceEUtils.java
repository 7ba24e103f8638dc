package com.alipay.iotsdk.common.util;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Direct-boot helpers: the SDK keeps its files in device-protected storage so it can run before
 * the user first unlocks the device, and some services wait for the unlock.
 */
@MpaasClassInfo(BundleName = "iotsdk-common-common", ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core")
public class DeviceEUtils {

    /**
     * The device-protected storage context of the given one on Android 7.0 and up; the context
     * itself below, where all storage is available from boot.
     */
    public static Context getStorageContext(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context;
        }
        if (context.isDeviceProtectedStorage()) {
            return context;
        }
        return context.createDeviceProtectedStorageContext();
    }

    /**
     * Whether the user has unlocked the device since boot, so credential-protected storage is
     * available. Always true below Android 7.0.
     */
    public static boolean isUserUnLocked(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }
}
