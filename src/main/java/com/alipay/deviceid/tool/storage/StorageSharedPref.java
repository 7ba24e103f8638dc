/*
 * Thin helpers over Android SharedPreferences: each call opens the named preferences file in
 * MODE_PRIVATE, and writes are committed synchronously before the method returns.
 */
package com.alipay.deviceid.tool.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * storage
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class StorageSharedPref {

    /**
     * A null map writes nothing; otherwise every entry goes into one editor and is saved by a
     * single commit, so the entries are stored together.
     */
    public static void writeDataToSharePreference(Context context, String name, Map<String, String> keyValues) {
        if (keyValues == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            for (String tempKey : keyValues.keySet()) {
                editor.putString(tempKey, keyValues.get(tempKey));
            }
            editor.commit();
        }
    }

    public static void writeDataToSharePreference(Context context, String name, String key, String value) {
        // A null value is skipped entirely, so this method never clears an existing key.
        if (value == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * Returns defaultValue when the key is absent from the named file.
     */
    public static String getDataFromSharePreference(Context context, String name, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

}
