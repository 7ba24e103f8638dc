/*
 * Keeps a local database cache of SDK configuration records in step with a remote config service,
 * and tells listeners when a record's value changes. Reads check the cache first; a missing or
 * expired record is pulled over RPC in getRemoteConfigImpl, which saves the results, fires change
 * callbacks and publishes a progress report over MQTT. Pulls are started by caller requests, by
 * MQTT change pushes, by a sync once the SDK is online and by a 12-hour timer. Every pull that
 * sends extra info holds the extraInfoMap lock, and listener lists are only touched on the main
 * handler thread.
 */
package com.alipay.iotsdk.component.config.biz.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alipay.android.iot.iotsdk.transport.mqtt.ConfigChangeNotifyCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest;
import com.alipay.android.iot.iotsdk.transport.schema.ConfigData;
import com.alipay.android.iot.iotsdk.transport.schema.ConfigReportModel;
import com.alipay.iot.api.pojo.ConfigRecord;
import com.alipay.iot.service.ConfigService;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iotsdk.component.config.api.SdkConfigService;
import com.alipay.iotsdk.component.config.api.callback.ConfigChangedCallback;
import com.alipay.iotsdk.component.config.api.pojo.ConfigResult;
import com.alipay.iotsdk.component.config.biz.database.DefaultConfigs;
import com.alipay.iotsdk.component.config.biz.service.ConfigRpcService;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.database.Config;
import com.alipay.iotsdk.main.framework.database.ConfigExtraInfo;
import com.alipay.iotsdk.main.framework.database.ConfigKey;
import com.alipay.iotsdk.main.framework.errorcenter.ErrorCenter;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class SdkConfigServiceImpl extends SdkConfigService {
    /**
     * Flag in the SDK_SERVICE_SYSTEM_INFO preferences file; reportAllConfigByMdap writes the
     * cached configs only while it is stored as false, then sets it to true.
     */
    public static final String KEY_HAS_REPORT_CONFIG = "KEY_HAS_REPORT_CONFIG";
    public static final String SDK_SERVICE_SYSTEM_INFO = "alipay_sdk_sys_info";
    private static final String TAG = SdkConfigServiceImpl.class.getSimpleName();
    /**
     * Format templates with two placeholders; they are passed to the network service unformatted,
     * for subscribing to pushes and publishing reports.
     */
    private static final String TOPIC_CONFIG_MQTT_DOWN = "%s/%s/config/keychangenotify";
    private static final String TOPIC_CONFIG_MQTT_UP = "%s/%s/config/service/configProgressReport";
    /**
     * A pull whose key list contains this key reports one of the WIZARD_ERR_CODE values to
     * ErrorCenter, chosen by how the RPC ended.
     */
    public static final String WIZARD_KEY = "bootWizard";
    public static final String WIZARD_ERR_CODE_OK = "F4000";
    public static final String WIZARD_ERR_CODE_GENERAL = "F4001";
    public static final String WIZARD_ERR_CODE_NETWORK = "F4003";
    public static final String WIZARD_ERR_CODE_SIGN = "F4002";
    /* 每次连云端最多获取的配置个数 */
    private static final int GET_BATCH_COUNT = 10;
    /**
     * Runs each remote pull and sync off the caller's thread; it is a cached pool, so concurrent
     * requests each get a thread and then queue on the extraInfoMap lock.
     */
    private ExecutorService threadPool;
    /**
     * Scheduled pool used here only for the one delayed reportTask.
     */
    private ScheduledExecutorService threadPool2;
    /**
     * Set by onServiceReady; while it is null, results for get-config callers and global change
     * notices are dropped rather than queued.
     */
    private CallbackAPI mCallbackAPI;
    private Context mContext;
    /**
     * Listeners per config key. It is read and written only inside runnables posted to the main
     * handler, so it needs no lock.
     */
    private Map<String, List<ConfigChangedCallback>> mapCallback = new HashMap<>();
    /**
     * Extra key/value pairs attached to every pull made through getRemoteConfigImpl. It is loaded
     * from the database in onCreate and grows from callers and pushes. It also serves as the lock
     * that serializes those pulls.
     */
    private Map<String, String> extraInfoMap = new HashMap<>();

    /**
     * Posts itself again every 2 seconds until the SDK reports online. Then it subscribes to
     * pushes and starts one full sync, and does not run again.
     */
    Runnable initTask = new Runnable() {
        @Override
        public void run() {
            int isOnline = SdkServiceManager.getInstance().getSdkInitialService().isOnline();
            if (isOnline != 0) {
                observerConfigChangedEvent();
                syncLocalConfigWithRemote();
            } else {
                IotSDKGlobal.getInstance().getMainHandler().postDelayed(initTask, 2000);
            }
        }
    };

    /**
     * Reposts itself before syncing, so a full sync is queued every 12 hours (12*60*60*1000 =
     * 43,200,000 ms) even if a sync throws.
     */
    Runnable getTimerTask = new Runnable() {
        @Override
        public void run() {
            IotSDKGlobal.getInstance().getMainHandler().postDelayed(getTimerTask, 12 * 60 * 60 * 1000);
            syncLocalConfigWithRemote();
        }
    };

    Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            reportAllConfigByMdap();
        }
    };

    /**
     * Handles a change push from the MQTT topic. The work moves to threadPool, because the delay
     * and the pulls below would block the delivering thread.
     */
    ConfigChangeNotifyCallback configChangeNotifyCallback = new ConfigChangeNotifyCallback() {
        @Override
        public void onReceivedessage(MqttReceivedMessageInfo<ConfigChangeNotifyRequest.ConfigChangeNotify> mqttReceivedMessageInfo) {
            IoTLogger.d(TAG, "recv config push");
            threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    //等待几秒后再从回调读取额外信息
                    if (mCallbackAPI != null && mCallbackAPI.fireConfigExtraInfoGetterCallback()) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The lock is taken only after the sleep, so other pulls are not held up
                        // for those 3 seconds. Extras from the callback are merged into memory and
                        // saved; a save failure for one entry is logged and the rest still go
                        // through.
                        synchronized (extraInfoMap) {
                            Map<String, String> appKvMap = mCallbackAPI.getConfigExtraInfoFromCallback();
                            extraInfoMap.putAll(appKvMap);

                            for (Map.Entry<String, String> entry : appKvMap.entrySet()) {
                                ConfigExtraInfo configExtraInfo = new ConfigExtraInfo();
                                configExtraInfo.key = entry.getKey();
                                configExtraInfo.value = entry.getValue();
                                try {
                                    IotSDKGlobal.getInstance().getDatabase().configExtraInfoDao().insertConfigExtraInfo(configExtraInfo);
                                } catch (Exception e) {
                                    IoTLogger.d(TAG, "sql write config extra info error: " + e.getStackTrace());
                                }

                            }
                        }
                    }

                    ConfigChangeNotifyRequest.ConfigChangeNotify notifymsg = mqttReceivedMessageInfo.getMessage();
                    List<ConfigChangeNotifyRequest.ConfigKey> configKeys = notifymsg.getConfigKeyList();
                    // A push with no keys ends here, before any network call.
                    if (configKeys == null || configKeys.isEmpty()) {
                        IoTLogger.d(TAG, "configKeys == null || configKeys.isEmpty()");
                        return;
                    }

                    List<ConfigKey> dbConfigKeys = new ArrayList<>();
                    for (ConfigChangeNotifyRequest.ConfigKey key : configKeys) {
                        Config localConfig = loadConfigSync(key.getKeyName());
                        // Sends the cached record's timestamp when one exists and falls back to
                        // the pushed timestamp when nothing is cached. The change check in
                        // getRemoteConfigImpl later compares the returned timestamp with the
                        // cache.
                        long localTimeStamp = localConfig != null ? localConfig.timeStamp : key.getTimeStamp();
                        ConfigKey configKey = new ConfigKey(key.getKeyName(), localTimeStamp);
                        dbConfigKeys.add(configKey);
                        IoTLogger.d(TAG, "config push key = " + key.getKeyName() + ", time = " + key.getTimeStamp());
                    }

                    // The lock is held for the whole pull, including both retry attempts.
                    synchronized (extraInfoMap) {
                        getRemoteConfigImplWithRetry(dbConfigKeys, extraInfoMap);
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(SdkServiceManager sdkServiceManager) {
        IoTLogger.d(TAG, " SdkConfig Created");
        mContext = getContext();

        threadPool = Executors.newCachedThreadPool();
        threadPool2 = Executors.newScheduledThreadPool(6);

        // A database failure here leaves extraInfoMap empty, so the next pulls go out without
        // extras.
        synchronized (extraInfoMap) {
            try {
                List<ConfigExtraInfo> cacheExtraInfoList = IotSDKGlobal.getInstance()
                        .getDatabase().configExtraInfoDao().getAllConfigExtraInfo();
                for (ConfigExtraInfo configExtraInfo : cacheExtraInfoList) {
                    extraInfoMap.put(configExtraInfo.key, configExtraInfo.value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        threadPool2.schedule(reportTask, 30000, TimeUnit.MILLISECONDS);

        start();
        IotSDKGlobal.getInstance().getMainHandler().postDelayed(initTask, 2000);
        IotSDKGlobal.getInstance().getMainHandler().postDelayed(getTimerTask, 12 * 60 * 60 * 1000);
    }

    private void start() {
        // Starts the companion ConfigService. That service is expected to call onServiceReady with
        // the callback API.
        Intent intent = new Intent(getContext(), ConfigService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startService(intent);

        IoTLogger.d(TAG, " ConfigService Start");
    }

    /**
     * 注入ConfigService的回调api
     */
    public void onServiceReady(CallbackAPI mCallbackAPI) {
        IoTLogger.d(TAG, " onConfigService Ready");
        this.mCallbackAPI = mCallbackAPI;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getConfig(final String key, final int callbackCookie) {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                IoTLogger.d(TAG, "get config, key = " + key);
                Config localConfig = loadConfigSync(key);
                if (localConfig != null && !expired(localConfig)) {
                    IoTLogger.d(TAG, "has config locally");
                    fireGetConfigCallback(callbackCookie, true, localConfig.keyName, localConfig.keyValue);
                    return;
                }

                IoTLogger.d(TAG, "getRemoteConfig");

                // Timestamp 0 marks a key with no cached copy. An expired record sends its cached
                // timestamp instead.
                ConfigKey configKey = new ConfigKey(key, 0);
                if (localConfig != null) {
                    configKey.timeStamp = localConfig.timeStamp;
                }

                List<ConfigKey> configKeys = new ArrayList<>();
                configKeys.add(configKey);

                boolean success;
                synchronized (extraInfoMap) {
                    success = getRemoteConfigImplWithRetry(configKeys, extraInfoMap);
                }

                IoTLogger.d(TAG, "loadConfigSync");
                // Reads the cache again instead of using the RPC result directly, because
                // getRemoteConfigImpl saves the pulled records to the database.
                Config localConfig2 = loadConfigSync(key);
                if (localConfig2 != null) {
                    IoTLogger.d(TAG, "get new config, callback, key = " + key + ", value = " + localConfig2.keyValue);
                    fireGetConfigCallback(callbackCookie, success, key, localConfig2.keyValue);
                } else {
                    IoTLogger.d(TAG, "can not get new config, callback");
                    fireGetConfigCallback(callbackCookie, success, key, null);
                }
            }
        });
    }

    @Override
    public void getConfig(final List<String> keys, final Map<String, String> extraInfoMap, final int callbackCookie) {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                for (String key : keys) {
                    sb.append(key);
                    sb.append(' ');
                }
                IoTLogger.d(TAG, "get config, keys = " + sb.toString());
                List<ConfigRecord> configRecords = new ArrayList<ConfigRecord>();

                List<ConfigKey> needPullFromCloud = new ArrayList<>();
                for (String key : keys) {
                    Config localConfig = loadConfigSync(key);
                    ConfigRecord configRecord = new ConfigRecord();
                    configRecord.key = key;
                    // Each key gets one status. LOCAL_EMPTY has no value, LOCAL_EXPIRED carries
                    // the stale value, and LOCAL_VALID carries the current one. Only the first two
                    // are added to needPullFromCloud.
                    if (localConfig == null || expired(localConfig)) {
                        needPullFromCloud.add(new ConfigKey(key, localConfig != null ? localConfig.timeStamp : 0));
                        if (localConfig == null) {
                            configRecord.cacheStatus = ConfigRecord.CATCH_STATUS.CATCH_STATUS_LOCAL_EMPTY;
                        } else {
                            configRecord.cacheStatus = ConfigRecord.CATCH_STATUS.CATCH_STATUS_LOCAL_EXPIRED;
                            configRecord.value = localConfig.keyValue;
                        }
                    } else {
                        IoTLogger.d(TAG, key + " has config locally");
                        configRecord.value = localConfig.keyValue;
                        configRecord.cacheStatus = ConfigRecord.CATCH_STATUS.CATCH_STATUS_LOCAL_VALID;
                    }
                    configRecords.add(configRecord);
                }

                IoTLogger.d(TAG, "replay all configs local-status to callback now");
                // success is always true here, because no network call has happened yet.
                fireGetConfigCallback(callbackCookie, true, configRecords);

                if (needPullFromCloud.size() > 0) {
                    IoTLogger.d(TAG, "getRemoteConfig, need pull " + needPullFromCloud.size());
                    // The parameter extraInfoMap hides the field, so the field is named through
                    // SdkConfigServiceImpl.this. The caller's pairs are merged into it and saved
                    // before the pull, so later pulls send them too.
                    synchronized (SdkConfigServiceImpl.this.extraInfoMap) {
                        SdkConfigServiceImpl.this.extraInfoMap.putAll(extraInfoMap);
                        for (Map.Entry<String, String> entry : extraInfoMap.entrySet()) {
                            ConfigExtraInfo configExtraInfo = new ConfigExtraInfo();
                            configExtraInfo.key = entry.getKey();
                            configExtraInfo.value = entry.getValue();
                            try {
                                IotSDKGlobal.getInstance().getDatabase().configExtraInfoDao().insertConfigExtraInfo(configExtraInfo);
                            } catch (Exception e) {
                                IoTLogger.d(TAG, "sql write config extra info error: " + e.getStackTrace());
                            }

                        }
                        SdkConfigServiceImpl.this.getRemoteConfigImplWithRetry(needPullFromCloud, SdkConfigServiceImpl.this.extraInfoMap);
                    }
                }
            }
        });
    }

    @Override
    public void getRemoteConfigInternal(final String key) {
        final ConfigKey configKey = new ConfigKey(key, 0);
        IoTLogger.d(TAG, "getRemoteConfigInternal, key = " + key);

        Config localConfig = loadConfigSync(key);
        if (localConfig != null && !expired(localConfig)) {
            IoTLogger.d(TAG, "has config locally");
            return;
        }

        if (localConfig != null) {
            configKey.timeStamp = localConfig.timeStamp;
        }

        final List<ConfigKey> configKeys = new ArrayList<>();
        configKeys.add(configKey);

        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (SdkConfigServiceImpl.this.extraInfoMap) {
                    getRemoteConfigImplWithRetry(configKeys, extraInfoMap);
                }
            }
        });
    }


    @Override
    public String getConfigLocally(String key) {
        Config localConfig = loadConfigSync(key);
        if (localConfig != null) {
            return localConfig.keyValue;
        }

        return null;
    }


    @Override
    public void addConfigChangedCallback(final String key, final ConfigChangedCallback configChangedCallback) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                IoTLogger.d(TAG, "addConfigChangedCallback is : " + key + ", configChangedCallback is : " + configChangedCallback);
                List<ConfigChangedCallback> configChangedCallbacks = mapCallback.get(key);
                if (configChangedCallbacks == null) {
                    configChangedCallbacks = new ArrayList<ConfigChangedCallback>();
                    mapCallback.put(key, configChangedCallbacks);
                }

                // The same callback registered twice for a key is stored once, so it is notified
                // once per change.
                if (!configChangedCallbacks.contains(configChangedCallback)) {
                    configChangedCallbacks.add(configChangedCallback);
                }

                IoTLogger.d(TAG, "addConfigChangedCallback is : " + key);
                getRemoteConfigInternal(key);
            }
        });

    }

    @Override
    public void removeConfigChangedCallback(final String key, final ConfigChangedCallback configChangedCallback) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                List<ConfigChangedCallback> configChangedCallbacks = mapCallback.get(key);
                if (configChangedCallbacks == null) {
                    return;
                }
                configChangedCallbacks.remove(configChangedCallback);
            }
        });

    }

    @Override
    public ConfigResult getConfigSync(final String key) {
        IoTLogger.d(TAG, "get config, key = " + key);
        Config localConfig = loadConfigSync(key);
        if (localConfig != null && !expired(localConfig)) {
            IoTLogger.d(TAG, "has config locally");
            // A valid cached record is returned with code 1000 and no network traffic.
            return new ConfigResult(true, 1000, localConfig);
        }

        IoTLogger.d(TAG, "getConfigSync");

        ConfigKey configKey = new ConfigKey(key, 0);
        if (localConfig != null) {
            configKey.timeStamp = localConfig.timeStamp;
        }

        final List<ConfigKey> configKeys = new ArrayList<ConfigKey>();
        configKeys.add(configKey);
        Type configKeysType = new TypeToken<List<ConfigKey>>() {
        }.getType();
        // The request carries the keys as a JSON array of ConfigKey built with Gson, the same
        // shape used by getRemoteConfigImpl.
        String jsonConfigKeys = new Gson().toJson(configKeys, configKeysType);
        boolean success = false;
        List<ConfigKey> keys = new ArrayList<>();
        ConfigReportModel.ConfigEventType configEventType = ConfigReportModel.ConfigEventType.ERROR;
        int errorCode = 0;

        IoTLogger.d(TAG, "getConfigSync, keys = " + configKeys);

        try {
            int isOnline = SdkServiceManager.getInstance().getSdkInitialService().isOnline();
            if (isOnline == 0) {
                IoTLogger.d(TAG, "iot sdk not online");
                return null;
            }

            ConfigData.ConfigRequest configRequest = ConfigData.ConfigRequest.newBuilder()
                    .setConfigKey(jsonConfigKeys).setAppVersion(AppInfo.getInstance().getVersionName()).build();
            BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);

            ConfigRpcService configRpcService = bioNetworkService.getRpcProxy(ConfigRpcService.class);
            ConfigData.ConfigResponse configResponse = configRpcService.comAlipaySdarttoolConfigPull(configRequest);
            if (configResponse != null) {
                IoTLogger.d(TAG, "get configResponse");
                configEventType = ConfigReportModel.ConfigEventType.RECEIVED;
                Gson gson = new Gson();
                Config[] configs = gson.fromJson(configResponse.getConfigContent(), Config[].class);
                if (configs != null) {
                    for (Config config : configs) {
                        keys.add(new ConfigKey(config.keyName, config.timeStamp));

                        // The server's expireTime is treated as seconds from now and made
                        // absolute. For example, 3600 received at epoch second 1,000,000 is stored
                        // as 1,003,600.
                        config.expireTime += System.currentTimeMillis() / 1000;

                        IoTLogger.d(TAG, "config =  " + config.keyName);

                        Config localConfig2 = loadConfigSync(config.keyName);
                        // The check runs before insertConfigs, while the cache still holds the old
                        // record. After the insert every timestamp would match, and no change
                        // callback would fire.
                        if (localConfig2 == null || localConfig2.timeStamp != config.timeStamp) {
                            fireConfigChangedCallback(config.keyName, config.keyValue);
                            IoTLogger.d(TAG, "fireInnerConfigChangedCallback called : " + config.keyName);
                            fireInnerConfigChangedCallback(config.keyName, config.keyValue);
                        }
                    }
                    IotSDKGlobal.getInstance().getDatabase().configDao().insertConfigs(configs);
                } else {
                    IoTLogger.d(TAG, "configs == null");
                }
            } else {
                IoTLogger.d(TAG, "configResponse == null");
            }
            // A response with null or empty content still counts as success.
            success = configResponse != null;
        } catch (RpcException e) {
            IoTLogger.d(TAG, "getRemoteConfigImpl, RpcException = " + e.getCode() + e.getMsg());
            errorCode = e.getCode();
        } catch (Exception e) {
            e.printStackTrace();
            IoTLogger.d(TAG, "getRemoteConfigImpl, exception");
        }

        // The report lists the keys the server returned. If it returned none, the requested keys
        // are listed instead.
        reportResult(keys.size() > 0 ? keys : configKeys, configEventType);

        // Reads the cache after the insert, so a successful pull returns the new record.
        Config localConfig2 = loadConfigSync(key);
        ConfigResult ret = new ConfigResult(success, errorCode, localConfig2);
        return ret;
    }

    /**
     * Compares absolute epoch seconds. With a stored expireTime of 1,003,600, the record counts as
     * expired from second 1,003,600 on, including that exact second.
     */
    private boolean expired(Config config) {
        return config.expireTime <= System.currentTimeMillis() / 1000;
    }

    // 订阅mqtt服务
    private void observerConfigChangedEvent() {
        IoTLogger.d(TAG, "observerConfigChangedEvent");

        BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (bioNetworkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }

        bioNetworkService.subscript(TOPIC_CONFIG_MQTT_DOWN, 1, configChangeNotifyCallback);
    }

    /**
     * Refreshes every cached key plus the two default keys, in batches of GET_BATCH_COUNT. Each
     * batch is repeated every 10 seconds until it succeeds, so the sync can wait indefinitely
     * while the SDK is offline.
     */
    private void syncLocalConfigWithRemote() {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                List<ConfigKey> configKeys = IotSDKGlobal.getInstance()
                        .getDatabase().configDao().loadAllConfigKeySync();
                // The two default keys are always added, with their own fixed timestamps, whether
                // or not they are already cached.
                configKeys.add(DefaultConfigs.getDefaultKey(DefaultConfigs.Keys.KEY_DEVICE_EFUSE.getKey(),
                        DefaultConfigs.Keys.KEY_DEVICE_EFUSE.getTimeStamp()));
                configKeys.add(DefaultConfigs.getDefaultKey(DefaultConfigs.Keys.KEY_RESIDENT_CONFIG.getKey(),
                        DefaultConfigs.Keys.KEY_RESIDENT_CONFIG.getTimeStamp()));

                if (configKeys.isEmpty()) {
                    IoTLogger.d(TAG, "no local cache config, no need to sync");
                    return;
                }

                // Ceiling division. For example, 23 keys give 23 / 10 = 2 with remainder 3, so 3
                // batches: indexes 0–9, 10–19 and 20–22.
                int getTimes = configKeys.size() / GET_BATCH_COUNT;
                if (configKeys.size() % GET_BATCH_COUNT > 0) {
                    getTimes++;
                }

                boolean success = false;

                IoTLogger.d(TAG, "configKeys.size() = " + configKeys.size());

                for (int getIndex = 0; getIndex < getTimes; ) {
                    List<ConfigKey> batchConfigKeys = new ArrayList<>();
                    for (int i = getIndex * GET_BATCH_COUNT; i < getIndex * GET_BATCH_COUNT + GET_BATCH_COUNT && i < configKeys.size(); ++i) {
                        batchConfigKeys.add(configKeys.get(i));
                    }

                    // The lock is held per batch, so pulls from pushes or callers can run between
                    // batches.
                    synchronized (extraInfoMap) {
                        success = getRemoteConfigImpl(batchConfigKeys, extraInfoMap);
                    }

                    // getIndex advances only on success, so a failed batch is sent again after a
                    // 10-second sleep.
                    if (success) {
                        ++getIndex;
                    } else {
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }
            }
        });
    }

    /**
     * Makes at most two immediate attempts with no delay between them, and returns whether either
     * one succeeded.
     */
    private boolean getRemoteConfigImplWithRetry(List<ConfigKey> configKeys, Map<String, String> extraInfoMap) {
        int retryTimes = 2; //至多2
        boolean result = false;
        for (int i = 0; i < retryTimes; i++) {
            result = getRemoteConfigImpl(configKeys, extraInfoMap);
            if (result) {
                break;
            }
        }

        return result;
    }

    /**
     * Sends the keys as JSON plus every non-null extra pair. It saves the returned records with
     * absolute expiry times, fires change callbacks for new or changed records and publishes the
     * outcome. It returns true only when a response arrived, even if the response held no records.
     * Callers are expected to hold the extraInfoMap lock while it reads the map.
     */
    private boolean getRemoteConfigImpl(List<ConfigKey> configKeys, Map<String, String> extraInfoMap) {
        Type configKeysType = new TypeToken<List<ConfigKey>>() {
        }.getType();
        String jsonConfigKeys = new Gson().toJson(configKeys, configKeysType);
        boolean success = false;
        List<ConfigKey> keys = new ArrayList<>();
        ConfigReportModel.ConfigEventType configEventType = ConfigReportModel.ConfigEventType.ERROR;


        IoTLogger.d(TAG, "getRemoteConfigImpl, keys = " + jsonConfigKeys);
        try {
            int isOnline = SdkServiceManager.getInstance().getSdkInitialService().isOnline();
            if (isOnline == 0) {
                IoTLogger.d(TAG, "iot sdk not online");
                return false;
            }

            ConfigData.ConfigRequest.Builder configRequestBuilder = ConfigData.ConfigRequest.newBuilder()
                    .setConfigKey(jsonConfigKeys).setAppVersion(AppInfo.getInstance().getVersionName());

            for (Map.Entry<String, String> entry : extraInfoMap.entrySet()) {
                IoTLogger.d(TAG, "extraInfo key:" + entry.getKey() + ", value:" + entry.getValue());
                // Pairs with a null key or value are skipped, because the request builder gets
                // only complete pairs.
                if (entry.getKey() != null && entry.getValue() != null) {
                    ConfigData.ExtraInfo item = ConfigData.ExtraInfo.newBuilder().setKey(entry.getKey())
                            .setValue(entry.getValue()).build();
                    configRequestBuilder.addExtras(item);
                }
            }
            ConfigData.ConfigRequest configRequest = configRequestBuilder.build();

            BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);


            if (bioNetworkService == null) {
                IoTLogger.e(TAG, " Network not ready");
                return false;
            }

            ConfigRpcService configRpcService = bioNetworkService.getRpcProxy(ConfigRpcService.class);
            ConfigData.ConfigResponse configResponse = configRpcService.comAlipaySdarttoolConfigPull(configRequest);
            if (configResponse != null) {
                IoTLogger.d(TAG, "get configResponse: " + configResponse.getConfigContent());
                configEventType = ConfigReportModel.ConfigEventType.RECEIVED;
                Gson gson = new Gson();
                Config[] configs = gson.fromJson(configResponse.getConfigContent(), Config[].class);
                if (configs != null) {
                    for (Config config : configs) {
                        IoTLogger.d(TAG, "get config from server, key = " + config.keyName);
                        keys.add(new ConfigKey(config.keyName, config.timeStamp));

                        // Same conversion as in getConfigSync. Relative seconds plus the current
                        // epoch second give the stored absolute expiry.
                        config.expireTime += System.currentTimeMillis() / 1000;
                        Config localConfig = loadConfigSync(config.keyName);
                        // A record fires both the global callback and the per-key listeners when
                        // nothing was cached or when its timestamp differs from the cache. This
                        // must run before insertConfigs overwrites the cache.
                        if (localConfig == null || localConfig.timeStamp != config.timeStamp) {
                            fireConfigChangedCallback(config.keyName, config.keyValue);
                            IoTLogger.d(TAG, "fireInnerConfigChangedCallback called : " + config.keyName);
                            fireInnerConfigChangedCallback(config.keyName, config.keyValue);
                        } else {
                            // The resident-config key notifies per-key listeners after every pull
                            // that returns it, even when unchanged. The global callback still
                            // fires only on change.
                            if (DefaultConfigs.Keys.KEY_RESIDENT_CONFIG.getKey().equals(config.keyName)) {
                                fireInnerConfigChangedCallback(config.keyName, config.keyValue);
                            }
                        }
                    }
                    // Saves all returned records together after the loop. Change checks for the
                    // whole batch therefore compare against the state before the pull.
                    IotSDKGlobal.getInstance().getDatabase().configDao().insertConfigs(configs);
                } else {
                    IoTLogger.d(TAG, "configs == null");
                }


                // Boot-wizard codes are reported only for requests that include WIZARD_KEY. Any
                // received response counts as OK here.
                if (containBootWizardKey(configKeys)) {
                    ErrorCenter.reportErrorByErrorCode(WIZARD_ERR_CODE_OK);
                }
                success = true;
            } else {
                IoTLogger.d(TAG, "configResponse == null");
            }
        } catch (RpcException e) {
            IoTLogger.d(TAG, "get config rpc exception = " + e.getCode());
            // An RPC failure reports the signature code for code 7002 and the network code for any
            // other code. Success stays false.
            if (containBootWizardKey(configKeys)) {
                if (e.getCode() == 7002) {
                    // 7002 作为签名错误上报
                    ErrorCenter.reportErrorByErrorCode(WIZARD_ERR_CODE_SIGN);
                } else {
                    ErrorCenter.reportErrorByErrorCode(WIZARD_ERR_CODE_NETWORK);
                }
            }
        } catch (Exception e) {
            // Any other failure, including a JSON parse or database error, reports the general
            // code when the wizard key was requested.
            if (containBootWizardKey(configKeys)) {
                ErrorCenter.reportErrorByErrorCode(WIZARD_ERR_CODE_GENERAL);
            }
            e.printStackTrace();
            IoTLogger.d(TAG, "getRemoteConfigImpl, exception");
        }

        // The report runs on every path that reaches this point. The early offline and no-network
        // returns above skip it.
        reportResult(keys.size() > 0 ? keys : configKeys, configEventType);

        return success;
    }

    /**
     * Publishes one progress report naming the keys as JSON, the event type, the current time in
     * milliseconds and a message. When the network service is absent, nothing is sent.
     */
    private void reportResult(List<ConfigKey> configKeys, ConfigReportModel.ConfigEventType configEventType) {
        BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (bioNetworkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }
        Type configKeysType = new TypeToken<List<ConfigKey>>() {
        }.getType();
        String jsonConfigKeys = new Gson().toJson(configKeys, configKeysType);

        String errMsg = "failed, network failed or invalid config";
        // The message follows the event type. RECEIVED gives the success text; anything else,
        // which here means ERROR, gives the failure text.
        if (configEventType == ConfigReportModel.ConfigEventType.RECEIVED) {
            errMsg = "success, everything is ok";
        }
        ConfigReportModel.ConfigReportRequest configReportRequest = ConfigReportModel.ConfigReportRequest.newBuilder()
                .setAppVersion(AppInfo.getInstance().getVersionName())
                .setFev(configEventType)
                .setKeyName(jsonConfigKeys)
                .setUpTime(String.valueOf(System.currentTimeMillis()))
                .setMsg(errMsg).build();
        MqttPublishInfoBuilder mqttPublishInfoBuilder = new MqttPublishInfoBuilder();
        mqttPublishInfoBuilder.setPayload(configReportRequest);
        IoTLogger.d(TAG, "reportResult, keys = " + jsonConfigKeys + ", configEventType = " + configEventType);
        bioNetworkService.publish(TOPIC_CONFIG_MQTT_UP, 0, mqttPublishInfoBuilder);
    }


    /**
     * Delivery is posted to the main handler. mCallbackAPI is checked there, so a result produced
     * before onServiceReady is lost.
     */
    private void fireGetConfigCallback(final Integer callbackCookie, final boolean success, final List<ConfigRecord> configResults) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mCallbackAPI != null) {
                    mCallbackAPI.fireGetConfigCallback(callbackCookie, success, configResults);
                }
            }
        });
    }

    private void fireGetConfigCallback(final Integer callbackCookie, final boolean success, final String key, final String value) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mCallbackAPI != null) {
                    mCallbackAPI.fireGetConfigCallback(callbackCookie, success, key, value);
                }
            }
        });
    }

    /**
     * Global change notice delivered through the ConfigService callback API. Per-key listeners are
     * notified separately by fireInnerConfigChangedCallback.
     */
    private void fireConfigChangedCallback(final String key, final String value) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mCallbackAPI != null) {
                    IoTLogger.d(TAG, "fireConfigChangedCallback, key = " + key);
                    mCallbackAPI.fireConfigChangedCallback(key, value);
                }
            }
        });

    }

    /**
     * Reads mapCallback on the main handler, the same thread used for add and remove, so the list
     * cannot change during the loop. Keys with no listeners are skipped.
     */
    private void fireInnerConfigChangedCallback(final String key, final String value) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                IoTLogger.i(TAG, "fireInnerConfigChangedCallback key is : " + key + ", value is : " + value);
                List<ConfigChangedCallback> listCallback = mapCallback.get(key);
                IoTLogger.i(TAG, "fireInnerConfigChangedCallback listCallback : " + listCallback);
                if (null == listCallback) {
                    return;
                }

                for (ConfigChangedCallback callback : listCallback) {
                    callback.onConfigChanged(key, value);
                }
            }
        });
    }

    /**
     * A database exception is swallowed and returns null, so callers treat a read failure the same
     * as a missing cache entry and pull again.
     */
    private Config loadConfigSync(String key) {
        Config localConfig = null;
        try {
            localConfig = IotSDKGlobal.getInstance().getDatabase().configDao().loadConfigSync(key);
        } catch (Exception e) {
        }
        return localConfig;
    }

    /**
     * Runs once, 30 seconds after onCreate, on threadPool2. It writes every cached config to the
     * collection API as one "key=…^value=…" entry each.
     */
    private void reportAllConfigByMdap() {
        BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (bioNetworkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }

        SharedPreferences sp = getContext().getSharedPreferences(SDK_SERVICE_SYSTEM_INFO, Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }

        // A missing flag reads as true, so records are written only when the flag is already
        // stored as false.
        boolean hasReport = sp.getBoolean(KEY_HAS_REPORT_CONFIG, true);
        if (!hasReport) {
            // The flag is set before the records are written. A failure partway through is not
            // written a second time.
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_HAS_REPORT_CONFIG, true);
            editor.apply();
            IoTLogger.d(TAG, "set KEY_HAS_REPORT_CONFIG = true");

            List<ConfigKey> configKeys = IotSDKGlobal.getInstance()
                    .getDatabase().configDao().loadAllConfigKeySync();
            for (ConfigKey key : configKeys) {
                Config localConfig = IotSDKGlobal.getInstance().getDatabase().configDao().loadConfigSync(key.keyName);
                if (localConfig == null) {
                    continue;
                }
                String value = "key=" + localConfig.keyName + "^value=" + localConfig.keyValue;
                bioNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON,
                        "sdk_config", "sdk_config", value);
            }
        }
    }

    /**
     * Returns false for a null list. Otherwise it returns true as soon as any key name equals
     * WIZARD_KEY.
     */
    private boolean containBootWizardKey(List<ConfigKey> configKeys) {
        if (configKeys == null) {
            return false;
        }

        for (ConfigKey key : configKeys) {
            if (WIZARD_KEY.equals(key.keyName)) {
                return true;
            }
        }

        return false;
    }
}
