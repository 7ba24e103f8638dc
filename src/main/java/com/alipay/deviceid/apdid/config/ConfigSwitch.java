package com.alipay.deviceid.apdid.config;

import android.content.Context;

import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.deviceid.tool.storage.StorageSharedPref;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Flags from the last successful token response, kept in "alipay_device_id_settings", and two
 * cloud switches read through IoTConfig: "iot_sec_log_upload" ("1" enables log upload) and
 * "iot_sec_real_ip" (JSON with "host" and "port" of the real-IP check).
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class ConfigSwitch {
    private static final String PREF_NAME = "alipay_device_id_settings";

    private ConfigSwitch() {
    }

    public static void setClientKeyFlag(Context context, boolean flag) {
        write(context, "client_key_flag", flag ? "1" : "0");
    }

    public static void setUserId(Context context, String userId) {
        write(context, "user_id", StringTool.getNonNullString(userId));
    }

    public static void setLastUpdateTime(Context context, String appName, long timeMillis) {
        write(context, "last_update_time_" + appName, String.valueOf(timeMillis));
    }

    public static void setSuccessFlag(Context context, boolean flag) {
        write(context, "success_flag", flag ? "1" : "0");
    }

    public static boolean isLogUploadEnabled(Context context) {
        return "1".equals(IoTConfig.getContentCheckConfig("iot_sec_log_upload"));
    }

    public static String getRealIpConfig(Context context) {
        return IoTConfig.getContentCheckConfig("iot_sec_real_ip");
    }

    private static void write(Context context, String key, String value) {
        if (context != null) {
            StorageSharedPref.writeDataToSharePreference(context, PREF_NAME, key, value);
        }
    }
}
