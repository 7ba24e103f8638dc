package com.alipay.iot.sdk.iohub;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;

/**
 * Device-wide iohub settings, kept in the secure system settings like the SDK's other device-wide
 * flags. The HID mode names the category of HID service to bind.
 */
public class IoTSettings {
    private static final String TAG = "IoTSettings";
    private static final String KEY_HID_MODE = "hid_mode";
    private static volatile IoTSettings sInstance;
    private final Context mContext;

    private IoTSettings(Context context) {
        mContext = context;
    }

    public static IoTSettings getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IoTSettings.class) {
                if (sInstance == null) {
                    sInstance = new IoTSettings(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    public String query(String key) {
        try {
            return Settings.Secure.getString(mContext.getContentResolver(), key);
        } catch (Exception e) {
            CustomLog.e(TAG, "query " + key, e);
            return null;
        }
    }

    public String getHidMode() {
        return query(KEY_HID_MODE);
    }

    /**
     * @return 0 when stored, -1 when the settings refuse the write
     */
    public int setHidMode(String mode) {
        try {
            return Settings.Secure.putString(mContext.getContentResolver(), KEY_HID_MODE, mode) ? 0 : -1;
        } catch (Exception e) {
            CustomLog.e(TAG, "setHidMode " + mode, e);
            return -1;
        }
    }

    /**
     * The observer is told when the HID mode changes.
     */
    public void register(ContentObserver observer) {
        mContext.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(KEY_HID_MODE), false, observer);
    }

    public void unregister(ContentObserver observer) {
        mContext.getContentResolver().unregisterContentObserver(observer);
    }
}
