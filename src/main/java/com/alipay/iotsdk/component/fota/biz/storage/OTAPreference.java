/*
 * Keeps two boolean OTA switches, automatic download and automatic install, in a private
 * SharedPreferences file, and reports both as enabled until a value has been stored. The context
 * form of getInstance must run first; the no-argument form only returns what that call created, or
 * null.
 */
package com.alipay.iotsdk.component.fota.biz.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class OTAPreference {
    public static final String TAG = OTAPreference.class.getSimpleName();
    public static final String UPDATE_AUTO_DOWNLOAD = "update_auto_download";
    public static final String UPDATE_AUTO_INSTALL = "update_auto_install";

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile OTAPreference sInstance;
    private SharedPreferences mSettings;

    private OTAPreference(Context context) {
        mSettings = context.getSharedPreferences("com.alipay.iot.service", Context.MODE_PRIVATE);
    }

    public static OTAPreference getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OTAPreference.class) {
                if (sInstance == null) {
                    sInstance = new OTAPreference(context);
                }
            }
        }
        return sInstance;
    }

    public static OTAPreference getInstance() {
        return sInstance;
    }

    public boolean get(String key, boolean defaultValue) {
        synchronized (OTAPreference.class) {
            return mSettings.getBoolean(key, defaultValue);
        }
    }

    public void put(String key, boolean value) {
        AlipayIoTLogger.d(TAG, "put: " + key + "/" + value);
        // A null key is dropped after it has been logged; apply updates the in-memory values at
        // once and writes to disk in the background.
        if (key == null) {
            return;
        }
        synchronized (this) {
            mSettings.edit().putBoolean(key, value).apply();
        }
    }

    public boolean isSupportOtaAutoDownload() {
        return get(UPDATE_AUTO_DOWNLOAD, true);
    }

    public boolean isSupportOtaAutoInstall() {
        return get(UPDATE_AUTO_INSTALL, true);
    }

}
