/*
 * Process-wide string map of token parameters keyed by the KEY_ constants, filled by
 * IoTClient.initToken and read back through getParam. All state is static, so every caller shares
 * one map, and a later setParam for a key replaces the earlier value.
 */
package com.alipay.deviceid.apdid;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class TokenParam {
    private static Map<String, String> mParams = new HashMap<>();

    public static final String KEY_SEC_ID = "secId";
    public static final String KEY_SEC_KEY = "secKey";

    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_APP_VER = "appVersion";
    public static final String KEY_APP_KEY = "appKey";
    public static final String KEY_APP_CHANNEL = "appChanel";

    public static final String KEY_STORE_DIR = "storePath";
    public static final String KEY_SUP_NO = "supplierNo";
    public static final String KEY_ITEM_ID = "itemID";
    public static final String KEY_CAMERA_ID = "cameraId";
    public static final String KEY_PRIVACY_AVOID = "privacyAvoid";

    public static void setParam(String key, String value){
        mParams.put(key, value);
    }

    /**
     * The lookup goes through StringTool.getString; the second overload passes defValue along as
     * the default.
     */
    public static String getParam(String key){
        return StringTool.getString(mParams, key);
    }

    public static String getParam(String key, String defValue){
        return StringTool.getString(mParams, key, defValue);
    }
}
