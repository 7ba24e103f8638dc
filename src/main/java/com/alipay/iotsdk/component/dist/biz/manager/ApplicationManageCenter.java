/*
 * Keeps the device's distributed tiny apps, native apps, boot config and base info in step with
 * the cloud, and reports device app state back. A full pull is the APP_PULL_ALL_APP_EVENT message
 * on the main-looper handler. The RPC query runs on the scheduled pool, its response is posted
 * back to the main thread for processAppDistribution, and either that step or the query callback
 * re-arms the next pull; both check for, or remove, a pending pull before adding one. MQTT
 * distribution notices and package broadcasts trigger extra queries or reports outside that timer.
 * init must run before the other entry points, since it supplies mContext, a live pool and the
 * first pull, and uninit stops the timer, the pool and the receiver.
 */
package com.alipay.iotsdk.component.dist.biz.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify;
import com.alipay.android.iot.iotsdk.transport.schema.DistributionAppQuery;
import com.alipay.android.iot.iotsdk.transport.schema.MiniProDistStateReport;
import com.alipay.android.iot.iotsdk.transport.schema.MiniProRunStateReport;
import com.alipay.iot.api.appdistribution.INativeAppHandleCallback;
import com.alipay.iot.api.appdistribution.ITinyAppHandleCallback;
import com.alipay.iot.api.pojo.NativeAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfoPro;
import com.alipay.iot.service.config.IConfigChangedCallback;
import com.alipay.iot.service.config.IGetConfigCallback;
import com.alipay.iot.service.log.Logger;
import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iot.util.AlipayIoTServiceUtil;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.component.dist.api.bean.DeliveryAppInfo;
import com.alipay.iotsdk.component.dist.biz.config.AppDistributionConfig;
import com.alipay.iotsdk.component.dist.biz.config.SdkBaseInfoDistribution;
import com.alipay.iotsdk.component.dist.biz.delivery.DeviceMainAppInfo;
import com.alipay.iotsdk.component.dist.biz.delivery.app.NativeAppDistribution;
import com.alipay.iotsdk.component.dist.biz.delivery.tiny.TinyAppDistribution;
import com.alipay.iotsdk.component.dist.biz.model.DeviceApplicationInfoModel;
import com.alipay.iotsdk.component.dist.biz.model.DeviceBaseInfoModel;
import com.alipay.iotsdk.component.dist.biz.model.RunningTinyAppInfoModel;
import com.alipay.iotsdk.component.dist.biz.model.RunningTinyAppInfoProModel;
import com.alipay.iotsdk.component.dist.biz.model.SystemInfoModel;
import com.alipay.iotsdk.component.dist.biz.model.TinyAppInfoModel;
import com.alipay.iotsdk.component.dist.biz.service.DistributionQueryService;
import com.alipay.iotsdk.component.dist.biz.storage.AMCPreference;
import com.alipay.iotsdk.component.dist.biz.storage.ApplicationInfos;
import com.alipay.iotsdk.component.fota.api.FotaServiceAPI;
import com.alipay.iotsdk.component.fota.api.bean.OTABaseInfo;
import com.alipay.iotsdk.component.fota.api.callback.OtaAppInfoChangedListener;
import com.alipay.iotsdk.main.device.api.DeviceManager;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.errorcenter.ErrorCenter;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.iotsdk.main.network.api.rpc.RpcEnvConfig;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 应用管理中心，收拢可定时拉取的应用
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class ApplicationManageCenter implements OtaAppInfoChangedListener {

    private static final String TAG = "[AMC]: " + "ApplicationManageCenter";

    /**
     * Holds the single instance built by createInstance. It is volatile so that a thread which
     * sees it non-null outside the lock also sees a fully built object.
     */
    private static volatile ApplicationManageCenter applicationManageCenter;

    private static final int MAX_RPC_RETRY_COUNT = 3;

    /**
     * 默认的应用分发同步周期
     */
    private static final int APP_PULL_PERIOD_DEFAULT_MS = 60 * 60 * 1000;
    private static final int APP_PULL_PERIOD_SYNC = 2;

    //应用分发同步事件
    private static final int APP_PULL_ALL_APP_EVENT = 0x1;
    private static final int APP_PULL_INCRIMENT_TINY_APPS_EVENT = 0x2;
    private static final int APP_PULL_ALL_NATIVE_APPS_EVENT = 0x3;
    private static final int APP_PULL_INCRIMENT_NATIVE_APPS_EVENT = 0x4;
    private static final int APP_PAKCAGE_UPDATE = 0x5;
    // 应用分发查询范围
    private static final int APP_DISTRIBUTION_SCOPE_ALL = 0x00000000;
    /**
     * Scope values sent in the query request. The timed pull passes APP_DISTRIBUTION_SCOPE_ALL
     * (0), while MQTT-triggered queries pass 0 or APP_DISTRIBUTION_TYPE_BASE_INFO (10) as the
     * scope.
     */
    private static final int APP_DISTRIBUTION_SCOPE_INCREMENT = 0x00000001;
    private static final int APP_DISTRIBUTION_SCOPE_UNIQUE = 0x00000002;
    //同步失败时的重试增量
    private static final int APP_PULL_ALL_APPS_TIMESAPN = 5000;
    private static final int APP_PULL_INCRIMENT_TINY_APPS_TIMESAPN = 3600 * 2 * 1000;
    private static final int APP_PULL_ALL_NATIVE_APPS_TIMESAPN = 5 * 60 * 1000;
    private static final int APP_PULL_INCRIMENT_NATIVE_APPS_TIMESAPN = 3600 * 2 * 1000;
    private static final int TIMER_PERIOD_MS = 12 * 3600;
    // 启动后数据上报延迟
    private static final int TIMER_DELAY_MS = 20000;
    private static final int TIMER_INCREMENT = 5000;
    private static final int APP_PULL_NATIVE_APPS_DELAY = 1 * 60 * 1000;
    private static final String SYSTEM_XPAAS_TINY_APP_PROP = "persist.sys.alipay.xpaas";
    public static final String NATIVE_APP_INSTALL_UP_TOPIC = "%s/%s/app/service/installReport";

    // app分发配置
    private static final String APP_DIST_MQTT_DOWN_TOPIC = "%s/%s/dm/common/down/distribution";

    public static final String TINY_APP_DIST_MQTT_UP_TOPIC = "%s/%s/app/service/miniProDistStateReport";
    private static final String TINY_APP_RUN_MQTT_UP_TOPIC = "%s/%s/app/service/miniProRunStateReport";
    private static final int TINY_APP_ACTION_INSTALL = 1;
    private static final int TINY_APP_ACTION_UNINSTALL = -1;
    //应用分发的类型
    private static final int APP_DISTRIBUTION_TYPE_ALL = 0;
    /**
     * Matched against the notifyType of an MQTT distribution notice in
     * CommonDistributionNotifyCallback. TYPE_ALL and TYPE_BASE_INFO also serve as the query scope
     * that the callback sends.
     */
    private static final int APP_DISTRIBUTION_TYPE_TINYAPP = 1;
    private static final int APP_DISTRIBUTION_TYPE_APP = 2;

    //基础信息的分发
    private static final int APP_DISTRIBUTION_TYPE_BASE_INFO = 10;
    //启动配置
    private static final int APP_DISTRIBUTION_TYPE_BOOT_CONFIG_INFO = 11;
    /**
     * Set by init and used for receiver registration and package version lookups, so those paths
     * need init to have run first.
     */
    private Context mContext;
    /**
     * 应用分发同步周期
     */
    private int mAppDistributionSyncTimeout = APP_PULL_PERIOD_DEFAULT_MS;
    /**
     * Extra delay in ms added to the next full pull. It grows by 5000 for each pull that ends with
     * code 200 or 300, and drops to 0 whenever a query returns a non-null response. Example: after
     * two such failures at the default period, the next pull waits 3,600,000 + 10,000 = 3,610,000
     * ms.
     */
    private int mAppDistributionSyncRetry = 0;

    //设备端主要的应用信息（原生应用/小程序应用）
    private DeviceMainAppInfo mDeviceMainAppInfo = new DeviceMainAppInfo();

    //标记是否已完成与云端的应用分发同步
    private boolean mRemoteSyncState = false;

    //小程序已上报到Portal的应用数据
    private List<CloudDeviceServiceAPI.ModelEntity> mTinyAppUploadEntities = new CopyOnWriteArrayList<>();

    //后台任务线程池
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(6);
    /**
     * A single receiver object is registered in init and unregistered in uninit; reusing the same
     * object lets unregisterReceiver find it.
     */
    private DeviceAppChangedReceiver mAppChangedReceiver = new DeviceAppChangedReceiver();

    //主线程消息队列，处理定时同步
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so pull timing and processAppDistribution both happen on the
        // main thread; only the RPC work and its callback run on the pool.
        @Override
        public void handleMessage(Message msg) {
            // Only the full-pull event is handled here; any other what value is ignored.
            if (msg.what == APP_PULL_ALL_APP_EVENT) {
                reqQueryAppDistribution(APP_DISTRIBUTION_SCOPE_ALL, "", new QueryAppCallback() {
                    @Override
                    public void onQueryComplete(int code) {
                        // This callback runs on an executor thread, not on the main handler. Codes
                        // 200 and 300 add 5000 to the retry counter. For every code, the next full
                        // pull is scheduled on the main thread after the posted response
                        // processing, unless that processing has already scheduled one.
                        if (code == 200 || code == 300) {
                            mAppDistributionSyncRetry += APP_PULL_ALL_APPS_TIMESAPN;
                        }
                        // Code 0 also comes back when the network service or RPC proxy was
                        // missing, or when all attempts returned nothing. In those cases the next
                        // full pull follows after mAppDistributionSyncTimeout plus the retry counter.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!mMainHandler.hasMessages(APP_PULL_ALL_APP_EVENT)) {
                                    mMainHandler.sendEmptyMessageDelayed(APP_PULL_ALL_APP_EVENT, mAppDistributionSyncTimeout + mAppDistributionSyncRetry);
                                }
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * Double-checked locking. The unlocked test skips the monitor once the instance exists, and
     * the second test inside the lock stops two racing threads from each building one.
     */
    public static ApplicationManageCenter createInstance() {
        if (null == applicationManageCenter) {
            synchronized (ApplicationManageCenter.class) {
                if (null == applicationManageCenter) {
                    applicationManageCenter = new ApplicationManageCenter();
                }
            }
        }
        return applicationManageCenter;
    }

    /**
     * Order matters: the context and a live pool must exist before the distribution helpers start,
     * before the MQTT subscription and the first pull, and before the receiver registration that
     * reads mContext. The first pull is sent with no delay but runs only when the main looper
     * handles it. A missing network or FOTA service is logged, not treated as failure.
     */
    public boolean init(Context context) {
        Logger.i(TAG, "init");
        mContext = context;
        // uninit shuts the pool down and a shut-down executor cannot restart. A later init
        // therefore needs a fresh pool of 6 threads, or every submit would be refused.
        if (scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newScheduledThreadPool(6);
        }
        // Stays false until a query response is processed; registerNativeAppHandleCallback passes
        // this flag on.
        mRemoteSyncState = false;
        AppDistributionConfig.getInstance().init(context);
        TinyAppDistribution.getInstance().init(context);
        NativeAppDistribution.getInstance().initAppDeliveryEnv(context);
        SdkBaseInfoDistribution.getInstance().init(context);
        subscribeDistTopic();
        //由主线程触发
        mMainHandler.sendEmptyMessage(APP_PULL_ALL_APP_EVENT);
        registerPackageUpdateReceiver();
        // Registers this object for OTA app-info changes. If FOTA is not available yet, this init
        // does not register for onOtaInfoChanged.
        FotaServiceAPI fotaServiceAPI = SdkServiceManager.getInstance().getService(FotaServiceAPI.class);
        if (null == fotaServiceAPI) {
            Logger.i(TAG, " fota service init not ready! ");
        } else {
            fotaServiceAPI.setOtaAppInfoChangedListener(this);
        }
        // Schedules the one-off device reports 20000 ms later on the pool, then writes the ready
        // event right away.
        startDeviceAppCollReport();
        syncSDKReadyStateReport();
        return true;
    }

    /**
     * Reverses init: it stops the helpers, unregisters the package receiver, drops every pending
     * handler message and post, and interrupts pool tasks with shutdownNow. Each uninit must
     * follow an init, because Android's unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    public void uninit() {
        TinyAppDistribution.getInstance().uninit();
        NativeAppDistribution.getInstance().unInitAppDeliveryEnv();
        unregisterDeviceAppChangedReceiver();
        // Passing null removes all messages and runnables, including a pending
        // APP_PULL_ALL_APP_EVENT and any posted processAppDistribution.
        mMainHandler.removeCallbacksAndMessages(null);
        // From here on, reqQueryAppDistribution returns early until init builds a new pool.
        scheduledExecutorService.shutdownNow();
    }

    /**
     * 订阅消息
     */
    private void subscribeDistTopic() {
        // Without the network service no subscription is made and this method does not retry it,
        // so distribution notices are not received.
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (networkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }

        //APP分发MQTT消息回调
        CommonDistributionNotifyCallback distCallback = new CommonDistributionNotifyCallback(networkService);

        // Subscribes with QoS 0 to the distribution topic template; every notice on it goes to
        // distCallback.
        networkService.subscript(APP_DIST_MQTT_DOWN_TOPIC, 0, distCallback);
    }

    /**
     * Turns one distribution notice into an optional PREPARED report, a collection event and a
     * query. The query's scope depends on the notice type.
     */
    private class CommonDistributionNotifyCallback implements MqttMessageCallback<CommonDistributionNotify.DistributionNotify> {

        private BioNetworkService networkService;

        public CommonDistributionNotifyCallback(BioNetworkService networkService) {
            this.networkService = networkService;
        }

        @Override
        public void onReceivedessage(MqttReceivedMessageInfo<CommonDistributionNotify.DistributionNotify> distributionNotifyMqttReceivedMessageInfo) {
            CommonDistributionNotify.DistributionNotify distributionNotify = distributionNotifyMqttReceivedMessageInfo.getMessage();
            // A notice without a message only records a collection error; no query is made.
            if (distributionNotify == null) {
                Logger.e(TAG, "CommonDownDistributionCallback distributionNotify is null");
                networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "MqttInfo_Error", "Publish error message");
                return;
            }
            // Every type maps to scope APP_DISTRIBUTION_TYPE_ALL (0) except base info, which
            // queries with scope 10. An unknown type still triggers a scope-0 query.
            int scope = APP_DISTRIBUTION_TYPE_ALL;
            if (distributionNotify.getNotifyType() == APP_DISTRIBUTION_TYPE_APP) {
                Logger.i(TAG, "reqQueryNativeAppDistribution info : " + distributionNotify.toString());
                // Event 0 sends no PREPARED report. Event 1 is reported as an install and any
                // other non-zero value as an uninstall, with the notice's task id and empty app
                // fields.
                if (distributionNotify.getEvent() != 0) {
                    NativeAppDistribution.getInstance().setAppDeliveryReport((distributionNotify.getEvent() == 1 ? DeliveryAppInfo.DeliveryType.APP_INSTALL :
                                    DeliveryAppInfo.DeliveryType.APP_UNINSTALL),
                            distributionNotify.getTaskId(), "", "", "",
                            0, "Get message to prepare", DeliveryAppInfo.AppExecuteStatus.PREPARED);
                }
                scope = APP_DISTRIBUTION_TYPE_ALL;
                networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "MqttInfo_NativeApp", "taskId=" + distributionNotify.getTaskId());
            } else if (distributionNotify.getNotifyType() == APP_DISTRIBUTION_TYPE_TINYAPP) {
                // A tiny-app notice always reports PREPARED for its task before the query starts.
                Logger.i(TAG, "reqQueryTinyAppDistribution info : " + distributionNotify.toString());
                // 上报miniProDistStateReport
                TinyAppDistribution.getInstance().publishDistTinyAppMessageReport(MiniProDistStateReport.MessageState.PREPARED,
                        distributionNotify.getTaskId(), 0, "Get message to prepare");
                scope = APP_DISTRIBUTION_TYPE_ALL;
                networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "MqttInfo_TinyApp", "taskId=" + distributionNotify.getTaskId());
            } else if (distributionNotify.getNotifyType() == APP_DISTRIBUTION_TYPE_BASE_INFO) {
                Logger.i(TAG, "reqQueryBaseInfoDistribution info : " + distributionNotify.toString());
                // Base-info notices are the only ones that narrow the query scope.
                scope = APP_DISTRIBUTION_TYPE_BASE_INFO;
                networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "MqttInfo_BaseInfo", "taskId=" + distributionNotify.getTaskId());
            } else if (distributionNotify.getNotifyType() == APP_DISTRIBUTION_TYPE_BOOT_CONFIG_INFO) {
                Logger.i(TAG, "reqQueryConfigDistribution info : " + distributionNotify.toString());
                scope = APP_DISTRIBUTION_TYPE_ALL;
                networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "MqttInfo_BootConfig", "taskId=" + distributionNotify.getTaskId());

            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final int queryScope = scope;
            //由主线程触发
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The query starts from the main thread with no callback, so onQueryComplete
                    // never changes the retry counter or re-arms the timer for it. A successful
                    // response still re-arms through startDistributionSyncWithProd, which restarts
                    // the periodic pull's countdown.
                    reqQueryAppDistribution(queryScope, distributionNotify.getTaskId(), null);
                }
            });
        }
    }

    // 注册设备应用改变广播，监听应用信息变更
    private void registerPackageUpdateReceiver() {
        Logger.i(TAG, "[Native-App] registerPackageUpdateReceiver");
        // Listens for add, remove, change and replace of any package. These broadcasts carry a
        // package: URI, and the filter does not match them without that data scheme.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        // Registered without a handler, so onReceive runs on the main thread.
        mContext.registerReceiver(mAppChangedReceiver, filter);
    }

    private void unregisterDeviceAppChangedReceiver() {
        mContext.unregisterReceiver(mAppChangedReceiver);
    }

    /**
     * Returns -1 without reporting when targetId has not registered a tiny-app handler. Otherwise
     * it hands the report to the pool and returns 0 before the report is sent. The state's ordinal
     * is looked up as a RunState number, so the two enums must keep the same order.
     */
    public int reportTinyAppRunState(String targetId, TinyAppInfo tinyAppInfo) {
        Logger.i(TAG, "reportTinyAppRunState[1] targetid : " + targetId + ", tinyAppInfo is : " + tinyAppInfo);
        // 判断宿主进程是否注册，如果没注册接口直接返回错误
        if (TinyAppDistribution.getInstance().isInRegisterHandlerList(targetId)) {
            publishRunTinyAppStateMsg(MiniProRunStateReport.RunState.forNumber(tinyAppInfo.stateType.ordinal()),
                    tinyAppInfo.appId, tinyAppInfo.version, tinyAppInfo.status, tinyAppInfo.message);
            return 0;
        } else {
            // 宿主进程未注册
            return -1;
        }
    }

    /**
     * Passes straight to TinyAppDistribution; the ids registered here are the ones the run-state
     * reports check.
     */
    public int registerTinyAppHandleCallback(String targetId, ITinyAppHandleCallback tinyAppHandleCallback) {
        return TinyAppDistribution.getInstance().registerTinyAppHandleCallback(targetId, tinyAppHandleCallback);
    }

    public int unregisterTinyAppHandle(String targetId) {
        return TinyAppDistribution.getInstance().unregisterTinyAppHandle(targetId);
    }

    /**
     * Also passes mRemoteSyncState, which is false from init until the first query response is
     * processed.
     */
    public int registerNativeAppHandleCallback(String targetId, INativeAppHandleCallback iNativeAppHandleCallback) {
        return NativeAppDistribution.getInstance().registerHandleCallback(targetId, iNativeAppHandleCallback, mRemoteSyncState);
    }

    public int unregisterNativeAppHandle(String targetId) {
        return NativeAppDistribution.getInstance().unregisterHandleCallback(targetId);
    }

    public int installApplication(String appId, String targetId) {
        return NativeAppDistribution.getInstance().installAppAfterDownload(appId, targetId);
    }

    public int startApplicationDownload(String appId, String targetId) {
        return NativeAppDistribution.getInstance().startDownloadApplication(appId, targetId);
    }

    /**
     * The same delivery list is used by collectionNativeAppInDevices to mark delivered packages.
     */
    public List<NativeAppInfo> getDeliveryNativeAppList() {
        return NativeAppDistribution.getInstance().getDeliveryNativeAppList();
    }

    /**
     * Routes by key: "bootWizard" reads the boot config and "baseConfig" reads the SDK base
     * config. An empty key returns false. Any other key returns true without calling either
     * source, so getConfigCallback is not used.
     */
    public boolean getAppDistributionConfig(String appId, IGetConfigCallback getConfigCallback) {
        Logger.e(TAG, "getAppDistributionConfig key: " + appId);
        boolean result = true;
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        if ("bootWizard".equals(appId)) {
            result = AppDistributionConfig.getInstance().getAppDistributionConfig(appId, getConfigCallback);
        } else if ("baseConfig".equals(appId)) {
            result = SdkBaseInfoDistribution.getInstance().getSdkBaseConfig(appId, getConfigCallback);
        }
        return result;
    }

    /**
     * Uses the same key routing as getAppDistributionConfig; an unknown key returns 0 and
     * registers no callback.
     */
    public int registerDistributionConfigChanged(String appId, IConfigChangedCallback configChangedCallback) {
        int isSuccess = 0;
        if ("bootWizard".equals(appId)) {
            isSuccess = AppDistributionConfig.getInstance().registerDistributionConfigChanged(appId, configChangedCallback);
        } else if ("baseConfig".equals(appId)) {
            isSuccess = SdkBaseInfoDistribution.getInstance().registerBaseConfigChanged(configChangedCallback);
        }
        return isSuccess;
    }

    /**
     * Works like reportTinyAppRunState but also carries startReason and flag, and the flag changes
     * the cloud entity id in the longer cloudDeviceRunStateReport.
     */
    public int reportTinyAppProRunState(String targetId, TinyAppInfoPro tinyAppProInfo) {
        Logger.i(TAG, "reportTinyAppRunState[2] targetid : " + targetId + ", tinyAppInfoPro is : " + tinyAppProInfo);
        // 判断宿主进程是否注册，如果没注册接口直接返回错误
        if (TinyAppDistribution.getInstance().isInRegisterHandlerList(targetId)) {
            publishRunTinyAppStateMsg(MiniProRunStateReport.RunState.forNumber(tinyAppProInfo.stateType.ordinal()),
                    tinyAppProInfo.appId, tinyAppProInfo.version, tinyAppProInfo.status, tinyAppProInfo.startReason,
                    tinyAppProInfo.flag, tinyAppProInfo.message);
            return 0;
        } else {
            // 宿主进程未注册
            return -1;
        }
    }

    /**
     * Stores both switches as device-wide preferences. targetId is only logged, and the result is
     * always 0.
     */
    public int setAppAutoState(String targetId, boolean isAutoDownload, boolean isAutoInstall) {
        Logger.i(TAG, "setAppAutoState targetID: " + targetId + ", autoDownload: " + isAutoDownload
                + ", autoInstall: " + isAutoInstall);
        AMCPreference.getInstance().put("app_auto_download", isAutoDownload);
        AMCPreference.getInstance().put("app_auto_install", isAutoInstall);
        return 0;
    }

    public boolean getAppAutoDownload() {
        Logger.i(TAG, "getAppAutoDownload");
        return AMCPreference.getInstance().isSupportAppAutoDownload();
    }

    public boolean getAppAutoInstall() {
        Logger.i(TAG, "getAppAutoInstall");
        return AMCPreference.getInstance().isSupportAppAutoInstall();
    }

    /**
     * Runs doQueryAppDistribution on the pool and hands its code to the callback on that same pool
     * thread. A null callback means no retry or reschedule bookkeeping.
     */
    private void reqQueryAppDistribution(final int scope, final String scopeId, final QueryAppCallback queryAppCallback) {
        // After uninit the pool is shut down until the next init.
        if (scheduledExecutorService.isShutdown()) {
            return;
        }
        scheduledExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Blocks this pool thread for the whole retry loop. The response reaches
                // processAppDistribution through a main-thread post made inside the call.
                int code = doQueryAppDistribution(scope, scopeId);
                if (queryAppCallback != null) {
                    queryAppCallback.onQueryComplete(code);
                }
            }
        });
    }

    //查询应用分发数据
    private int doQueryAppDistribution(final int scope, final String scopeId) {
        // Returns 0 when a response arrived or when a needed service is missing; otherwise it
        // returns the code chosen in the catch blocks. Once the loop ends, the response, even a
        // null one, is posted to processAppDistribution.
        Logger.i(TAG, " start doQueryAppDistribution: " + scope);
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (null == networkService) {
            Logger.i(TAG, "doQueryAppDistribution when NetworkService not ready! ");
            return 0;
        }
        // Logs the start with scope and scopeId joined by ^; for example, the timed pull writes
        // scope=0^scopeId=.
        networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "AppRequest_Start", "scope=" + scope + "^" + "scopeId=" + scopeId);

        DistributionQueryService distributionQueryService = networkService.getRpcProxy(DistributionQueryService.class);
        if (null == distributionQueryService) {
            Logger.e(TAG, "get iot rpc service failed");
            return 0;
        }
        // The builder is kept so that each attempt builds a fresh request. The request built below
        // is read only for its scope and scopeId when the response is posted.
        final DistributionAppQuery.DistributionAppQueryRequest.Builder builder = DistributionAppQuery.DistributionAppQueryRequest.newBuilder();
        builder.setScope(scope);
        builder.setScopeId(scopeId);
        // The SDK version is sent as name.code; for example, name 2.1 and code 30 give 2.1.30.
        builder.setSdkVersion(AppInfo.getInstance().getVersionName() + "." + AppInfo.getInstance().getVersionCode());
        builder.setOsVersion(DeviceManager.getInstance().getBuildVersionRelease());

        // The environment is set from the SDK network setting before the host check, so the DEV
        // header decision follows the current setting.
        RpcEnvConfig.getInstance().setConfig(SdkUtils.getSdkNetworkEnv());
        if (RpcEnvConfig.getInstance().getHost() == RpcEnvConfig.RpcHost.DEV) {
            //DEV环境下添加sofa分组header
            RpcInvokeContext rpcInvokeContext = networkService.getRpcProxyContext(distributionQueryService);
            String sofaConfig = SdkUtils.getSofaConfig();
            Logger.i(TAG, "SofaGroup name is : " + sofaConfig);
            // Only requests to the DEV host carry the sofa-group-name header.
            rpcInvokeContext.addRequestHeader("sofa-group-name", sofaConfig);
        }
        final DistributionAppQuery.DistributionAppQueryRequest distributionAppQueryRequest = builder.build();
        DistributionAppQuery.DistributionAppQueryResponse distributionQueryResponse = null;

        /**
         * 0 : 请求成功，或重试次数用完仍没有返回有效数据
         * 100 : 网络超时(4, 5)或其它rpc错误
         * 200 : rpc错误码6666
         * 300 : rpc错误码1007
         * 666 : rpc错误码7002、7003或其它大于1000的错误码
         */
        int code = 0;
        // Makes up to 100 attempts. A null response or any non-RPC exception goes round again, and
        // the loop exits at the first non-null response or at any RpcException.
        for (int i = 0; i < 100; ++i) {
            try {
                distributionQueryResponse = distributionQueryService.distributionAppQuery(builder.build());
                if (distributionQueryResponse == null) {
                    continue;
                }
                // Any real response clears the retry delay and the error code, even when the
                // server's own result code is non-zero.
                mAppDistributionSyncRetry = 0;
                code = 0;
                break;
            } catch (RpcException e) {
                Logger.i(TAG, "[4] rpc timeout exception");
                networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "AppRequest_RpcException", "ErrorCode=" + e.getCode() + "^" + "Message=" + e.getMsg());
                // RPC codes are mapped as follows: 4, 5 and any other code up to 1000 fall through
                // to code 100; 7002, 7003 and any other code above 1000 give 666; 6666 gives 200;
                // 1007 gives 300. For example, code 1500 reports F4002 and returns 666, while code
                // 12 reports F4003 and returns 100.
                if (e.getCode() == 4 || e.getCode() == 5) {
                    ErrorCenter.reportErrorByErrorCode("F4003");
                } else if (e.getCode() == 7002 || e.getCode() == 7003) {
                    code = 666;
                    ErrorCenter.reportErrorByErrorCode("F4002");
                    break;
                } else if (e.getCode() == 6666) {
                    code = 200;
                    ErrorCenter.reportErrorByErrorCode("F6666");
                    break;
                } else if (e.getCode() == 1007) {
                    code = 300;
                    ErrorCenter.reportErrorByErrorCode("F1007");
                    break;
                } else {
                    if (e.getCode() > 1000) {
                        code = 666;
                        ErrorCenter.reportErrorByErrorCode("F4002");
                        break;
                    } else {
                        ErrorCenter.reportErrorByErrorCode("F4003");
                    }
                }
                // Reached only from the 4/5 branch and the up-to-1000 branch; the other branches
                // have already left the loop.
                code = 100;
                break;
            } catch (Exception e) {
                //其它异常执行重试操作
                ErrorCenter.reportErrorByErrorCode("F4001");
            }
        }
        // Captured for the post. It is null when every attempt failed or when an RpcException
        // stopped the loop.
        final DistributionAppQuery.DistributionAppQueryResponse distributionAppQueryResponse = distributionQueryResponse;
        // Posted before this method returns, so the response is queued on the main thread ahead of
        // the post that onQueryComplete makes. That order lets the callback find a pull already
        // re-armed by a successful response.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                processAppDistribution(distributionAppQueryRequest.getScope(), distributionAppQueryRequest.getScopeId(), networkService, distributionAppQueryResponse);
            }
        });
        networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "AppRequest_Finish", "scope=" + scope + "^" + "scopeId=" + scopeId);
        // A non-null response takes precedence over any code; this value is what
        // reqQueryAppDistribution passes to the callback.
        return distributionQueryResponse != null ? 0 : code;
    }

    /**
     * Main-thread handler for a query result. A null response only reports F4001 and leaves
     * mRemoteSyncState and the timer unchanged. A non-zero server code marks the sync done and
     * dispatches native apps, but leaves re-arming to the query callback. On success it applies
     * main-app info, boot config, tiny apps, native apps and base info in that order, then marks
     * the sync done, dispatches, and re-arms the pull.
     */
    private void processAppDistribution(int scope, String scopeId, BioNetworkService networkService,
                                        DistributionAppQuery.DistributionAppQueryResponse distributionQueryResponse) {
        if (distributionQueryResponse == null) {
            Logger.e(TAG, "processAppDistribution distributionQueryResponse is null");
            networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "App_ResponseError", "taskId=" + scopeId);
            ErrorCenter.reportErrorByErrorCode("F4001");
            return;
        }
        //服务端数据结果通过才继续处理
        if (distributionQueryResponse.getCode() != 0) {
            Logger.e(TAG, "processAppDistribution result code is : " + distributionQueryResponse.getCode());
            //远程同步结束，设置状态为true
            mRemoteSyncState = true;
            //失败后分发本地数据
            NativeAppDistribution.getInstance().dispatchNativeAppDistribution();
            networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "App_ResponseError", "ErrorCode=" + distributionQueryResponse.getCode() + "^" + "taskId=" + scopeId);
            ErrorCenter.reportErrorByErrorCode("F4001");
            return;
        }
        // F4000 is reported only for a response whose code is 0.
        ErrorCenter.reportErrorByErrorCode("F4000");
        //记录设备主应用信息
        setDeviceMainAppInfo(distributionQueryResponse.getMainAppType(), distributionQueryResponse.getMainAppId());
        //设置Boot-config配置信息
        String bootConfigData = distributionQueryResponse.getBootConfig();
        if (TextUtils.isEmpty(bootConfigData)) {
            Logger.e(TAG, "[BootConfig] processAppDistribution bootConfig data is empty");
            networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "BootConfig_Empty", "taskId=" + scopeId);
        } else {
            Logger.i(TAG, "[BootConfig] processAppDistribution bootConfig data is : " + bootConfigData);
            // The boot config is stored first, so collectionBootConfigInfoReport reads and uploads
            // the new value.
            AppDistributionConfig.getInstance().doDistributionConfig(bootConfigData);
            collectionBootConfigInfoReport();
            networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "BootConfig_Step", "ConfigData=" + bootConfigData + "^" +
                    "taskId=" + scopeId);
        }
        //更新小程序数据
        if (distributionQueryResponse.getTinyAppsCount() == 0) {
            // With no tiny apps in the response, processTinyAppDistribution is not called and the
            // upload list is not touched.
            Logger.e(TAG, "processAppDistribution tinyAppData is empty");
            networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "TinyApp_Empty", "taskId=" + scopeId);
        } else {
            Logger.e(TAG, "processAppDistribution tinyAppData size: " + distributionQueryResponse.getTinyAppsCount());
            // Reads the main app set just above. The id is passed only when the main app is a tiny
            // app; otherwise an empty string is passed.
            String mainTinyAppId = mDeviceMainAppInfo.getMainAppType() == DeviceMainAppInfo.MainAppType.TINY_APP ? mDeviceMainAppInfo.getMainAppId() : "";
            TinyAppDistribution.getInstance().processTinyAppDistribution(mainTinyAppId, scopeId, distributionQueryResponse.getTinyAppsList());
            //上报Portal小程序列表信息
            collectionTinyAppList();
        }
        // Native apps are processed even when their list is empty, unlike tiny apps, so the helper
        // also sees an empty delivery.
        Logger.e(TAG, "processAppDistribution nativeAppData size: " + distributionQueryResponse.getNativeAppsCount());
        //设置默认主应用
        String mainNativeAppId = mDeviceMainAppInfo.getMainAppType() == DeviceMainAppInfo.MainAppType.NATIVE_APP ? mDeviceMainAppInfo.getMainAppId() : "";
        //更新原生应用数据
        NativeAppDistribution.getInstance().processNativeAppDistribution(mainNativeAppId, scopeId, distributionQueryResponse.getNativeAppsList());
        //解析SDK_BASE信息
        Logger.e(TAG, "processAppDistribution BaseInfo size: " + distributionQueryResponse.getBaseInfosCount());
        // Base infos go with the query's scopeId: the task id when the query came from an MQTT
        // notice, and an empty string for the timed pull.
        SdkBaseInfoDistribution.getInstance().processBaseInfoDistribution(scopeId, distributionQueryResponse.getBaseInfosList());
        //远程同步完成，设置状态为true
        mRemoteSyncState = true;
        //分发原生应用数据
        NativeAppDistribution.getInstance().dispatchNativeAppDistribution();
        //启动定时任务
        int nextSyncInterval = distributionQueryResponse.getNextSyncInterval();
        // Re-arms the full pull with the server's interval, replacing any pending one.
        startDistributionSyncWithProd(nextSyncInterval);
        networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "AppDistribution_Final", "nextSyncTime=" + nextSyncInterval + "^" +
                "mainAppType=" + distributionQueryResponse.getMainAppType() + "^" +
                "mainAppId=" + distributionQueryResponse.getMainAppId() + "^" +
                "config=" + bootConfigData + "^" +
                "tinyApp=" + distributionQueryResponse.getTinyAppsList().toString() + "^" +
                "nativeApp=" + distributionQueryResponse.getNativeAppsList().toString() + "^" +
                "baseInfo=" + (distributionQueryResponse.getBaseInfosList() == null ? "empty" : distributionQueryResponse.getBaseInfosList().toString()));
    }


    /**
     * 定时任务启动，初次启动或者每次接口回来重新启动
     *
     * @param queryResponseValue 接口返回的next_timeout值（单位s）
     */
    private void startDistributionSyncWithProd(int queryResponseValue) {
        Logger.e(TAG, "  startDistributionSyncWithProd timeout： " + queryResponseValue);
        // The server gives the interval in seconds. A value of 0 or below falls back to the 1 h
        // default. For example, 1800 s becomes 1,800,000 ms. Values
        // above 2,147,483 s overflow int.
        queryResponseValue = queryResponseValue <= 0 ? APP_PULL_PERIOD_DEFAULT_MS : queryResponseValue * 1000;
        // Kept so that the query callback reuses the same interval when it re-arms after a
        // failure.
        mAppDistributionSyncTimeout = queryResponseValue;
        // Removing the pending pull first keeps a single periodic pull when an MQTT-triggered
        // response arrives while a timed pull is waiting.
        mMainHandler.removeMessages(APP_PULL_ALL_APP_EVENT);
        mMainHandler.sendEmptyMessageDelayed(APP_PULL_ALL_APP_EVENT, mAppDistributionSyncTimeout);
    }

    /**
     * Overwritten on each successful response; later readers in the tiny-app, OTA and upload paths
     * use the newest type and id.
     */
    private void setDeviceMainAppInfo(int mainAppType, String mainAppId) {
        Logger.i(TAG, "  setDeviceMainAppInfo mainAppType： " + mainAppType + " mainAppId: " + mainAppId);
        mDeviceMainAppInfo.setMainAppType(mainAppType);
        mDeviceMainAppInfo.setMainAppId(mainAppId);
    }

    /**
     * Returns the field itself, so callers see later updates to it.
     */
    public DeviceMainAppInfo getDeviceMainAppInfo() {
        return mDeviceMainAppInfo;
    }

    /**
     * Carries a query's result code: 0, 100, 200, 300 or 666, as mapped in doQueryAppDistribution.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    private interface QueryAppCallback {
        void onQueryComplete(int code);
    }

    /**
     * Writes the ready event only when the network service is present; there is no retry.
     */
    private void syncSDKReadyStateReport() {
        Logger.i(TAG, "syncSDKReadyStateReport");
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (null != networkService) {
            networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report", "AppDistribution_Ready", "IoTSDK initialize status is ready");
        }
    }

    /**
     * sdk启动后延迟上报系统信息、设备应用及基础信息
     */
    private void startDeviceAppCollReport() {
        Logger.i(TAG, " startDeviceAppCollReport ");
        // Runs once, 20000 ms after init. Each step catches its own exceptions, so a failure in
        // one still lets the next one run.
        scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                //系统信息上报
                collectionSystemInfo();
                collectionNativeAppInDevices();
                //增加SDK基础信息上报到Portal侧
                collectionBaseInfoReport();
            }
        }, TIMER_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * 系统信息上报
     */
    private void collectionSystemInfo() {
        // Any exception is logged and the report is dropped.
        try {
            Logger.i(TAG, " collectionSystemInfo ");
            SystemInfoModel systemInfoModel = new SystemInfoModel();
            systemInfoModel.osType = "android";
            // systemVersionCode gets the release string, while osVersion below gets the API level
            // as text, for example "30".
            systemInfoModel.systemVersionCode = DeviceManager.getInstance().getBuildVersionRelease();
            systemInfoModel.sdkVersionCode = AppInfo.getInstance().getVersionName() + "." + AppInfo.getInstance().getVersionCode();
            systemInfoModel.osVersion = String.valueOf(Build.VERSION.SDK_INT);
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready !");
                return;
            }
            CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
            modelEntity.id = "systemInfo";
            modelEntity.value = systemInfoModel;
            // Sent under the fixed id and event name systemInfo.
            deviceModelAPI.updateModelEvent("systemInfo", modelEntity);
        } catch (Exception e) {
            Logger.i(TAG, " collectionSystemInfo exception");
        }
    }

    /**
     * APP应用程序更新时，单独上报包名数据信息
     *
     * @param packageName 包名
     * @param isRemove    是否为应用移除
     */
    private void cloudReportForNativeAppChanged(String packageName, boolean isRemove) {
        // Uses the delivery record when the package came through distribution; otherwise the
        // package is reported as a preload with an empty appId and main set to false. In both
        // cases the versionCode is read from the installed package.
        try {
            Logger.i(TAG, " cloudReportForNativeAppChanged packageName: " + packageName + ", removed: " + isRemove);
            //取出一个和包名一致的应用数据出来上报Portal
            DeliveryAppInfo appInfo = NativeAppDistribution.getInstance().getDeliveryAppInfo(packageName);
            DeviceApplicationInfoModel deviceApplicationInfo = new DeviceApplicationInfoModel();
            if (appInfo != null) {
                //原始应用缓存数据
                deviceApplicationInfo.setAppId(appInfo.getAppId());
                deviceApplicationInfo.setPackageName(packageName);
                // The main flag is set only when flag is non-empty, and it is true only for the
                // exact text main.
                if (!TextUtils.isEmpty(appInfo.getFlag())) {
                    deviceApplicationInfo.setMain(appInfo.getFlag().equals("main"));
                }
                deviceApplicationInfo.setSource(DeviceApplicationInfoModel.SourceType.DELIVERY);
                deviceApplicationInfo.setVersionName(appInfo.getVersionName());
                //版本号取自应用本身
                deviceApplicationInfo.setVersionCode(AlipayIoTServiceUtil.getVersionCodeFromPackage(mContext, packageName));
            } else {
                String versionName = AlipayIoTServiceUtil.getVersionNameFromPackage(mContext, packageName);
                String versionCode = AlipayIoTServiceUtil.getVersionCodeFromPackage(mContext, packageName);
                //采集应用本身的信息数据
                deviceApplicationInfo.setAppId("");
                deviceApplicationInfo.setPackageName(packageName);
                deviceApplicationInfo.setMain(false);
                deviceApplicationInfo.setSource(DeviceApplicationInfoModel.SourceType.PRELOAD);
                deviceApplicationInfo.setVersionName(versionName);
                deviceApplicationInfo.setVersionCode(versionCode);
            }
            deviceApplicationInfo.setExtraMsg(isRemove ? "App package removed" : "App package changed");
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready !");
                return;
            }
            CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
            modelEntity.id = deviceApplicationInfo.getPackageName();
            modelEntity.value = deviceApplicationInfo;
            // Status -2 marks a removal and 2 marks a change; both are sent as event type 2, keyed
            // by package name.
            modelEntity.status = isRemove ? -2 : 2;
            deviceModelAPI.updateModelEvent("nativeApp", 2, modelEntity);
        } catch (Exception e) {
            Logger.i(TAG, " cloudReportForNativeAppChanged exception ");
        }
    }

    /**
     * 应用信息上报
     */
    private void collectionNativeAppInDevices() {
        // Reports every installed app and marks it as delivered when its package name matches a
        // delivery record. Nothing is sent when CloudDeviceServiceAPI is missing or no entity is
        // built, and any exception abandons the whole report.
        try {
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready, collectionNativeAppInDevices return !");
                return;
            }
            // Each installed app from ApplicationInfos is compared against every record in the
            // delivery list.
            List<NativeAppInfo> deliveryNativeAppList = NativeAppDistribution.getInstance().getDeliveryNativeAppList();
            List<DeviceApplicationInfoModel> deviceApplicationInfos = ApplicationInfos.getInstalledApplications(mContext);
            List<CloudDeviceServiceAPI.ModelEntity> applicationInfoList = new ArrayList<>();
            //填充设备应用数据上报
            for (int i = 0; i < deviceApplicationInfos.size(); i++) {
                Logger.i(TAG, "[Native-App] collectionNativeAppInDevices app: " + deviceApplicationInfos.get(i).getPackageName() + ", app version: " + deviceApplicationInfos.get(i).getVersionName());
                DeviceApplicationInfoModel deviceApplicationInfoModel = deviceApplicationInfos.get(i);
                if (deviceApplicationInfoModel == null) {
                    continue;
                }
                //匹配分发下来的应用
                for (NativeAppInfo nativeAppInfo : deliveryNativeAppList) {
                    if (nativeAppInfo == null) {
                        continue;
                    }
                    // When two delivery records share a package name, the later record's main flag
                    // wins; appId is overwritten only by a non-empty value.
                    if (deviceApplicationInfoModel.getPackageName().equals(nativeAppInfo.packageName)) {
                        deviceApplicationInfoModel.setSource(DeviceApplicationInfoModel.SourceType.DELIVERY);
                        if (!TextUtils.isEmpty(nativeAppInfo.appId)) {
                            deviceApplicationInfoModel.setAppId(nativeAppInfo.appId);
                        }
                        deviceApplicationInfoModel.setMain(nativeAppInfo.isMain);
                    }
                }
                // Every non-null installed app is reported, whether delivered or not; unmatched
                // apps keep the source set by ApplicationInfos.
                CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
                modelEntity.id = deviceApplicationInfoModel.getPackageName();
                modelEntity.value = deviceApplicationInfoModel;
                applicationInfoList.add(modelEntity);
            }
            if (applicationInfoList.isEmpty()) {
                return;
            }
            //分批上报云端，首批同步上报，其余异步上报
            int perCount = applicationInfoList.size() / 3;
            // perCount is a third of the list rounded down; for example, 10 entries give 3 and 2
            // entries give 0. SdkUtils.averageList does the grouping itself.
            List<List<CloudDeviceServiceAPI.ModelEntity>> propMainListArray = SdkUtils.averageList(applicationInfoList, perCount);
            if (propMainListArray == null || propMainListArray.isEmpty()) {
                return;
            }
            for (int i = 0; i < propMainListArray.size(); i++) {
                // The first group is sent with mode 1 and every later group with mode 2.
                int prop = i == 0 ? 1 : 2;
                deviceModelAPI.updateModelEvent("nativeApp", prop, propMainListArray.get(i));
            }

        } catch (Exception e) {
            Logger.i(TAG, " collectionNativeAppInDevices exception ");
        }
    }

    /**
     * Each non-null base-info entry is sent as its own event, all under the same id
     * deviceBaseInfo; an empty list sends nothing.
     */
    public void collectionBaseInfoReport() {
        try {
            // This log line reads the list before the service check; it sits inside the try, so a
            // failure there is caught too.
            Logger.i(TAG, " collectionBaseInfoReport target: " + SdkBaseInfoDistribution.getInstance().getDeviceBaseInfoList().isEmpty());
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready, collectionBaseInfoReport return !");
                return;
            }
            List<DeviceBaseInfoModel> deviceBaseInfoModels = SdkBaseInfoDistribution.getInstance().getDeviceBaseInfoList();
            for (int i = 0; i < deviceBaseInfoModels.size(); i++) {
                DeviceBaseInfoModel deviceBaseInfoModel = deviceBaseInfoModels.get(i);
                if (deviceBaseInfoModel == null) {
                    continue;
                }
                CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
                modelEntity.id = "deviceBaseInfo";
                modelEntity.value = deviceBaseInfoModel;
                deviceModelAPI.updateModelEvent("deviceBaseInfo", modelEntity);
            }
        } catch (Exception e) {
            Logger.i(TAG, " collectionBaseInfoReport exception");
        }
    }

    /**
     * Uploads the boot config that AppDistributionConfig currently holds; an empty config sends
     * nothing. processAppDistribution calls this right after storing a new config.
     */
    public void collectionBootConfigInfoReport() {
        try {
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready, collectionBootConfigInfoReport return !");
                return;
            }
            String distributionBootConfig = AppDistributionConfig.getInstance().getDistributionBootConfig();
            Logger.i(TAG, " collectionBootConfigInfoReport target: " + distributionBootConfig);
            if (TextUtils.isEmpty(distributionBootConfig)) {
                return;
            }
            CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
            modelEntity.id = "bootConfig";
            modelEntity.value = distributionBootConfig;
            deviceModelAPI.updateModelEvent("bootConfig", modelEntity);
        } catch (Exception e) {
            Logger.i(TAG, " collectionBootConfigInfoReport exception");
        }
    }

    /**
     * ota侧数据更新时，更新应用数据数据
     *
     * @param otaBaseInfo ota基本信息
     */
    @Override
    public void onOtaInfoChanged(OTABaseInfo otaBaseInfo) {
        // Reports an OTA-announced version only when appId, package name and version are all set,
        // the package is installed with a readable version name, and that name differs from the
        // announced one. Exceptions are swallowed without logging.
        Logger.i(TAG, "onOtaInfoChanged");
        if (otaBaseInfo == null) {
            return;
        }
        Logger.i(TAG, "onOtaInfoChanged ---> " + otaBaseInfo.getAppId() + ": " + otaBaseInfo.getAppVersion());
        String appId = otaBaseInfo.getAppId();
        String appPackageName = otaBaseInfo.getAppPackageName();
        String appVersion = otaBaseInfo.getAppVersion();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appPackageName) || TextUtils.isEmpty(appVersion)) {
            return;
        }
        try {
            String curVersion = AlipayIoTServiceUtil.getVersionNameFromPackage(mContext, appPackageName);
            if (TextUtils.isEmpty(curVersion)) {
                return;
            }
            // Equal versions mean the installed app already matches, so nothing is sent. For
            // example, OTA 1.2.0 against installed 1.1.0 is reported, while 1.2.0 against 1.2.0
            // stops here.
            if (appVersion.equals(curVersion)) {
                return;
            }
            Logger.i(TAG, "onOtaInfoChanged appId: " + appId + ", packageName: " + appPackageName + ", version: " + appVersion);
            DeviceApplicationInfoModel model = new DeviceApplicationInfoModel();
            model.setAppId(appId);
            model.setPackageName(appPackageName);
            model.setVersionName(appVersion);
            // versionCode comes from the installed package, so it can belong to the older version
            // while versionName is the OTA one.
            model.setVersionCode(AlipayIoTServiceUtil.getVersionCodeFromPackage(mContext, appPackageName));
            // Delivered apps get DELIVERY first, system preloads get PRELOAD, and any other app
            // keeps the model's default source.
            if (NativeAppDistribution.getInstance().isDeliveryApp(appPackageName)) {
                model.setSource(DeviceApplicationInfoModel.SourceType.DELIVERY);
            } else if (AlipayIoTServiceUtil.isSystemPreloadApp(mContext, appPackageName)) {
                model.setSource(DeviceApplicationInfoModel.SourceType.PRELOAD);
            }
            // Main is judged by comparing appId with the device main app id, whatever the main
            // app's type.
            if (!TextUtils.isEmpty(mDeviceMainAppInfo.getMainAppId()) && mDeviceMainAppInfo.getMainAppId().equals(appId)) {
                model.setMain(true);
            }
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready !");
                return;
            }
            CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
            modelEntity.id = model.getPackageName();
            modelEntity.value = model;
            // Uses the same change status 2 and event type 2 as a package-changed report, keyed by
            // package name.
            modelEntity.status = 2;
            deviceModelAPI.updateModelEvent("nativeApp", 2, modelEntity);
        } catch (Exception e) {

        }
    }

    //小程序只上报列表
    private void collectionTinyAppList() {
        // Uploads the whole tiny-app list as one event, but only when it differs from the last
        // upload by count or by app id; versions and messages are not compared. For example, if
        // [A, B] was uploaded and the list is now [A, C], the counts match but C is missing, so
        // the list is re-sent; [B, A] is not re-sent.
        try {
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready, collectionTinyAppList return !");
                return;
            }
            List<TinyAppInfo> tinyAppList = TinyAppDistribution.getInstance().getTinyAppList();
            Logger.i(TAG, "collectionTinyAppList tinyAppList: " + tinyAppList.size());
            //未上报过、数量变化或任一小程序未上报时重新上报
            if (mTinyAppUploadEntities.size() == 0 || (tinyAppList.size() != mTinyAppUploadEntities.size())
                    || (!hasTinyAppUpdate(tinyAppList))) {
                // The stored list is rebuilt before sending, so it holds what this call tries to
                // upload. A null entry counts in tinyAppList.size() but adds no entity, so a list
                // with nulls is sent again on every call.
                mTinyAppUploadEntities.clear();
                for (int i = 0; i < tinyAppList.size(); i++) {
                    TinyAppInfo tinyAppInfo = tinyAppList.get(i);
                    if (tinyAppInfo == null) {
                        continue;
                    }
                    TinyAppInfoModel tinyAppInfoModel = new TinyAppInfoModel();
                    tinyAppInfoModel.appId = tinyAppInfo.appId;
                    tinyAppInfoModel.msg = tinyAppInfo.message;
                    // Main is set for the app whose id equals the device main app id. A null appId
                    // throws here, and the silent catch ends the upload.
                    if (tinyAppInfo.appId.equals(mDeviceMainAppInfo.getMainAppId())) {
                        tinyAppInfoModel.main = true;
                    }
                    CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
                    modelEntity.id = tinyAppInfo.appId;
                    modelEntity.value = tinyAppInfoModel;
                    mTinyAppUploadEntities.add(modelEntity);
                }
                // A list with only null entries leaves the stored list empty, so the next call
                // tries again.
                if (mTinyAppUploadEntities.isEmpty()) {
                    return;
                }
                deviceModelAPI.updateModelEvent("tinyApp", mTinyAppUploadEntities);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every non-null entry is checked. The result is false when any entry was not uploaded, and
     * also for an empty list or a list of nulls, and that forces a re-upload.
     */
    private boolean hasTinyAppUpdate(List<TinyAppInfo> infos) {
        boolean checked = false;
        for (TinyAppInfo appInfo : infos) {
            if (appInfo == null) {
                continue;
            }
            if (!containsTinyApp(appInfo.appId)) {
                return false;
            }
            checked = true;
        }
        return checked;
    }

    /**
     * Scans the stored upload list linearly by app id, skipping entries that have no value.
     */
    private boolean containsTinyApp(String appId) {
        for (CloudDeviceServiceAPI.ModelEntity modelEntity : mTinyAppUploadEntities) {
            if (modelEntity == null || modelEntity.value == null) {
                continue;
            }
            // The cast holds because collectionTinyAppList stores only TinyAppInfoModel values in
            // this list.
            TinyAppInfoModel model = (TinyAppInfoModel) modelEntity.value;
            if (appId.equals(model.appId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The task id is looked up on the calling thread from the tiny-app task mapping; an empty
     * appId gives an empty task id without a lookup. Both reports then run in one pool task, MQTT
     * first.
     */
    private void publishRunTinyAppStateMsg(final MiniProRunStateReport.RunState runState, final String appId,
                                           final String version, final int status, final String msg) {
        Logger.i(TAG, "publishTinyAppStateMsg: runState: " + runState + " + appId + " +
                appId + " version + " + version + " msg: " + msg);
        final String taskId = TextUtils.isEmpty(appId) ? "" : TinyAppDistribution.getInstance().getTinyAppMappingTaskList().get(appId);
        // cloudDeviceRunStateReport runs only if mqttRunStateReport returns normally, because they
        // share this task and the MQTT method has no catch.
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                mqttRunStateReport(runState, taskId, appId, version, status, msg);
                cloudDeviceRunStateReport(runState, taskId, appId, version, status, msg);
            }
        });
    }

    /**
     * Follows the same flow as the shorter overload, carrying startReason and flag into both
     * reports.
     */
    private void publishRunTinyAppStateMsg(final MiniProRunStateReport.RunState runState, final String appId,
                                           final String version, final int status, final String startReason,
                                           final int flag, final String msg) {
        Logger.i(TAG, "publishTinyAppStateMsg: runState: " + runState + " + appId + " +
                appId + " version + " + version + " msg: " + msg);
        final String taskId = TextUtils.isEmpty(appId) ? "" : TinyAppDistribution.getInstance().getTinyAppMappingTaskList().get(appId);
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                mqttRunStateReport(runState, taskId, appId, version, status, startReason, flag, msg);
                cloudDeviceRunStateReport(runState, taskId, appId, version, status, startReason, flag, msg);
            }
        });
    }

    // 小程序运行状态上报: MQTT事件上报
    private void mqttRunStateReport(MiniProRunStateReport.RunState runState, String taskId, String appId, String version,
                                    int status, String msg) {
        // Null strings become empty and an empty task id stays empty. The message is published
        // with QoS 0 on the run-state topic; with no network service nothing is sent and nothing
        // is logged.
        Logger.i(TAG, " mqttRunStateReport[1] ");
        MqttPublishInfoBuilder<MiniProRunStateReport.MiniProRunStateEventReport> builder = new MqttPublishInfoBuilder<>();
        // payload
        builder.setPayload(MiniProRunStateReport.MiniProRunStateEventReport.newBuilder()
                .setRunState(runState == null ? MiniProRunStateReport.RunState.UNRECOGNIZED : runState)           //运行状态
                .setAppId(appId == null ? "" : appId)                                                         //appId
                .setVersion(version == null ? "" : version)                                                     //version
                .setStatus(status)                                                                              //status
                .setMsg(msg == null ? "" : msg)                                                                 //message
                .setTaskId(TextUtils.isEmpty(taskId) ? "" : taskId)                                             //任务Id
                .build());
        // mqtt
        builder.setQos(0);
        // 上报
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (null != networkService) {
            networkService.publish(TINY_APP_RUN_MQTT_UP_TOPIC, 0, builder);
        }
    }

    // 小程序运行状态上报: 资源上报
    private void cloudDeviceRunStateReport(MiniProRunStateReport.RunState runState, String taskId, String appId,
                                           String version, int status, String msg) {
        try {
            // A null state is stored as -1 and every string is normalized to empty. The entity id
            // is always tinyAppRuntime.
            Logger.i(TAG, " cloudDeviceRunStateReport runState: " + runState + " status: " + status);
            RunningTinyAppInfoModel runningTinyAppInfoModel = new RunningTinyAppInfoModel();
            runningTinyAppInfoModel.runState = runState == null ? -1 : runState.getNumber();
            runningTinyAppInfoModel.appId = TextUtils.isEmpty(appId) ? "" : appId;
            runningTinyAppInfoModel.taskId = TextUtils.isEmpty(taskId) ? "" : taskId;
            runningTinyAppInfoModel.versionCode = TextUtils.isEmpty(version) ? "" : version;
            runningTinyAppInfoModel.status = status;
            runningTinyAppInfoModel.msg = TextUtils.isEmpty(msg) ? "" : msg;
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready !");
                return;
            }
            CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
            modelEntity.id = "tinyAppRuntime";
            modelEntity.value = runningTinyAppInfoModel;
            deviceModelAPI.updateModelEvent("tinyAppRuntime", modelEntity);
        } catch (Exception e) {
            Logger.i(TAG, " cloudDeviceRunStateReport exception");
        }
    }

    // 小程序运行状态上报: MQTT事件上报
    private void mqttRunStateReport(MiniProRunStateReport.RunState runState, String taskId, String appId, String version,
                                    int status, String startReason, int flag, String msg) {
        // Same as the shorter MQTT report plus flag and startReason; an empty startReason is sent
        // as an empty string.
        Logger.i(TAG, " mqttRunStateReportPro[2] ");
        MqttPublishInfoBuilder<MiniProRunStateReport.MiniProRunStateEventReport> builder = new MqttPublishInfoBuilder<>();
        // payload
        builder.setPayload(MiniProRunStateReport.MiniProRunStateEventReport.newBuilder()
                .setRunState(runState == null ? MiniProRunStateReport.RunState.UNRECOGNIZED : runState)           //运行状态
                .setAppId(appId == null ? "" : appId)                                                             //appId
                .setVersion(version == null ? "" : version)                                                       //version
                .setStatus(status)                                                                                  //status
                .setMsg(msg == null ? "" : msg)                                                                  //message
                .setTaskId(TextUtils.isEmpty(taskId) ? "" : taskId)                                              //任务Id
                .setFlag(flag)
                .setStartReason(TextUtils.isEmpty(startReason) ? "" : startReason)
                .build());
        // mqtt
        builder.setQos(0);
        // 上报
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (null != networkService) {
            networkService.publish(TINY_APP_RUN_MQTT_UP_TOPIC, 0, builder);
        }
    }

    // 小程序运行状态上报: 资源上报
    private void cloudDeviceRunStateReport(MiniProRunStateReport.RunState runState, String taskId, String appId, String version,
                                           int status, String startReason, int flag, String msg) {
        try {
            Logger.i(TAG, " cloudDeviceRunStateReport runState: " + runState + " status: " + status);
            // Fields are copied as given, so null strings stay null here, while a null state still
            // becomes -1. The entity id is the flag as text, for example flag 3 gives id "3",
            // whereas the shorter overload always uses tinyAppRuntime.
            RunningTinyAppInfoProModel runningTinyAppInfoProModel = new RunningTinyAppInfoProModel();
            runningTinyAppInfoProModel.runState = runState == null ? -1 : runState.getNumber();
            runningTinyAppInfoProModel.appId = appId;
            runningTinyAppInfoProModel.taskId = taskId;
            runningTinyAppInfoProModel.versionCode = version;
            runningTinyAppInfoProModel.status = status;
            runningTinyAppInfoProModel.startReason = startReason;
            runningTinyAppInfoProModel.flag = flag;
            runningTinyAppInfoProModel.msg = msg;
            CloudDeviceServiceAPI deviceModelAPI = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
            if (null == deviceModelAPI) {
                Logger.i(TAG, "CloudDeviceService not ready !");
                return;
            }
            CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
            modelEntity.id = String.valueOf(runningTinyAppInfoProModel.flag);
            modelEntity.value = runningTinyAppInfoProModel;
            deviceModelAPI.updateModelEvent("tinyAppRuntime", modelEntity);
        } catch (Exception e) {
            Logger.i(TAG, " cloudDeviceRunStateReport exception");
        }
    }

    /**
     * Keeps native distribution, FOTA and the cloud in line with package changes on the device.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    private class DeviceAppChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(TAG, "[Native-App] Device application changed: " + intent.getAction());
            try {
                String action = intent.getAction();
                Uri data = intent.getData();
                // For a package: URI, the scheme-specific part is the package name; for example,
                // package:com.example.app gives com.example.app.
                String packageName = data.getEncodedSchemeSpecificPart();
                Logger.i(TAG, "[Native-App] Device application changed package: " + packageName);
                // The helpers are updated before cloudReportForNativeAppChanged reads
                // getDeliveryAppInfo for the same package.
                if (action != null) {
                    NativeAppDistribution.getInstance().updateNativeAppFromReceiver(action, packageName);
                    //通知ota更新已注册应用的安装信息
                    FotaServiceAPI fotaServiceAPI = SdkServiceManager.getInstance().getService(FotaServiceAPI.class);
                    if (null != fotaServiceAPI) {
                        fotaServiceAPI.updateRegisterOtaApp(action, packageName);
                    }
                }
                // An app update usually arrives as REMOVED, then ADDED and REPLACED, so it
                // produces one removal report followed by change reports. CHANGED also arrives
                // when a component is enabled or disabled.
                if (action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REPLACED)
                        || action.equals(Intent.ACTION_PACKAGE_CHANGED)) {
                    //应用更新或安装上传数据
                    cloudReportForNativeAppChanged(packageName, false);
                } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    //应用移除上传数据
                    cloudReportForNativeAppChanged(packageName, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "[Native-App] App update error : " + e.getMessage());
            }
        }
    }
}
