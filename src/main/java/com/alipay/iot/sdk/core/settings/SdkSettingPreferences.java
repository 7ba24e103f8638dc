/*
 * Keeps one process-wide wrapper around a SharedPreferences file named after the app's package,
 * with typed get/put methods and change-listener registration. The first getInstance(Context) call
 * builds it, and its constructor runs initialize, which writes each AppSetting default into the
 * file. Until then the no-argument getInstance returns null. Reads synchronize on the class
 * object, while writes synchronize on the instance and skip null keys.
 */
package com.alipay.iot.sdk.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.iot.util.AlipayIoTLogger;

public class SdkSettingPreferences {

    public static final String TAG = SdkSettingPreferences.class.getSimpleName();

    private static final boolean DEBUG = false;

    private static volatile SdkSettingPreferences sInstance;

    private Context mContext;

    private SharedPreferences mSettings;

    /**
     * Keeps the application context, not the caller's, so the singleton holds no reference to a
     * short-lived Activity.
     */
    private SdkSettingPreferences(Context context) {
        super();
        mContext = context.getApplicationContext();
        mSettings = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        this.initialize();
    }

    public static SdkSettingPreferences getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SdkSettingPreferences.class) {
                if (sInstance == null) {
                    sInstance = new SdkSettingPreferences(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static SdkSettingPreferences getInstance() {
        return sInstance;
    }

    public int get(String key, int defValue) {
        synchronized (SdkSettingPreferences.class) {
            return mSettings.getInt(key, defValue);
        }
    }

    public String get(String key, String defValue) {
        synchronized (SdkSettingPreferences.class) {
            return mSettings.getString(key, defValue);
        }
    }

    public boolean get(String key, boolean defValue) {
        synchronized (SdkSettingPreferences.class) {
            return mSettings.getBoolean(key, defValue);
        }
    }

    /**
     * For each setting, reads the stored value with its default as fallback and writes it back
     * only when the two match. Example: APP_AUTO_DOWNLOAD with nothing stored reads the default
     * true, matches, and true is stored. If false was stored earlier, the read gives false, which
     * does not match, so the user's value is left unchanged. getBool() is unboxed here, so each
     * key used must come from the boolean constructor.
     */
    private void initialize() {
        AlipayIoTLogger.i(TAG, " SettingPreference initialize ");
        boolean appAutoDownload = this.get(SdkSettingKeys.AppSetting.APP_AUTO_DOWNLOAD.getKey(), SdkSettingKeys.AppSetting.APP_AUTO_DOWNLOAD.getBool());
        if (appAutoDownload == SdkSettingKeys.AppSetting.APP_AUTO_DOWNLOAD.getBool()) {
            this.put(SdkSettingKeys.AppSetting.APP_AUTO_DOWNLOAD.getKey(), appAutoDownload);
        }
        boolean appAutoInstall = this.get(SdkSettingKeys.AppSetting.APP_AUTO_INSTALL.getKey(), SdkSettingKeys.AppSetting.APP_AUTO_INSTALL.getBool());
        if (appAutoInstall == SdkSettingKeys.AppSetting.APP_AUTO_INSTALL.getBool()) {
            this.put(SdkSettingKeys.AppSetting.APP_AUTO_INSTALL.getKey(), appAutoInstall);
        }

        boolean updateAutoDownload = this.get(SdkSettingKeys.AppSetting.UPDATE_AUTO_DOWNLOAD.getKey(), SdkSettingKeys.AppSetting.UPDATE_AUTO_DOWNLOAD.getBool());
        if (updateAutoDownload == SdkSettingKeys.AppSetting.UPDATE_AUTO_DOWNLOAD.getBool()) {
            this.put(SdkSettingKeys.AppSetting.UPDATE_AUTO_DOWNLOAD.getKey(), updateAutoDownload);
        }

        boolean updateAutoInstall = this.get(SdkSettingKeys.AppSetting.UPDATE_AUTO_INSTALL.getKey(), SdkSettingKeys.AppSetting.UPDATE_AUTO_INSTALL.getBool());
        if (updateAutoInstall == SdkSettingKeys.AppSetting.UPDATE_AUTO_INSTALL.getBool()) {
            this.put(SdkSettingKeys.AppSetting.UPDATE_AUTO_INSTALL.getKey(), updateAutoInstall);
        }
    }

    /**
     * A null key returns without writing. apply() updates the in-memory map at once and saves to
     * disk in the background.
     */
    public void put(String key, int value) {
        if (key == null) {
            return;
        }
        synchronized (this) {
            mSettings.edit().putInt(key, value).apply();
        }
    }

    public void put(String key, boolean value) {
        if (key == null) {
            return;
        }
        synchronized (this) {
            mSettings.edit().putBoolean(key, value).apply();
        }
    }

    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        synchronized (this) {
            mSettings.edit().putString(key, value).apply();
        }
    }

    /**
     * Listeners are notified when keys in this package-named preferences file change, including
     * the puts made here.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mSettings.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mSettings.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
