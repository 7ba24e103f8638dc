/*
 * Keeps security settings from the SDK config service flowing into SecureAPI. bindObserver looks
 * up the config service, replays the locally stored value of sec_config_keys through
 * onConfigChanged, and then listens for changes to that key. That value is a JSON array naming
 * further keys. For each named key, onConfigChanged registers this same object as a listener and
 * passes the stored value to SecureAPI.setConfig. Later changes to any named key come back to
 * onConfigChanged and go straight to setConfig. unbindObserver releases every registration
 * recorded in mKeyList.
 */
package com.alipay.iot.service.security;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alipay.iotsdk.component.config.api.SdkConfigService;
import com.alipay.iotsdk.component.config.api.callback.ConfigChangedCallback;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.secure.api.SecureAPI;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SecConfig implements ConfigChangedCallback {

    private static final String TAG = "SecConfig";

    private static SecConfig mInstance;
    /**
     * Stays null until bindObserver finds the service; onConfigChanged calls it without a check,
     * so bindObserver must have succeeded first.
     */
    private SdkConfigService configService = null;
    private static final String SEC_CONFIG_KEYS = "sec_config_keys";

    /**
     * Every key this object has registered for, so unbindObserver can release them. The list is
     * static and is never cleared here.
     */
    private static ArrayList<String> mKeyList = new ArrayList<>();

    /**
     * Creates the single instance lazily and checks again under the class lock, so two threads
     * racing on the first call still share one object.
     */
    public static SecConfig getInstance() {
        if (mInstance == null) {
            synchronized (SecConfig.class) {
                if (mInstance == null) {
                    mInstance = new SecConfig();
                }
            }
        }
        return mInstance;
    }

    private SecConfig() {
    }

    private void loadLocalConfigs() {
        String typeStr = configService.getConfigLocally(SEC_CONFIG_KEYS);
        if (typeStr != null) {
            onConfigChanged(SEC_CONFIG_KEYS, typeStr);
        }
    }

    public void bindObserver(){
        if (SdkServiceManager.getInstance() == null) {
            Log.e(TAG, "SdkServiceManager not ready! ");
            return;
        }

        configService = SdkServiceManager.getInstance().getService(SdkConfigService.class);
        if (configService == null) {
            Log.e(TAG, " SdkConfigService not ready!");
            return;
        }
        // The stored key list is replayed before listening, so the named keys are registered and
        // applied even if no change event ever arrives.
        loadLocalConfigs();
        configService.addConfigChangedCallback(SEC_CONFIG_KEYS, this);
    }

    public void unbindObserver() {
        if (configService == null) {
            Log.e(TAG, "configService is null! ");
            return;
        }
        configService.removeConfigChangedCallback(SEC_CONFIG_KEYS, this);

        for (String key : mKeyList) {
            configService.removeConfigChangedCallback(key, this);
        }
    }

    @Override
    public void onConfigChanged(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        Log.d(TAG, "onConfigChanged. key=" + key + ", value=" + value);

        try {
            if (SEC_CONFIG_KEYS.equals(key)) {
                // The value must parse as an array of key names. For example, ["a","b"] makes this
                // object listen to a and b and apply their stored values.
                JSONArray jsonArray = JSONArray.parseArray(value);
                if (jsonArray != null) {
                    for (int i=0; i < jsonArray.size(); i++) {
                        String key1 = jsonArray.getString(i);
                        if (TextUtils.isEmpty(key1)) {
                            continue;
                        }

                        Log.d(TAG, "onConfigChanged. register callback. secKey=" + key1);
                        // Remove then add keeps each key only once in mKeyList.
                        mKeyList.remove(key1);
                        mKeyList.add(key1);
                        // Removing the callback before adding it keeps one registration per key
                        // when the same array arrives twice, as with bindObserver's replay
                        // followed by a pushed change.
                        configService.removeConfigChangedCallback(key1, this);
                        configService.addConfigChangedCallback(key1, this);


                        // The value already stored for a newly named key is applied at once rather
                        // than waiting for its next change.
                        String value1 = configService.getConfigLocally(key1);
                        if (!TextUtils.isEmpty(value1)) {
                            Log.d(TAG, "onConfigChanged. Read local config and call IoTConfig.setConfig()");
                            try {
                                SecureAPI.getInstance().setConfig(key1, value1);
                            } catch (Exception e) {
                                // A failing key is logged and skipped, so the rest of the array is
                                // still processed.
                                Log.e(TAG, "setConfig failed. key=" + key1, e);
                            }
                        }
                    }
                }
            } else {
                Log.d(TAG, "onConfigChanged. Call IoTConfig.setConfig()");
                SecureAPI.getInstance().setConfig(key, value);
            }
        } catch(Exception e) {
            // A malformed array or any other failure is only logged. Keys handled before the
            // failure stay registered.
            Log.e(TAG, "onConfigChanged failed. key=" + key, e);
        }
    }
}
