/*
 * Process-wide boolean settings backed by the SharedPreferences file "com.alipay.iot.service",
 * opened in mode 0 (private). The first getInstance(Context) call creates the singleton, and later
 * calls return it unchanged. The no-argument getInstance returns null until that first call has
 * happened. Reads go through get and writes through put; the two auto-update flags default to true
 * when nothing has been stored.
 */
package com.alipay.iotsdk.component.dist.biz.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class AMCPreference {

    private static final String TAG = AMCPreference.class.getSimpleName();

    public static final String APP_AUTO_DOWNLOAD = "app_auto_download";
    public static final String APP_AUTO_INSTALL = "app_auto_install";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AMCPreference sInstance;
    private SharedPreferences mSettings;

    private AMCPreference(Context context) {
        String authenticatorId = "com.alipay.iot.service";
        mSettings = context.getSharedPreferences(authenticatorId, 0);
    }

    /**
     * Gets the singleton instance, creating it with the given context on first call.
     *
     * @return the instance
     */
    public static AMCPreference getInstance(Context context) {
        // Only the first caller's context is used; a context passed in later calls is ignored.
        if (sInstance == null) {
            synchronized (AMCPreference.class) {
                if (sInstance == null)
                    sInstance = new AMCPreference(context);
            }
        }
        return sInstance;
    }

    public static AMCPreference getInstance() {
        return sInstance;
    }

    public boolean get(String key, boolean defValue) {
        synchronized (AMCPreference.class) {
            return mSettings.getBoolean(key, defValue);
        }
    }

    public void put(String key, boolean value) {
        AlipayIoTLogger.d(TAG, "put: " + key + "/" + value);
        // A null key is logged and then dropped without writing anything.
        if (key == null)
            return;
        synchronized (this) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            mSettings.edit().putBoolean(key, value).apply();
        }
    }

    public boolean isSupportAppAutoDownload() {
        return get(APP_AUTO_DOWNLOAD, true);
    }

    public boolean isSupportAppAutoInstall() {
        return get(APP_AUTO_INSTALL, true);
    }
}
