package com.alipay.deviceid.apdid.storage;

import android.content.Context;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.deviceid.tool.storage.StorageSharedPref;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Device-id storage in three preference files: tokens per service in "alipay_device_id_storage"
 * (primary) with a copy in "alipay_device_id_tags" (secondary); the supplier number and task
 * hashes/times in "alipay_device_id_settings" (extra).
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class PrefStore {
    private static final String PRIMARY = "alipay_device_id_storage";
    private static final String SECONDARY = "alipay_device_id_tags";
    private static final String EXTRA = "alipay_device_id_settings";
    private static final String KEY_SUPPLIER_NO = "supno";

    private PrefStore() {
    }

    /**
     * The token stored for the service, falling back to the secondary copy; "" when there is none.
     */
    public static String getToken(Context context, String appName) {
        if (context == null || StringTool.isBlank(appName)) {
            return "";
        }
        String token = read(context, PRIMARY, appName);
        if (StringTool.isBlank(token)) {
            token = read(context, SECONDARY, appName);
        }
        return StringTool.getNonNullString(token);
    }

    public static void saveToken(Context context, String appName, String token) {
        if (context == null || StringTool.isBlank(appName)) {
            return;
        }
        writePrimary(context, appName, token);
        writeSecondary(context, appName, token);
    }

    public static String getSupplierNo(Context context) {
        return read(context, EXTRA, KEY_SUPPLIER_NO);
    }

    public static void putString(Context context, String key, String value) {
        writeExtra(context, key, value);
    }

    public static void writePrimary(Context context, String key, String value) {
        write(context, PRIMARY, key, value);
    }

    public static void writeSecondary(Context context, String key, String value) {
        write(context, SECONDARY, key, value);
    }

    public static void writeExtra(Context context, String key, String value) {
        write(context, EXTRA, key, value);
    }

    public static String getSavedHash(Context context, String taskName) {
        return read(context, EXTRA, "hash_" + taskName);
    }

    public static void saveHash(Context context, String taskName, String hash) {
        writeExtra(context, "hash_" + taskName, hash);
    }

    /**
     * 0 when the task never ran.
     */
    public static long getUpdateTime(Context context, String taskName) {
        try {
            return Long.parseLong(read(context, EXTRA, "time_" + taskName));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void saveUpdateTime(Context context, String taskName, long timeMillis) {
        writeExtra(context, "time_" + taskName, String.valueOf(timeMillis));
    }

    private static String read(Context context, String file, String key) {
        if (context == null || key == null) {
            return "";
        }
        try {
            return StorageSharedPref.getDataFromSharePreference(context, file, key, "");
        } catch (Throwable e) {
            Logger.e("PrefStore", e);
            return "";
        }
    }

    private static void write(Context context, String file, String key, String value) {
        if (context == null || key == null) {
            return;
        }
        try {
            StorageSharedPref.writeDataToSharePreference(context, file, key, StringTool.getNonNullString(value));
        } catch (Throwable e) {
            Logger.e("PrefStore", e);
        }
    }
}
