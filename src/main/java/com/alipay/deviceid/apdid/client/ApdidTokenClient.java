/*
 * Runs device-identification data collection on Android and hands out the token the server
 * returns. getOrCreate builds one shared client, whose constructor sets up several collection
 * tasks; each task has collectors and a callback, and every callback goes through
 * handleTaskResult. handleTaskResult starts the next task that has not yet run and, on a
 * successful server response, stores the token and applies any dynamic command. A one-time
 * background thread from initAsync sets up config, the security layer, the MQTT handler and native
 * framework setup. requestToken records credentials and forces an immediate APDID run, then
 * reports once the APDID callback sets apdidStatus and apdidInitDone; getToken and getCachedToken
 * only read stored tokens.
 */
package com.alipay.deviceid.apdid.client;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.TokenParam;
import com.alipay.deviceid.apdid.collector.AppInfo2;
import com.alipay.deviceid.apdid.collector.impl.ApdidCollector;
import com.alipay.deviceid.apdid.collector.impl.AttackCollector;
import com.alipay.deviceid.apdid.collector.impl.BaseCollector;
import com.alipay.deviceid.apdid.collector.impl.DeviceInfoCollector;
import com.alipay.deviceid.apdid.collector.impl.IdsCollector;
import com.alipay.deviceid.apdid.collector.impl.TeeCollector;
import com.alipay.deviceid.apdid.collecttask.CollectTask;
import com.alipay.deviceid.apdid.collecttask.DynamicCollectTask;
import com.alipay.deviceid.apdid.collecttask.FotaTask;
import com.alipay.deviceid.apdid.collecttask.ResourceManagerTask;
import com.alipay.deviceid.apdid.common.location.SensorHelper;
import com.alipay.deviceid.apdid.common.location.SensorProvider;
import com.alipay.deviceid.apdid.common.network.RealIpResolver;
import com.alipay.deviceid.apdid.common.sensor.PressureSensor;
import com.alipay.deviceid.apdid.config.ConfigSwitch;
import com.alipay.deviceid.apdid.config.MemoryConfig;
import com.alipay.deviceid.apdid.dynamic.DelayedLocalCheck;
import com.alipay.deviceid.apdid.dynamic.DynamicModel;
import com.alipay.deviceid.apdid.dynamic.DynamicProcess;
import com.alipay.deviceid.apdid.dynamic.mmMisc;
import com.alipay.deviceid.apdid.javani.ApseExport;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.javani.IoTExport;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.apdid.network.model.ApdidResponse;
import com.alipay.deviceid.apdid.network.service.MQTTHandler;
import com.alipay.deviceid.apdid.network.service.impl.MQTTService;
import com.alipay.deviceid.apdid.network.tool.RpcConf;
import com.alipay.deviceid.apdid.startup.core.StartupInitializer;
import com.alipay.deviceid.apdid.storage.PrefStore;
import com.alipay.deviceid.edge.contentsecurity.SecurityInitializer;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.FileTool;
import com.alipay.deviceid.tool.other.SingleThreadPool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.deviceid.tool.other.ThreadPoolFrame;
import com.alipay.deviceid.tool.status.ServerStatus;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the task set, the credentials from the last accepted requestToken, and the handshake flags
 * between the APDID callback and callers that are waiting on it.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ApdidTokenClient {
    /**
     * Volatile so that the unlocked read in getOrCreate's double-checked locking sees a fully
     * built object; getInstance returns null until getOrCreate has run once.
     */
    private static volatile ApdidTokenClient instance = null;
    private Context context = null;
    /**
     * Holds the map from the last accepted requestToken, so getToken can replay that request with
     * the same extra parameters when no token is stored yet.
     */
    private Map<String, String> extraParams = null;
    /**
     * secId and secKey are set only after requestToken has checked that both are non-blank; while
     * they stay empty, getToken returns the blank-input code instead of starting a request.
     */
    public String secId = "";
    public String secKey = "";
    /**
     * Makes initAsync start its setup thread at most once per client, even though the constructor
     * calls it and it is also public.
     */
    private AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * handleTaskResult reads taskStatus on every one of these tasks except dynamicTask without
     * null checks, so all of them are expected to be built by the constructor before any callback
     * fires.
     */
    public CollectTask apdidTask = null;
    public CollectTask attackTask = null;
    public CollectTask lbsTask = null;
    public CollectTask teeTask = null;
    public CollectTask idsTask = null;
    public DynamicCollectTask dynamicTask = null;
    public ResourceManagerTask resourceManagerTask = null;
    public FotaTask fotaTask = null;
    /**
     * apdidInitDone and apdidStatus are the handshake between the APDID task callback and the
     * waiting runnable in requestToken; both are volatile so that the polling thread sees the
     * callback's writes.
     */
    private volatile boolean apdidInitDone = false;
    /**
     * Starts at the same code that getToken reports when no token is ready; 0 after a callback
     * means the APDID run succeeded.
     */
    private volatile int apdidStatus = -2097151660;
    /**
     * The order matters: handleTaskResult stores the token first, then the status is set, and the
     * done flag is set last, so a waiter that sees the flag reads both the final status and the
     * stored token.
     */
    private CollectTask.TaskCallback apdidCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.APDID);
            ApdidTokenClient.this.apdidStatus = i;
            ApdidTokenClient.markApdidInitDone(ApdidTokenClient.this);
        }
    };
    /**
     * This and each following task callback only forward to handleTaskResult, tagged with their
     * task type; that type decides whether the response may update the token.
     */
    private CollectTask.TaskCallback attackCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.ATTACK);
        }
    };
    private CollectTask.TaskCallback lbsCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.LBS);
        }
    };
    private CollectTask.TaskCallback teeCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.TEE);
        }
    };
    private CollectTask.TaskCallback idsCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.IDS);
        }
    };
    private CollectTask.TaskCallback dynamicCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.DYNAMIC);
        }
    };
    private CollectTask.TaskCallback resourceManagerCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.RESOURCEMANAGER);
        }
    };
    private CollectTask.TaskCallback fotaCallback = new CollectTask.TaskCallback() {
        @Override
        public final void onTaskFinished(int i, ApdidResponse apdidResponse) {
            ApdidTokenClient.handleTaskResult(ApdidTokenClient.this, i, apdidResponse, CollectTask.TaskType.FOTA);
        }
    };
    /**
     * Handles pushed MQTT messages. Only the three EDGE biz tags are accepted; the payload must be
     * JSON with a terminal_dynamic_config string whose own JSON has os "android". Any parse error
     * is caught and logged here, so it is not thrown back to the caller.
     */
    private MQTTHandler mqttHandler = new MQTTHandler() {
        @Override
        public final void onReceivedMsg(String biz, String data) {
            Logger.d("ApdidTokenClient", "onReceivedMsg received MQTT msg, biz=" + biz + ", data=" + data);
            try {
                // Example: biz "EDGE-RESOURCE" with data
                // {"terminal_dynamic_config":"{\"os\":\"android\"}"} passes every check, and the
                // inner string is dispatched; the same message with os "ios", or with any other
                // biz tag, is dropped.
                if (("EDGE-SINGLE".equals(biz) || "EDGE-SINGLE-USER".equals(biz) || "EDGE-RESOURCE".equals(biz)) && data != null) {
                    JSONObject message = JSON.parseObject(data);
                    if (message != null && message.containsKey("terminal_dynamic_config")) {
                        String configJson = message.getString("terminal_dynamic_config");
                        Logger.d("ApdidTokenClient", "onReceivedMsg received MQTT msg, config=" + configJson);
                        if (configJson != null) {
                            JSONObject config = JSON.parseObject(configJson);
                            if (config != null && "android".equals(config.getString("os"))) {
                                ApdidTokenClient.dispatchDynamicConfig(ApdidTokenClient.this.context, configJson);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("ApdidTokenClient", e);
            }
        }
    };

    /**
     * Always returns true. It is called from the apdid callback after apdidStatus is assigned.
     */
    static boolean markApdidInitDone(ApdidTokenClient apdidTokenClient) {
        apdidTokenClient.apdidInitDone = true;
        return true;
    }

    /**
     * initAsync runs first, so background setup happens alongside task building. Each collection
     * task pairs BaseCollector with a collector for its type, reads its frequency and expiry from
     * IoTConfig, and is then scheduled with postPeriodTask.
     */
    private ApdidTokenClient(Context context2) {
        this.context = context2;
        initAsync();
        int collectConfigInt = IoTConfig.getInstance().getCollectConfigInt("device_freq");
        int collectConfigInt2 = IoTConfig.getInstance().getCollectConfigInt("device_expire");
        this.apdidTask = new CollectTask(this.context, CollectTask.TaskType.APDID, collectConfigInt, collectConfigInt2);
        this.apdidTask.addCollector(new BaseCollector());
        this.apdidTask.addCollector(new ApdidCollector());
        this.apdidTask.setCallback(this.apdidCallback);
        this.apdidTask.postPeriodTask();
        int collectConfigInt3 = IoTConfig.getInstance().getCollectConfigInt("attack_freq");
        int collectConfigInt4 = IoTConfig.getInstance().getCollectConfigInt("attack_expire");
        this.attackTask = new CollectTask(this.context, CollectTask.TaskType.ATTACK, collectConfigInt3, collectConfigInt4);
        this.attackTask.addCollector(new BaseCollector());
        this.attackTask.addCollector(new AttackCollector());
        this.attackTask.setCallback(this.attackCallback);
        this.attackTask.postPeriodTask();
        int collectConfigInt5 = IoTConfig.getInstance().getCollectConfigInt("lbs_freq");
        int collectConfigInt6 = IoTConfig.getInstance().getCollectConfigInt("lbs_expire");
        this.lbsTask = new CollectTask(this.context, CollectTask.TaskType.LBS, collectConfigInt5, collectConfigInt6);
        this.lbsTask.addCollector(new BaseCollector());
        this.lbsTask.addCollector(new DeviceInfoCollector());
        this.lbsTask.setCallback(this.lbsCallback);
        this.lbsTask.postPeriodTask();
        // Sensors are started before the extra delayed LBS run is posted, so that run takes place
        // after sensor listening has begun.
        SensorHelper.init(this.context);
        SensorHelper.start();
        this.lbsTask.postDelayTask(10);
        int collectConfigInt7 = IoTConfig.getInstance().getCollectConfigInt("tee_freq");
        int collectConfigInt8 = IoTConfig.getInstance().getCollectConfigInt("tee_expire");
        this.teeTask = new CollectTask(this.context, CollectTask.TaskType.TEE, collectConfigInt7, collectConfigInt8);
        this.teeTask.addCollector(new BaseCollector());
        this.teeTask.addCollector(new TeeCollector());
        this.teeTask.setCallback(this.teeCallback);
        this.teeTask.postPeriodTask();
        int collectConfigInt9 = IoTConfig.getInstance().getCollectConfigInt("ids_freq");
        int collectConfigInt10 = IoTConfig.getInstance().getCollectConfigInt("ids_expire");
        this.idsTask = new CollectTask(this.context, CollectTask.TaskType.IDS, collectConfigInt9, collectConfigInt10);
        this.idsTask.addCollector(new BaseCollector());
        this.idsTask.addCollector(new IdsCollector());
        this.idsTask.setCallback(this.idsCallback);
        this.idsTask.postPeriodTask();
        // dynamicTask gets no periodic schedule here; it runs only when handleTaskResult gives it
        // a mix-mode dynamic model and posts it immediately.
        this.dynamicTask = new DynamicCollectTask(this.context);
        this.dynamicTask.addCollector(new BaseCollector());
        this.dynamicTask.setCallback(this.dynamicCallback);
        // The resource-manager and FOTA tasks take their frequency and expiry from their own
        // config sections, and no collectors are added to them here.
        int resourceManagerConfigInt = IoTConfig.getInstance().getResourceManagerConfigInt("resourcemanager_freq");
        int resourceManagerConfigInt2 = IoTConfig.getInstance().getResourceManagerConfigInt("resourcemanager_expire");
        this.resourceManagerTask = new ResourceManagerTask(this.context, resourceManagerConfigInt, resourceManagerConfigInt2);
        this.resourceManagerTask.setCallback(this.resourceManagerCallback);
        this.resourceManagerTask.postPeriodTask();
        int fotaConfigInt = IoTConfig.getInstance().getFotaConfigInt("fota_freq");
        int fotaConfigInt2 = IoTConfig.getInstance().getFotaConfigInt("fota_expire");
        this.fotaTask = new FotaTask(this.context, fotaConfigInt, fotaConfigInt2);
        this.fotaTask.setCallback(this.fotaCallback);
        this.fotaTask.postPeriodTask();
    }

    public static ApdidTokenClient getInstance() {
        return instance;
    }

    /**
     * Double-checked locking: only the first call's context is used to build the client, and later
     * calls ignore their argument and return the existing instance.
     */
    public static ApdidTokenClient getOrCreate(Context context2) {
        if (instance == null) {
            synchronized (ApdidTokenClient.class) {
                if (instance == null) {
                    instance = new ApdidTokenClient(context2);
                }
            }
        }
        return instance;
    }

    /**
     * getAndSet(true) lets only the first caller start the thread. On that thread, IoTConfig gets
     * the context before the security layer, the MQTT handler, startup, APSE, IP resolution, the
     * SCP framework and mmMisc are set up, in that order.
     */
    public final void initAsync() {
        if (!this.initStarted.getAndSet(true)) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    IoTConfig.setContext(ApdidTokenClient.this.context);
                    SecurityInitializer.init(ApdidTokenClient.this.context);
                    SecurityInitializer.getInstance().start();
                    MQTTService.setHandler(ApdidTokenClient.this.mqttHandler);
                    StartupInitializer.init(ApdidTokenClient.this.context);
                    ApseExport.getInstance(ApdidTokenClient.this.context).init();
                    RealIpResolver.getInstance(ApdidTokenClient.this.context).startResolve();
                    ApdidTokenClient.initScpFramework(ApdidTokenClient.this.context);
                    mmMisc.setContext(ApdidTokenClient.this.context);
                }
            }).start();
        }
    }

    /**
     * When the apdidtoken switch is 0 or either credential is blank, the callback gets an error
     * code at once on the caller's thread, and nothing is stored. Otherwise the credentials and
     * parameters are recorded, an immediate APDID run is posted, and the result comes back later
     * on a pool thread.
     */
    public final void requestToken(String secId2, String secKey2, Map<String, String> map, final TokenCallback tokenCallback) {
        if (IoTConfig.getInstance().getApdidtokenConfigInt("switch") == 0) {
            if (tokenCallback != null) {
                Logger.e("apdidtoken switch off");
                tokenCallback.onResult(new TokenResult("", -2097151655));
            }
        } else if (StringTool.isBlank(secId2) || StringTool.isBlank(secKey2)) {
            if (tokenCallback != null) {
                Logger.e("input secretId or secretKey is blank");
                tokenCallback.onResult(new TokenResult("", -2097151659));
            }
        } else {
            this.secId = secId2;
            this.secKey = secKey2;
            this.extraParams = map;
            DynamicProcess dynamicProcess = new DynamicProcess();
            if (DynamicProcess.isV3SwitchOpen(4)) {
                ThreadPoolFrame.getInstance().normalExecute(new DelayedLocalCheck(dynamicProcess));
            }
            mmMisc.startMm(this.context);
            // When map is non-null, map2 is the same object that extraParams refers to, so the
            // entries put at the end of this method are added to the caller's map.
            Map<String, String> map2 = map == null ? new HashMap<>() : map;
            // Each option takes the caller's value when it is present and a default otherwise; for
            // example, a map without "privacyAvoid" gives "0", and a missing "storePath" gives the
            // app's files directory.
            String value = StringTool.getValue(map2, "supplierNo", PrefStore.getSupplierNo(this.context));
            AppInfo2.getInstance();
            String value2 = StringTool.getValue(map2, "appId", AppInfo2.getAppName(this.context));
            AppInfo2.getInstance();
            String value3 = StringTool.getValue(map2, "appVersion", AppInfo2.getVersionName(this.context));
            String value4 = StringTool.getValue(map2, "storePath", this.context.getFilesDir().getAbsolutePath());
            String value5 = StringTool.getValue(map2, "cameraId", "");
            String value6 = StringTool.getValue(map2, "privacyAvoid", "0");
            String value7 = StringTool.getValue(map2, "itemID", "");
            // secId and secKey are also stored as appName and appKey; the appName entry is the key
            // that getStoredToken and handleTaskResult use for the token, so tokens end up stored
            // under secId.
            TokenParam.setParam("secId", secId2);
            TokenParam.setParam("secKey", secKey2);
            TokenParam.setParam("appName", secId2);
            TokenParam.setParam("appKey", secKey2);
            TokenParam.setParam("appId", value2);
            TokenParam.setParam("appVersion", value3);
            TokenParam.setParam("appChanel", "openapi");
            TokenParam.setParam("storePath", value4);
            TokenParam.setParam("supplierNo", value);
            TokenParam.setParam("itemID", value7);
            TokenParam.setParam("cameraId", value5);
            TokenParam.setParam("privacyAvoid", value6);
            // The supplier number is also written to preferences under "supno".
            PrefStore.putString(this.context, "supno", value);
            MemoryConfig config = MemoryConfig.getInstance();
            config.setOptions(secId2, secKey2, value7, value, value2, value3, value4, value5, value6);
            Logger.d(JSON.toJSONString(config.option));
            map2.put("appName", secId2);
            map2.put("appKey", secKey2);
            map2.put("rpcVersion", "6");
            map2.put("appChanel", "openapi");
            PressureSensor.getInstance(this.context);
            PressureSensor.startListening();
            Logger.i("ApdidTokenClient", "apdid task post Immediate");
            // Both flags are reset before the immediate run is posted, so the waiter below cannot
            // act on a completion left over from an earlier run.
            this.apdidInitDone = false;
            this.apdidStatus = -2097151660;
            this.apdidTask.setCallback(this.apdidCallback);
            this.apdidTask.postImmediateTask();
            // The waiter only runs when a callback was given. It polls apdidInitDone once per
            // second, which keeps its thread busy until the APDID callback fires; status 0 yields
            // the stored token with code 0, and any other status yields an empty token carrying
            // that status.
            SingleThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    if (tokenCallback != null) {
                        while (!ApdidTokenClient.this.apdidInitDone) {
                            try {
                                Logger.i("ApdidTokenClient", "Wait for apdid init finished.");
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        Logger.i("ApdidTokenClient", "apdid init finish");
                        if (ApdidTokenClient.this.apdidStatus == 0) {
                            tokenCallback.onResult(new TokenResult(ApdidTokenClient.this.getStoredToken(), 0));
                            return;
                        }
                        Logger.e("init apdid failed:" + ApdidTokenClient.this.apdidStatus);
                        tokenCallback.onResult(new TokenResult("", ApdidTokenClient.this.apdidStatus));
                    }
                }
            });
        }
    }

    /**
     * Checks in order: the switch, then the token stored under secId, then the "public" token,
     * then whether setup has started and credentials are set. If all of those pass without a
     * token, it starts a refresh and returns the not-ready code, so callers must ask again later.
     */
    public final TokenResult getToken() {
        TokenResult tokenResult = new TokenResult("", -2097151660);
        if (IoTConfig.getInstance().getApdidtokenConfigInt("switch") == 0) {
            tokenResult.code = -2097151655;
            return tokenResult;
        }
        tokenResult.token = PrefStore.getToken(this.context, this.secId);
        if (!StringTool.isBlank(tokenResult.token)) {
            Logger.i("getToken appName: " + this.secId + ", token: " + tokenResult.token);
            tokenResult.code = 0;
            return tokenResult;
        }
        // The "public" entry holds the latest successful token under any appName, so a client
        // whose secId has no entry of its own still gets that token.
        tokenResult.token = PrefStore.getToken(this.context, "public");
        if (!StringTool.isBlank(tokenResult.token)) {
            Logger.i("public getToken appName: " + this.secId + ", token: " + tokenResult.token);
            tokenResult.code = 0;
            return tokenResult;
        }
        if (!this.initStarted.get()) {
            tokenResult.token = "";
            tokenResult.code = -2097151660;
            return tokenResult;
        } else if (StringTool.isBlank(this.secKey) || StringTool.isBlank(this.secId)) {
            tokenResult.token = "";
            tokenResult.code = -2097151659;
            return tokenResult;
        } else {
            // The callback is non-null, so the background wait still runs, but its result is
            // thrown away; the refreshed token becomes visible to later getToken calls once
            // handleTaskResult has stored it.
            requestToken(this.secId, this.secKey, this.extraParams, new TokenCallback() {
                @Override
                public final void onResult(TokenResult tokenResult) {
                }
            });
            return tokenResult;
        }
    }

    /**
     * Looks up the token under the appName parameter, which requestToken sets to secId; a blank
     * value or any Throwable gives an empty string.
     */
    public final String getStoredToken() {
        String val = TokenParam.getParam("appName");
        try {
            String str = PrefStore.getToken(this.context, val);
            if (!StringTool.isBlank(str)) {
                return str;
            }
            return "";
        } catch (Throwable e) {
            Logger.e(e);
            return "";
        }
    }

    /**
     * Works without a client: it returns "" when getOrCreate has never run. Otherwise it uses the
     * same secId-then-"public" order as getToken, but with no switch check and no refresh.
     */
    public static String getCachedToken() {
        if (instance != null) {
            String str = PrefStore.getToken(instance.context, instance.secId);
            if (!StringTool.isBlank(str)) {
                return str;
            }
            String str2 = PrefStore.getToken(instance.context, "public");
            if (!StringTool.isBlank(str2)) {
                return str2;
            }
        }
        return "";
    }

    @Override
    protected void finalize() {
        try {
            super.finalize();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Skipped when the SCP "init" switch is 0. Otherwise it runs native setup, makes sure a
     * sc_edge directory exists, and starts the framework with JSON properties. It returns 0 on
     * every path, and exceptions are reported rather than thrown.
     */
    private static int initScpFramework(Context context2) {
        if (IoTConfig.getInstance().getSCPConfigInt("init") == 0) {
            return 0;
        }
        if (context2 == null) {
            Logger.d("ApdidTokenClient", "initScpFramework : context is null");
        }
        Logger.d("ApdidTokenClient", "call pre edge initialize native success: " + IoTExport.initializeNative(context2));
        String str = "YOUR_SCP_APP_KEY";
        try {
            String str2 = context2.getApplicationContext().getFilesDir() + "/sc_edge";
            FileTool.createPath(str2);
            File file = new File(str2);
            if (!file.exists()) {
                str2 = "";
            }
            if (StringTool.isBlank(str2)) {
                return 0;
            }
            org.json.JSONObject jSONObject = new org.json.JSONObject();
            // env is 0 when hostIndex is 0 or 1 and 1 otherwise; for example, hostIndex 2 gives
            // {"env":1,...}.
            jSONObject.put("env", (RpcConf.getInstance().hostIndex == 0 || RpcConf.getInstance().hostIndex == 1) ? 0 : 1);
            jSONObject.put("workDirAbsPath", str2);
            // When the multi_worker switch is 1, the multi-worker app key replaces the default
            // one; whichever key is used is passed to the native call and included in the result
            // report.
            if (1 == IoTConfig.getInstance().getSCPConfigInt("multi_worker")) {
                str = "YOUR_SCP_MULTI_WORKER_APP_KEY";
            }
            int scpInitialize = IoTExport.scpInitialize(str, jSONObject.toString(), null);
            IoTMdap.getInstance().reportScpResult("initialize", str, String.valueOf(scpInitialize));
            Logger.i("ApdidTokenClient", "scp framework initialize with properties[" + jSONObject.toString() + "], result: " + scpInitialize);
            return 0;
        } catch (Exception e) {
            IoTMdap.getInstance().reportScpResult("initialize", str, e.getMessage());
            Logger.e("ApdidTokenClient", "scp framework initialize exception: " + e.getMessage());
            return 0;
        }
    }

    // Schedules the next pending task, then applies a successful server response for the given task type.
    static void handleTaskResult(ApdidTokenClient client, int i, ApdidResponse apdidResponse, CollectTask.TaskType type) {
        // Only the first task still INITIALIZED, checked in the order apdid, attack, lbs, ids,
        // tee, resource manager, FOTA, is posted with delay 180. Each callback therefore starts at
        // most one more task. For example, the first APDID callback starts attack, the attack
        // callback then starts lbs, and so on down the chain.
        if (client.apdidTask.taskStatus == CollectTask.TaskStatus.INITIALIZED) {
            client.apdidTask.postDelayTask(180);
        } else if (client.attackTask.taskStatus == CollectTask.TaskStatus.INITIALIZED) {
            client.attackTask.postDelayTask(180);
        } else if (client.lbsTask.taskStatus == CollectTask.TaskStatus.INITIALIZED) {
            client.lbsTask.postDelayTask(180);
        } else if (client.idsTask.taskStatus == CollectTask.TaskStatus.INITIALIZED) {
            client.idsTask.postDelayTask(180);
        } else if (client.teeTask.taskStatus == CollectTask.TaskStatus.INITIALIZED) {
            client.teeTask.postDelayTask(180);
        } else if (client.resourceManagerTask.taskStatus == CollectTask.TaskStatus.INITIALIZED) {
            Logger.i("ApdidTokenClient", "Create Task to fetch resource");
            client.resourceManagerTask.postDelayTask(180);
        } else if (client.fotaTask.taskStatus == CollectTask.TaskStatus.INITIALIZED) {
            client.fotaTask.postDelayTask(180);
        }
        // Resource-manager and FOTA results never touch the token. The other types continue only
        // when status is 0, a response exists, and serverStatus is SUCCESS.
        if (type != CollectTask.TaskType.RESOURCEMANAGER && type != CollectTask.TaskType.FOTA && i == 0 && apdidResponse != null && apdidResponse.serverStatus.equals(ServerStatus.SUCCESS)) {
            if (apdidResponse != null) {
                String val = TokenParam.getParam("appName");
                // The client-key flag is true only when the response's clientKey is exactly "1".
                ConfigSwitch.setClientKeyFlag(client.context, "1".equals(apdidResponse.clientKey));
                ConfigSwitch.setUserId(client.context, apdidResponse.userId);
                String str2 = apdidResponse.apdid;
                // The token is saved under the appName key and, below, under "public", which is
                // the fallback entry that getToken and getCachedToken read.
                PrefStore.saveToken(client.context, val, str2);
                Context context = client.context;
                try {
                    Logger.d("------------- Print StorageInfo  --------------");
                    // Logs only the preference keys in the storage file, not their values.
                    Map<String, ?> all = context.getSharedPreferences("alipay_device_id_storage", 0).getAll();
                    for (String key : all.keySet()) {
                        Logger.d(key);
                    }
                    Logger.d("-----------------------------------------------");
                } catch (Throwable e) {
                    Logger.e("print storage info error", e);
                }
                PrefStore.saveToken(client.context, "public", str2);
                // The last-update time is keyed by appName, matching the key the token was stored
                // under.
                ConfigSwitch.setLastUpdateTime(client.context, val, System.currentTimeMillis());
                ConfigSwitch.setSuccessFlag(client.context, apdidResponse.isSuccess());
                // After a successful response, if the sensor provider is still not ready, another
                // LBS run is posted with delay 60.
                if (apdidResponse.isSuccess()) {
                    SensorProvider.init(client.context);
                    if (!SensorProvider.isReady()) {
                        CollectTask collectTask = client.lbsTask;
                        if (collectTask != null) {
                            collectTask.postDelayTask(60);
                        }
                    }
                }
            }
            // A successful ATTACK result also clears the native risk-net cache.
            if (type == CollectTask.TaskType.ATTACK) {
                IoTExport.delRiskNetCache();
            }
            DynamicModel dynamicModel = apdidResponse.dynamicData;
            if (dynamicModel != null) {
                mmMisc.startMm(client.context);
                String jSONString = JSON.toJSONString(dynamicModel);
                Logger.i("ApdidTokenClient", "RPC response has dynamic command. dynamicModelRT=" + dynamicModel + ", config=" + jSONString);
                // In mix mode, the number, command and config are copied into a new model, the
                // online detection result is added when V3 switch 1 is open, and dynamicTask is
                // given the model and run at once; the return skips the local dispatch. Other
                // models are dispatched locally as their whole JSON.
                if (dynamicModel.isMixMode()) {
                    DynamicModel dynamicModel2 = new DynamicModel();
                    dynamicModel2.dynamicNum = dynamicModel.dynamicNum;
                    dynamicModel2.dynamicCmd = dynamicModel.dynamicCmd;
                    dynamicModel2.dynamicConfig = dynamicModel.dynamicConfig;
                    new DynamicProcess();
                    String dynResp = null;
                    if (DynamicProcess.isV3SwitchOpen(1)) {
                        dynResp = StringTool.getNonNullString(DynamicProcess.detectOnline(dynamicModel));
                    }
                    if (dynResp != null) {
                        Logger.i("ApdidTokenClient", "dynamicCheckApdid get dynamic result success: " + dynResp);
                        dynamicModel2.dynamicData = dynResp;
                    } else {
                        Logger.i("ApdidTokenClient", "dynamicCheckApdid get dynamic result null");
                    }
                    DynamicCollectTask dynamicCollectTask = client.dynamicTask;
                    if (dynamicCollectTask != null) {
                        dynamicCollectTask.dynamicModel = dynamicModel2;
                        client.dynamicTask.postImmediateTask();
                    }
                    return;
                }
                new DynamicProcess().dispatchDetect(client.context, jSONString);
            }
        }
    }

    /**
     * Shared by the MQTT handler, so pushed configs go through the same local detection dispatch
     * as non-mix dynamic models from responses.
     */
    static void dispatchDynamicConfig(Context context2, String config) {
        new DynamicProcess().dispatchDetect(context2, config);
    }

    /**
     * code 0 means token holds a stored token. Any other code comes with an empty token and means
     * one of: switch off, blank credentials, not ready, or the APDID run's failing status.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public static final class TokenResult {
        public int code;
        public String token;

        public TokenResult(String str, int i) {
            this.token = str;
            this.code = i;
        }
    }

    /**
     * Called once per accepted or rejected requestToken that has a callback: directly on the
     * caller's thread for early rejections, otherwise from the thread waiting on the APDID run.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface TokenCallback {
        void onResult(TokenResult tokenResult);
    }
}
