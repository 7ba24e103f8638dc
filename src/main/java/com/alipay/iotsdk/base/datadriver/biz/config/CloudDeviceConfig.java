/*
 * Keeps the "deviceUploadRule" configuration, which SdkConfigService supplies both from local
 * storage and as pushed changes. Every value, from either source, passes through onConfigChanged.
 * That method parses the JSON with Gson into a ConfigObject of ConfigEntity rules, drops entries
 * named metaData, and tells each registered listener. bindObserver loads the stored value first
 * and then subscribes, and unbindObserver unsubscribes and clears the parsed object. The getters
 * only read the last parsed object, so they return null before the first value and after an
 * unbind.
 */
package com.alipay.iotsdk.base.datadriver.biz.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iotsdk.component.config.api.SdkConfigService;
import com.alipay.iotsdk.component.config.api.callback.ConfigChangedCallback;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "unknown")
public class CloudDeviceConfig implements ConfigChangedCallback {
    private final static String TAG = CloudDeviceConfig.class.getSimpleName();
    private Context mContext = null;

    private SdkConfigService mSdkConfigService = null;

    public CloudDeviceConfig(Context context) {
        mContext = context;
        // This may be null. bindObserver looks it up again, and every use checks for null.
        mSdkConfigService = (SdkConfigService) SdkServiceManager.getInstance().getService(SdkConfigService.class);
    }

    private final static String CONFIG_KEY = "deviceUploadRule";

    private ConfigObject mConfigObject = null;

    /**
     * Listeners get no arguments and must read the rules back through the getters. A listener
     * added twice is told twice, and remove drops one occurrence.
     */
    private List<ConfigChangedListener> mListeners = new LinkedList<>();

    public void addConfigChangedListener(ConfigChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeConfigChangedListener(ConfigChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 从本地查询配置，并加载
     */
    public void loadLocalConfigs() {

        if (mSdkConfigService == null) {
            IoTLogger.i(TAG, " SdkConfigService not ready! ");
            return;
        }

        // 读取本地的配置
        String ruleValue = mSdkConfigService.getConfigLocally(CONFIG_KEY);

        // When no local value exists, the current object is left as it is. A stored value goes
        // through onConfigChanged, so it gets the same parsing, metaData filtering and listener
        // calls as a pushed change.
        if (ruleValue != null) {
            onConfigChanged(CONFIG_KEY, ruleValue);
        }
    }

    /**
     * Repeats the service lookup because the constructor's attempt may have found nothing. When
     * the service is still missing, nothing is loaded and no callback is added, and a later call
     * tries again.
     */
    public void bindObserver() {
        if (mSdkConfigService == null) {
            mSdkConfigService = (SdkConfigService) SdkServiceManager.getInstance().getService(SdkConfigService.class);
        }
        loadLocalConfigs();
        if (mSdkConfigService == null) {
            return;
        }
        // Subscribing after the local load means listeners hear the stored rules before any pushed
        // update.
        mSdkConfigService.addConfigChangedCallback(CONFIG_KEY, this);
    }

    public void unbindObserver() {
        if (mSdkConfigService != null) {
            mSdkConfigService.removeConfigChangedCallback(CONFIG_KEY, this);
        }
        // After this, getConfigEntity and getConfigEntities return null until a new value is
        // parsed.
        mConfigObject = null;
    }

    public ConfigEntity getConfigEntity(String name) {
        ConfigObject configObject = getConfigObject();
        if (configObject == null) {
            return null;
        }

        if (configObject.data == null) {
            return null;
        }

        // Linear scan in which the first match wins: given entries named a, b, a, a lookup of "a"
        // returns the first one. Entries with a null name are skipped, so a null argument matches
        // nothing.
        for (ConfigEntity configEntity : configObject.data) {
            if (configEntity.name != null && configEntity.name.equals(name)) {
                return configEntity;
            }
        }

        return null;
    }

    public List<ConfigEntity> getConfigEntities() {
        ConfigObject configObject = getConfigObject();
        if (configObject == null) {
            return null;
        }
        // Returns the parsed list itself, so changes made by a caller show up in later lookups. It
        // is null when the JSON has no data array.
        return configObject.data;
    }

    private ConfigObject getConfigObject() {
        return mConfigObject;
    }

    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "unknown")
    public static class ConfigObject {
        public int version;
        /**
         * Package-private, but Gson still fills it by reflection from the JSON key "data".
         */
        List<ConfigEntity> data;

        @Override
        public String toString() {
            return "ConfigObject{" +
                    "version=" + version +
                    ", data=" + data +
                    '}';
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "unknown")
    public static class ConfigEntity {
        public String name;
        public boolean changeReport;
        public int reportInterval;
        public boolean enable;

        @Override
        public String toString() {
            return "ConfigEntity{" +
                    "name='" + name + '\'' +
                    ", changeReport=" + changeReport +
                    ", reportInterval=" + reportInterval +
                    ", enable=" + enable +
                    '}';
        }
    }

    @Override
    public void onConfigChanged(String name, String value) {

        // Only the deviceUploadRule key is handled. For empty or other names, the stored object
        // and the listeners are left untouched.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (!name.equals(CONFIG_KEY)) {
            return;
        }
        Gson gson = new Gson();
        // The whole object is replaced. A null or empty value gives null, which makes the getters
        // return null, while malformed JSON makes Gson throw before the assignment and the
        // listener loop.
        mConfigObject = gson.fromJson(value, ConfigObject.class);

        Log.i(TAG, "mConfigObject is : " + mConfigObject);

        // 移除metaData
        if (mConfigObject != null && mConfigObject.data != null) {

            // Removal goes through the iterator because removing from the list inside a for-each
            // would throw ConcurrentModificationException. For example, entries [metaData, gps]
            // become [gps].
            Iterator<ConfigEntity> configEntityIterator = mConfigObject.data.iterator();
            while (configEntityIterator.hasNext()) {
                ConfigEntity configEntity = configEntityIterator.next();
                if (configEntity.name != null) {
                    if (configEntity.name.equals("metaData")) {
                        configEntityIterator.remove();
                    }
                }
            }
        }

        // Listeners are told even when parsing produced null, so they must cope with the getters
        // returning null.
        for (ConfigChangedListener listener : mListeners) {
            listener.onConfigChanged();
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "unknown")
    public interface ConfigChangedListener {

        void onConfigChanged();
    }
}
