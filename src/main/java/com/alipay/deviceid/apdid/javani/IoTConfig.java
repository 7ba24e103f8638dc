package com.alipay.deviceid.apdid.javani;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the device-id part. A value set by the cloud (setConfig) or saved locally
 * (saveLocalConfig) wins; otherwise the built-in default below applies. Values are kept in memory and,
 * once a context is known, in the preferences file "alipay_device_id_config".
 * <p>
 * The int getters each read one field of a JSON group; the group keys are this class's own names:
 * iot_sec_collect_config, iot_resource_manager_setting, iot_sec_fota_config, iot_sec_apdidtoken_config,
 * iot_sec_scp_config, iot_sec_tee_config, iot_sec_attack_config, iot_sec_dynamic_detect_config.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTConfig {
    private static final String PREF_NAME = "alipay_device_id_config";
    private static final String COLLECT = "iot_sec_collect_config";
    private static final String RESOURCE_MANAGER = "iot_resource_manager_setting";
    private static final String FOTA = "iot_sec_fota_config";
    private static final String APDIDTOKEN = "iot_sec_apdidtoken_config";
    private static final String SCP = "iot_sec_scp_config";
    private static final String TEE = "iot_sec_tee_config";
    private static final String ATTACK = "iot_sec_attack_config";
    private static final String DYNAMIC_DETECT = "iot_sec_dynamic_detect_config";
    private static final String RESOURCE_MANAGER_SWITCH = "iot_resource_manager_switch";
    private static final String RESOURCE_MANAGER_GRAY_SWITCH = "iot_resource_manager_gray_switch";

    private static final Map<String, String> DEFAULTS = new HashMap<String, String>();

    static {
        // Device facts are compared hourly and sent again at least once a day when unchanged.
        DEFAULTS.put(COLLECT, "{\"device_freq\":3600,\"device_expire\":86400,\"attack_freq\":3600,\"attack_expire\":86400,"
                + "\"lbs_freq\":3600,\"lbs_expire\":86400,\"tee_freq\":3600,\"tee_expire\":86400,\"ids_freq\":3600,\"ids_expire\":86400}");
        DEFAULTS.put(RESOURCE_MANAGER, "{\"resourcemanager_freq\":3600,\"resourcemanager_expire\":86400}");
        // The OTA task runs only once an app registers one (IoTClient.setTaOtaTask starts it).
        DEFAULTS.put(FOTA, "{\"fota_freq\":0,\"fota_expire\":0}");
        DEFAULTS.put(APDIDTOKEN, "{\"switch\":1}");
        DEFAULTS.put(SCP, "{\"init\":0,\"multi_worker\":0}");
        DEFAULTS.put(TEE, "{\"period_get_tee_status\":0,\"turn_on_get_tee_status\":0}");
        DEFAULTS.put(ATTACK, "{\"switch\":1,\"root\":1}");
        DEFAULTS.put(DYNAMIC_DETECT, "{\"dynamic_detect\":0,\"dynamic_detect_v3\":0}");
        // Content checks are off until the cloud turns them on.
        DEFAULTS.put(RESOURCE_MANAGER_SWITCH, "{\"main\":0,\"pull\":{}}");
        DEFAULTS.put(RESOURCE_MANAGER_GRAY_SWITCH, "{}");
        DEFAULTS.put("iot_sec_text_check_rate", "0");
        DEFAULTS.put("iot_sec_picture_check_rate", "0");
        DEFAULTS.put("iot_sec_model_ocr", "");
        DEFAULTS.put("iot_sec_model_classify", "");
        DEFAULTS.put("edge_sdf_txt_switch", "{\"main\":0,\"timeout\":3000,\"scene\":{}}");
        DEFAULTS.put("content_detect_picture_filter", "{\"on\":0,\"score\":0.5}");
        DEFAULTS.put("ds_upload_text_max_length", "{\"hit\":1024,\"no_hit\":256}");
        DEFAULTS.put("context_detect_text_max_length", "10240");
        DEFAULTS.put("content_charset_format_switch_on", "0");
        DEFAULTS.put("content_detect_traffic_control_cdn_on", "0");
        DEFAULTS.put("content_detect_traffic_control_switch", "");
        DEFAULTS.put("content_detect_monitor_switch", "0");
    }

    private static volatile IoTConfig instance;
    private static Context context;
    private static final Map<String, String> values = new ConcurrentHashMap<String, String>();

    private IoTConfig() {
    }

    public static IoTConfig getInstance() {
        if (instance == null) {
            synchronized (IoTConfig.class) {
                if (instance == null) {
                    instance = new IoTConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context and loads what was saved before; values set earlier in memory
     * stay.
     */
    public static synchronized void setContext(Context ctx) {
        if (ctx == null || context != null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        try {
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                if (entry.getValue() instanceof String && !values.containsKey(entry.getKey())) {
                    values.put(entry.getKey(), (String) entry.getValue());
                }
            }
        } catch (Throwable e) {
            Logger.e("IoTConfig", e);
        }
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A config pushed from the cloud, one key at a time.
     */
    public void setConfig(String key, String value) {
        Logger.d("IoTConfig", "setConfig " + key + "=" + value);
        saveLocalConfig(key, value);
    }

    public static String getLocalConfig(String key) {
        if (key == null) {
            return "";
        }
        return StringTool.getNonNullString(values.get(key));
    }

    public static void saveLocalConfig(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        if (context != null) {
            try {
                prefs().edit().putString(key, value).apply();
            } catch (Throwable e) {
                Logger.e("IoTConfig", e);
            }
        }
    }

    /**
     * The value set for the key, or its built-in default ("" for an unknown key).
     */
    public static String getContentCheckConfig(String key) {
        String value = getLocalConfig(key);
        if (StringTool.isNotBlank(value)) {
            return value;
        }
        return StringTool.getNonNullString(DEFAULTS.get(key));
    }

    /**
     * The field of the set group, else the same field of the default group, else 0.
     */
    private static int getGroupInt(String group, String field) {
        JSONObject set = parse(getLocalConfig(group));
        if (set != null && set.containsKey(field)) {
            return StringTool.parseInt(set.getString(field), 0);
        }
        JSONObject defaults = parse(DEFAULTS.get(group));
        if (defaults != null && defaults.containsKey(field)) {
            return defaults.getIntValue(field);
        }
        return 0;
    }

    private static JSONObject parse(String text) {
        if (StringTool.isBlank(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            Logger.e("IoTConfig", "config is not a JSON object: " + text);
            return null;
        }
    }

    public int getCollectConfigInt(String field) {
        return getGroupInt(COLLECT, field);
    }

    public int getResourceManagerConfigInt(String field) {
        return getGroupInt(RESOURCE_MANAGER, field);
    }

    public int getFotaConfigInt(String field) {
        return getGroupInt(FOTA, field);
    }

    /**
     * "switch" 0 turns every token call off.
     */
    public int getApdidtokenConfigInt(String field) {
        return getGroupInt(APDIDTOKEN, field);
    }

    public int getSCPConfigInt(String field) {
        return getGroupInt(SCP, field);
    }

    public int getTeeConfigInt(String field) {
        return getGroupInt(TEE, field);
    }

    public int getAttackConfigInt(String field) {
        return getGroupInt(ATTACK, field);
    }

    public int getDynamicDetectConfigInt(String field) {
        return getGroupInt(DYNAMIC_DETECT, field);
    }

    /**
     * Only what has been set; "" otherwise (the resource manager then sets the default itself).
     */
    public String getResourceManagerSwitch() {
        return getLocalConfig(RESOURCE_MANAGER_SWITCH);
    }

    public String getResourceManagerGraySwitch() {
        return getLocalConfig(RESOURCE_MANAGER_GRAY_SWITCH);
    }
}
