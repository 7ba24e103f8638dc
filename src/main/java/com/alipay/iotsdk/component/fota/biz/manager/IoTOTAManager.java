/*
 * Runs over-the-air updates for registered apps and firmware. It keeps a list of registered apps
 * and subscribes to MQTT check and upgrade notifications. Each offered update is checked against
 * that list, the installed packages, the version numbers and free disk space, and accepted updates
 * go to a registered SOTAHandler. initialize must run first: it picks the Handler looper, calls
 * the subclass's otaInit, subscribes to the topics, creates the check-and-report controller and
 * schedules a periodic check. The Handler, the MQTT callbacks and a six-thread executor share the
 * copy-on-write app list, and every status report is sent to the controller on the executor.
 */
package com.alipay.iotsdk.component.fota.biz.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.schema.OTACheckNotificationProto;
import com.alipay.android.iot.iotsdk.transport.schema.OTAUpgradeNotificationV3Proto;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.component.fota.api.bean.OTABaseInfo;
import com.alipay.iotsdk.component.fota.api.bean.OTAExtraInfo;
import com.alipay.iotsdk.component.fota.api.callback.OtaAppInfoChangedListener;
import com.alipay.iotsdk.component.fota.biz.bean.OtaSourceInfo;
import com.alipay.iotsdk.component.fota.biz.controller.OTACheckAndReportController;
import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.iotsdk.main.device.api.Disk;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @Description: ota manager
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = "IoTSDK-Component", Level = "base-component", BundleName = "iotsdk-component-fota")
public abstract class IoTOTAManager {

    private static final String TAG = "IoT-OTA-Manager";
    /**
     * iot ota check notification topic
     */
    private static final String otaCheckNotificationTopic = "%s/%s/dm/ota/down/notify";
    /**
     * iot ota upgrade topic
     */
    private static final String otaUpgradeNotificationTopic = "%s/%s/dm/ota/down/upgrade";
    /**
     * iot ota upgrade 3.0 protocol
     */
    private static final String otaUpgradeNotificationTopicV3 = "%s/%s/dm/ota/down/upgradeV3";

    /**
     * 通用OTA和FOTA的检查间隔
     */
    private static final long OTA_CHECK_PERIOD_HOURS = 2 * 60 * 60;

    /**
     * 通用OTA和FOTA的检查延迟
     */
    private static final long OTA_CHECK_EXECUTE_DELAY = 35;

    /**
     * SOTA manager instance
     */
    private static IoTOTAManager sotaManager;
    /**
     * FOTA manager instance
     */
    private static IoTOTAManager fotaManager;

    /**
     * main sota msg handler
     */
    public Handler mHander;
    /**
     * mobile context
     */
    private Context mContext;

    /**
     * handler thread
     */
    private HandlerThread mHandlerThread;
    /**
     * handler protocol
     */
    private SOTAHandler mSourceUpdateHandler;


    /**
     * ota task app list
     */
    private CopyOnWriteArrayList<OTABaseInfo> otaRequestAppList = new CopyOnWriteArrayList<OTABaseInfo>();
    /**
     * for thread pool
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(6);
    /**
     * ota app extra info list
     */
    private List<OTAExtraInfo> otaExtraInfoList = new ArrayList<OTAExtraInfo>();

    /**
     * Stays true until the first scheduled check in initialize has run, so checkUpdate calls made
     * before then return without doing anything.
     */
    private boolean mSotaInitLocker = true;

    /**
     * 100MB
     */
    private static long MIN_DISK_DOWNLOAD_SIZE = 100 * 1024 * 1024;
    /**
     * Name of the system property read in doOtaExecuteVerify; its value, in milliseconds, is added
     * to a notification timestamp to get the download deadline.
     */
    private static final String OTA_RECEIVE_NOTIFICATION_DELAY_CONFIG = "persist.sys.alipay.ota.timer"; //ota延时

    private OTACheckAndReportController otaCheckReportController;

    /**
     * special flowId allowed to download
     */
    private String mCurrentFlow;
    /**
     * Default wait of 30 * 60 * 1000 = 1,800,000 ms (30 minutes), used when the system property is
     * absent; the property's value replaces it once read.
     */
    private long mOtaReceiveNotifyDelay = 30 * 60 * 1000;
    /**
     * deadline timestamp to download; ota等待版本下载的截止时间
     */
    private long upgradeDownTime = 0;

    /**
     * Error-stage keys passed to otaEventError, which also prefixes the report text with them;
     * only the prepared stage (100) is raised in this class.
     */
    public static final String OTA_ERROR_STAGE_PREPARED = "100";
    public static final String OTA_ERROR_STAGE_DOWNLOAD = "200";
    public static final String OTA_ERROR_STAGE_PATCH_MERGE = "201";
    public static final String OTA_ERROR_STAGE_PATCH_MERGE_DIGEST = "202";
    public static final String OTA_ERROR_STAGE_UPDATE = "300";

    /**
     * 是否有强制更新
     */
    private boolean mHasForceUpgrade;
    /**
     * Reset to APP at the start of each upgrade message and read only when the delayed
     * force-upgrade task runs, so a newer message that arrives within that delay decides which
     * type is shown.
     */
    private MainForceUpgradeType forceUpgradeType = MainForceUpgradeType.APP;

    private OtaType mOtaType;
    //the manager which is notified firstly when app info changed
    private static OtaAppInfoChangedListener sOtaAppInfoChangedListener;

    public void triggerOtaAppReport(String packageName, String appId, String errorCode){

    }

    /**
     * 主进程的强制更新类型：APP、FIRMWARE
     */
    @MpaasClassInfo(ExportJarName = "unknown", Product = "IoTSDK-Component", Level = "base-component", BundleName = "iotsdk-component-fota")
    private enum MainForceUpgradeType {
        APP,
        FIRMWARE
    }

    /**
     * ota类型，APP的SOTA，或者固件的FOTA
     */
    @MpaasClassInfo(ExportJarName = "unknown", Product = "IoTSDK-Component", Level = "base-component", BundleName = "iotsdk-component-fota")
    public enum OtaType {
        SOTA,
        FOTA,
    }

    /**
     * Keeps one lazily created instance per OtaType in static fields; the context argument is used
     * only on the first call for each type, and a null otaType throws NullPointerException at the
     * switch.
     */
    public static IoTOTAManager getInstance(Context context, OtaType otaType) {
        switch (otaType) {
            case FOTA:
                if (null == fotaManager) {
                    fotaManager = new IoTFotaManager(context);
                }
                return fotaManager;
            case SOTA:
            // Any value other than FOTA falls through to the SOTA instance.
            default:
                if (null == sotaManager) {
                    sotaManager = new IoTSotaManager(context);
                }
                return sotaManager;
        }
    }

    /**
     * Only stores the context; nothing works until initialize builds the handler, the
     * subscriptions and the controller.
     */
    public IoTOTAManager(Context context) {
        this.mContext = context;
    }

    /**
     * Must be called before notifications or checks can work: the MQTT callbacks post to mHander,
     * and every report and check needs otaCheckReportController.
     */
    public void initialize(Context context) {
        this.mContext = context;
        // Handler thread choice: the caller's looper if it has one, otherwise the main looper, and
        // only if both are missing a new foreground-priority HandlerThread.
        Looper curLooper = Looper.myLooper();        // 检查当前线程是否绑定了Looper
        if (null == curLooper) {
            curLooper = Looper.getMainLooper();     // 得到主线程的Looper
            if (null == curLooper) {                // 若主线程的Looper也为null
                //创建HandlerThread实例对象
                //传人的参数(线程名字,线程优先级)
                mHandlerThread = new HandlerThread("IoTOTAManager", android.os.Process.THREAD_PRIORITY_FOREGROUND);
                mHandlerThread.start();
                //获取HandlerThread实例对象的looper
                curLooper = mHandlerThread.getLooper();
            }
        }
        //用选定的looper实例化handler
        mHander = new Handler(curLooper);

        OTALogger.INFO("initialized");

        // otaInit runs before the subscriptions so the subclass is ready before any notification
        // can arrive.
        otaInit();
        subscribeOTAMsg(); // 订阅OTA消息

        // The controller is created after subscribing, so reports raised by a notification that
        // arrives earlier are dropped by the null checks in the otaEvent methods.
        otaCheckReportController = new OTACheckAndReportController(context);

        //call iot-otasdk checkUpdate
        OTALogger.INFO("start to ota check");
        // First check after 35 seconds, then every 7200 seconds (the constant is two hours counted
        // in seconds, matching TimeUnit.SECONDS); the first run also clears mSotaInitLocker so
        // checkUpdate starts working.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO("checkUpdate V3.0");
                    otaCheckReportController.checkUpdate(otaRequestAppList);
                    mSotaInitLocker = false;
                }
            }
        }, OTA_CHECK_EXECUTE_DELAY, OTA_CHECK_PERIOD_HOURS, TimeUnit.SECONDS);
    }

    /**
     * 设置应用信息主动监听
     * @param otaAppInfoChangedListener 更新监听
     */
    public static void setOtaAppInfoChangedListener(OtaAppInfoChangedListener otaAppInfoChangedListener) {
        // Static, so one listener is shared by the SOTA and FOTA instances; appendOtaAppList calls
        // it after every registration.
        sOtaAppInfoChangedListener = otaAppInfoChangedListener;
    }

    /**
     * Subclass hook, called from initialize after the handler exists and before the MQTT
     * subscriptions are made.
     */
    public abstract void otaInit();

    /**
     * 注册源码管理
     */
    public void registerSourceUpdateHandler(SOTAHandler sotaHandler) {
        OTALogger.INFO("register source update handler");
        // Only one handler is kept; a later registration replaces the earlier one, and with none
        // set, accepted updates are discarded.
        this.mSourceUpdateHandler = sotaHandler;
    }

    private void subscribeOTAMsg() {
        OTALogger.INFO("subscribe ota check notify topic");

        // The network service must already be registered; if it is missing, nothing is subscribed
        // and no OTA notification is ever received for this instance.
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class); // 获取bio网络服务
        if (networkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }
        // The topic templates keep their two %s slots here; the string is passed unchanged to
        // subscript.
        networkService.subscript(otaCheckNotificationTopic, 0, new MqttMessageCallback<OTACheckNotificationProto.OTACheckNotification>() {
            @Override
            public void onReceivedessage(MqttReceivedMessageInfo<OTACheckNotificationProto.OTACheckNotification> mqttMessage) {
                OTALogger.INFO("otaCheckNotificationV3Arrived topicName: " + mqttMessage.getTopicName());
                OTACheckNotificationProto.OTACheckNotification message = mqttMessage.getMessage();
                if (null != message) {
                    // The notification sets a base delay plus a random spread so that many devices
                    // do not all check at the same moment.
                    int delay = message.getDelay(); //延迟
                    int randomRange = message.getRandomRange(); //延迟范围
                    // The result is truncated to int and used by postDelayed as milliseconds:
                    // delay 1000 and randomRange 500 with Math.random() = 0.4 give 1000 + 200 =
                    // 1200 ms. The check then still goes through checkUpdate, so it is ignored
                    // before the first scheduled check.
                    final int executeDelay = (int) (delay + Math.random() * randomRange); //总延迟检查
                    OTALogger.INFO("otaCheckNotificationV3Arrived, execute delay time: " + executeDelay);
                    //检查触发更新
                    mHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OTALogger.INFO(" checkUpdate V3.1 ");
                            checkUpdate();
                        }
                    }, executeDelay);
                }
            }
        });
        OTALogger.INFO("subscribe ota upgrade notify topic");
        //订阅V3升级通知
        networkService.subscript(otaUpgradeNotificationTopicV3, 0, new MqttMessageCallback<OTAUpgradeNotificationV3Proto.OTAUpgradeNotificationV3>() {
            @Override
            public void onReceivedessage(MqttReceivedMessageInfo<OTAUpgradeNotificationV3Proto.OTAUpgradeNotificationV3> mqttMessage) {
                OTALogger.INFO("otaUpgradeNotificationV3Arrived topicName： " + mqttMessage.getTopicName());
                OTAUpgradeNotificationV3Proto.OTAUpgradeNotificationV3 message = mqttMessage.getMessage();
                if (null == message) {
                    return;
                }
                // flowId and timestamp are only logged in this callback.
                final String flowId = message.getFlowId();
                final String timestamp = message.getTimestamp();
                OTALogger.INFO("otaUpgradeNotificationV3Arrived traceId:  " + message.getTraceId());
                OTALogger.INFO("otaUpgradeNotificationV3Arrived flowId:  " + flowId);
                OTALogger.INFO("otaUpgradeNotificationV3Arrived timeStamp:  " + timestamp);

                // A message with a null or empty list changes nothing, including the force-upgrade
                // state.
                if (null != message.getOtaInfoList() && !message.getOtaInfoList().isEmpty()) {
                    final List<OtaSourceInfo> pendingUpdateInfoList = new ArrayList<OtaSourceInfo>();
                    // Force-upgrade state covers only the current message, so it is cleared before
                    // the entries are scanned.
                    mHasForceUpgrade = false;
                    forceUpgradeType = MainForceUpgradeType.APP;
                    OTALogger.INFO("otaUpgradeNotificationV3Arrived size: " + message.getOtaInfoList().size());
                    // Entries failing otaUpgradeVerify are skipped; that method has already sent
                    // any prepared, completed or error report for them.
                    for (OTAUpgradeNotificationV3Proto.OtaInfo otaInfo : message.getOtaInfoList()) {
                        IoTLogger.d(TAG, "otaUpgradeNotificationV3Arrived otaInfo taskId : " +
                                otaInfo.getTaskId() + ", version: " + otaInfo.getVersion() + " ,  targetId： " + otaInfo.getTargetId());
                        if (otaUpgradeVerify(otaInfo.getTaskId(), otaInfo.getVersion(), otaInfo.getTargetId(), otaInfo.getOtaInfoType(),
                                otaInfo.getPackageSize(), otaInfo.getDownloadUrl(), otaInfo.getOffset(), otaInfo.getHeaderKeyValuePairs())) {
                            // Non-APP (firmware) entries are put at the front and APP entries are
                            // appended, so for entries APP a, FW x, APP b, FW y the list becomes
                            // y, x, a, b: firmware first, in reverse order.
                            if (!otaInfo.getOtaInfoType().equals("APP")) {
                                pendingUpdateInfoList.add(0, buildOTASourceInfo(otaInfo));
                            } else {
                                pendingUpdateInfoList.add(buildOTASourceInfo(otaInfo));
                            }
                            // Any accepted forced entry in this message shows the forced-upgrade
                            // screen. forceUpgradeType moves to FIRMWARE if any forced entry is
                            // not an APP entry.
                            if (otaInfo.getPerformMode() == 3) {
                                mHasForceUpgrade = true;
                                if (!otaInfo.getOtaInfoType().equals("APP")) {
                                    // FIRMWARE相关的OTA
                                    forceUpgradeType = MainForceUpgradeType.FIRMWARE;
                                }
                            }
                        }
                    }

                    // The handler gets the list on the handler's looper, not on the MQTT callback
                    // thread; an empty list or a missing handler means nothing is delivered.
                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mSourceUpdateHandler && !pendingUpdateInfoList.isEmpty()) {
                                mSourceUpdateHandler.handleUpdate(pendingUpdateInfoList);
                            }
                        }
                    });

                    // Posted after the handleUpdate task on the same looper, so the update list is
                    // delivered before the force-upgrade screen starts.
                    if (mHasForceUpgrade) {
                        // 当前有强制更新，1s后触发强制更新页面
                        mHander.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                triggerForceUpgradeActivity();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Decides whether a flow may proceed: a new or changed flowId is accepted at once and
     * remembered, while a repeat of the current flowId must wait until its deadline has passed.
     */
    private boolean doOtaExecuteVerify(String flowId, String timestamp) {
        OTALogger.INFO(" doOtaExecuteVerify currentFlow: " + mCurrentFlow);
        if (TextUtils.isEmpty(mCurrentFlow)) {
            OTALogger.INFO("OTA Upgrade first fit the target");
            mCurrentFlow = flowId;
            return true;
        } else if (!mCurrentFlow.equals(flowId)) { //目标发生变化
            mCurrentFlow = flowId;
            OTALogger.INFO("OTA Upgrade has new target");
            return true;
        } else {
            // The first repeat of the current flow sets the deadline and refuses; later repeats
            // are accepted only after that deadline.
            if (upgradeDownTime == 0) { //首次通知OTA更新
                // A property value or timestamp that is not a number throws NumberFormatException
                // from parseLong.
                mOtaReceiveNotifyDelay = Long.parseLong(SystemTools.getSystemProperty(OTA_RECEIVE_NOTIFICATION_DELAY_CONFIG, String.valueOf(mOtaReceiveNotifyDelay)));
                // Example: timestamp 1,000,000 with the default 1,800,000 ms delay gives a
                // deadline of 2,800,000.
                upgradeDownTime = Long.parseLong(timestamp) + mOtaReceiveNotifyDelay;
                //等待
                return false;
            } else {
                boolean isOTANotifyTimeout = otaNotifyTimeout(timestamp);
                return isOTANotifyTimeout;
            }
        }
    }

    /**
     * Compares a notification timestamp with the stored deadline; on timeout it clears the
     * deadline so the next repeat of the same flow starts a new wait.
     */
    private boolean otaNotifyTimeout(String timestamp) {
        OTALogger.INFO(" otaNotifyTimeout upgradeDownTime: " + upgradeDownTime + ", timestamp: " + timestamp);
        // Strictly after the deadline only: with deadline 2,800,000, timestamp 2,800,000 returns
        // false and 2,800,001 returns true.
        if (upgradeDownTime - Long.valueOf(timestamp) < 0) {
            OTALogger.INFO(" OTA Upgrade has timeout ");
            upgradeDownTime = 0;
            return true;
        } else {
            OTALogger.INFO(" Has same flowId without timeout process");
            return false;
        }
    }

    /**
     * Returns true only when every check passes, in this order: version and target present, target
     * registered, an APP target installed, offered version newer, download URL present, enough
     * disk for a fresh download.
     */
    private boolean otaUpgradeVerify(final String taskId, final String version, final String targetId,
                                     final String typeName, final long packageSize, String downloadUrl, long offset, String headerKeyValue) {

        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(targetId)) {
            OTALogger.INFO("ota upgrade info error");
            return false;
        }
        // The offer's targetId is looked up as a registered package name; once a registration is
        // found, a prepared report is queued before the remaining checks, so a rejected offer can
        // send both prepared and error reports.
        OTABaseInfo appInfo = getTargetRegisteredOTAApp(targetId);
        if (appInfo == null) {
            OTALogger.INFO("ota app list not include");
            return false;
        }
        //send ota prepared event
        otaEventPrepare(appInfo.getAppId(), taskId, targetId, appInfo.getAppVersion(), version, "OTA Event Prepare");
        // Only APP offers need the target package to be installed; firmware offers skip this
        // check.
        if (typeName.equals("APP") && !SdkUtils.isPackageInstalled(mContext, targetId)) {
            OTALogger.INFO("no need to upgrade for target package has not exist");
            otaEventError(OTA_ERROR_STAGE_PREPARED, taskId, targetId, appInfo.getAppVersion(),
                    version, "targetId: " + targetId + "target package has not exist in device");
            return false;
        }
        //版本过旧检查
        if (compareVersion(appInfo.getAppVersion(), version) >= 0) {
            // An offered version equal to or older than the local one is reported as completed,
            // not as an error.
            OTALogger.INFO("no need to upgrade for version already higher");
            otaEventCompleted(taskId, targetId, appInfo.getAppVersion(),
                    version, "targetId: " + targetId + "localversion equal or higher to targetversion");
            return false;
        }
        //无下载地址不升级
        if (TextUtils.isEmpty(downloadUrl)) {
            OTALogger.INFO("download url is null");
            otaEventError(OTA_ERROR_STAGE_PREPARED, taskId, targetId, appInfo.getAppVersion(),
                    version, "download url is null");
            return false;
        }
        //非断点续传时检查磁盘空间
        if (0 == offset && TextUtils.isEmpty(headerKeyValue)) {
            // Disk space is checked only when offset is 0 and there are no header pairs, which
            // means the download starts from the beginning; resumed downloads skip it.
            long diskSize = Disk.getAvailableStorageSize(appInfo.getAppFilePath());//字节
            long requireSize = MIN_DISK_DOWNLOAD_SIZE;//默认100MB
            // The declared package size is required when it is positive; otherwise 100 * 1024 *
            // 1024 = 104,857,600 bytes are required.
            if (packageSize > 0) {
                requireSize = packageSize;
            }
            OTALogger.INFO("free space check, diskSize: " + diskSize + " requireSize: " + requireSize);
            if (diskSize < requireSize) {
                OTALogger.INFO("not enough disk size");
                String errorMessage = "no enough disk size, disk size: " + diskSize;
                otaEventError(OTA_ERROR_STAGE_PREPARED, taskId, targetId,
                        appInfo.getAppVersion(), version, errorMessage);
                return false;
            }
        }
        //允许更新
        return true;
    }

    /**
     * Returns negative, zero or positive as lhsVer is older, equal or newer; only the sign
     * matters, since the size is a length gap, a string compare result or a segment-count gap.
     */
    private int compareVersion(String lhsVer, String lhsReqVer) {
        String[] cur = lhsVer.split("\\.");
        String[] req = lhsReqVer.split("\\.");
        int len = Math.min(cur.length, req.length);

        int diff = 0;
        for (int i = 0; i < len; i++) {
            // A longer segment counts as larger, so digit strings compare by value: "10" beats "9"
            // in "1.10.0" vs "1.9.5". A leading zero also makes a segment longer, so "01" is
            // larger than "1".
            diff = cur[i].length() - req[i].length();
            if (diff != 0) {
                break;
            }
            diff = cur[i].compareTo(req[i]);
            if (diff != 0) {
                break;
            }
        }

        // If all shared segments match, the version with more segments is newer: "1.2" vs "1.2.0"
        // gives 2 - 3 = -1.
        diff = diff != 0 ? diff : (cur.length - req.length);
        return diff;
    }

    /**
     * 组装srcinfo
     *
     * @param otaInfo info
     * @return OtaSourceInfo
     */
    private OtaSourceInfo buildOTASourceInfo(OTAUpgradeNotificationV3Proto.OtaInfo otaInfo) {
        // Copies the offer's fields one by one; only the old version and the store path come from
        // the registered app, and both are empty strings if targetId is not registered.
        OtaSourceInfo otaSourceInfo = new OtaSourceInfo();
        otaSourceInfo.setTaskId(otaInfo.getTaskId());
        otaSourceInfo.setPackageName(otaInfo.getTargetId());
        otaSourceInfo.setVersion(otaInfo.getVersion());
        otaSourceInfo.setDownloadUrl(otaInfo.getDownloadUrl());
        otaSourceInfo.setOldVersion(buildAppOriginalVersion(otaInfo.getTargetId()));
        otaSourceInfo.setStorePath(buildAppDownloadPath(otaInfo.getTargetId(), otaInfo.getVersion(), otaInfo.getIsDiff()));
        otaSourceInfo.setDigest(otaInfo.getDigest());
        otaSourceInfo.setDecryptKey(otaInfo.getDecryptKey());
        otaSourceInfo.setSignature(otaInfo.getSignature());
        otaSourceInfo.setReset(otaInfo.getReset());
        otaSourceInfo.setSilentType(otaInfo.getSilentType());

        otaSourceInfo.setPerformMode(otaInfo.getPerformMode());
        otaSourceInfo.setUpgradeTiming(otaInfo.getUpgradeTiming());
        otaSourceInfo.setOtaInfoType(otaInfo.getOtaInfoType());
        otaSourceInfo.setRuntime(otaInfo.getRunTime());
        otaSourceInfo.setTipsTitle(otaInfo.getTipsTitle());
        otaSourceInfo.setTipsText(otaInfo.getTipsText());
        otaSourceInfo.setDelay(otaInfo.getDelay());
        otaSourceInfo.setRandomRange(otaInfo.getRandomRange());
        otaSourceInfo.setPackageSize(otaInfo.getPackageSize());
        otaSourceInfo.setIsDiffPkg(otaInfo.getIsDiff());
        otaSourceInfo.setFullPkgDigest(otaInfo.getFullPackDigest());
        otaSourceInfo.setOffset(otaInfo.getOffset());
        otaSourceInfo.setHeaderKeyValue(otaInfo.getHeaderKeyValuePairs());

        OTALogger.INFO(" otaSourceInfo: " + otaSourceInfo.toString());

        return otaSourceInfo;
    }

    /**
     * Example: app file path "/data/ota", targetId "com.x", version "2.1", isDiff 1 give
     * "/data/ota/alipay-iot-ota__com.x__2.1.patch"; isDiff 0 ends in ".apk".
     */
    private String buildAppDownloadPath(String targetId, String version, int isDiff) {
        OTABaseInfo appInfo = getTargetRegisteredOTAApp(targetId);
        if (null != appInfo) {
            StringBuilder sb = new StringBuilder();
            sb.append(appInfo.getAppFilePath());
            sb.append("/");
            sb.append("alipay-iot-ota");
            sb.append("__");
            sb.append(targetId);
            sb.append("__");
            sb.append(version);
            sb.append(".");
            // Any non-zero isDiff means a patch file.
            sb.append((0 != isDiff) ? "patch" : "apk");
            AlipayIoTLogger.d(TAG, " buildDownloadPath -> " + sb.toString());
            return sb.toString();
        }
        return "";
    }

    /**
     * The registered version becomes the old version of the update; it is also the version
     * otaUpgradeVerify compared against the offer.
     */
    private String buildAppOriginalVersion(String targetId) {
        OTABaseInfo appInfo = getTargetRegisteredOTAApp(targetId);
        if (null != appInfo) {
            return appInfo.getAppVersion();
        }
        return "";
    }

    /**
     * Append Ota App
     * @param appId appId
     * @param appPackageName appPackageName
     * @param appVersion appVersion
     * @param appExtraInfo appExtraInfo
     * @param appFilePath appFilePath
     * @param isAutoUpdate isAutoUpdate
     * @return result, 0 success,otherwise fail
     */
    public int appendOtaAppList(String appId, String appPackageName, String appVersion,
                                String appExtraInfo, String appFilePath, boolean isAutoUpdate) {
        // Registers or re-registers an app keyed by appId; always returns 0 whether it added or
        // updated.
        OTABaseInfo appInfo = new OTABaseInfo();
        appInfo.setAppId(appId);
        appInfo.setAppPackageName(appPackageName);
        appInfo.setAppVersion(appVersion);
        appInfo.setAppExtraInfo(getExtraInfos(appPackageName, appExtraInfo));
        // When the given path fails pathValidate, the SDK default download path is used, and
        // downloads are stored and space-checked there.
        appInfo.setAppFilePath(SdkUtils.pathValidate(appFilePath) ? appFilePath : SdkUtils.getDefaultDownloadPath());
        appInfo.setAutoUpdate(isAutoUpdate);
        // Both branches append when appId is unknown; the emptiness test only skips the contains
        // scan.
        if (!otaRequestAppList.isEmpty()) {
            if (otaAppListContains(appId)) {//有应用信息，直接更新
                // The existing list element is changed in place, so callers already holding it see
                // the new values.
                otaAppListUpdate(appInfo);
                OTALogger.INFO("update ota app, appId: " + appId + " packageName : " + appPackageName + " version: " + appVersion);
            } else {//无应用信息，追加
                otaRequestAppList.add(appInfo);
                OTALogger.INFO("add ota app, appId: " + appId + " packageName : " + appPackageName + " version: " + appVersion);
            }
        } else {
            otaRequestAppList.add(appInfo);
            OTALogger.INFO("add ota app, appId: " + appId + " packageName : " + appPackageName + " version: " + appVersion);
        }
        // The listener receives the newly built object, not the list element that was updated in
        // place.
        if (null != sOtaAppInfoChangedListener) {
            sOtaAppInfoChangedListener.onOtaInfoChanged(appInfo);
        }
        return 0;
    }

    /**
     * Unregister Ota App.
     *
     * @param appId appId
     */
    public int unRegisterOtaApp(String appId) {
        // Returns 0 when an entry with this appId was removed and -1 for an empty appId or no
        // match.
        if (TextUtils.isEmpty(appId)) {
            return -1;
        }
        if (!otaRequestAppList.isEmpty()) {
            OTALogger.INFO("remove ota app, appId: " + appId);
            // Iterating the copy-on-write list uses a snapshot, so removing inside the loop does
            // not disturb it; only the first match is removed.
            for (OTABaseInfo appInfo : otaRequestAppList) {
                if (appInfo.getAppId().equals(appId)) {
                    otaRequestAppList.remove(appInfo);
                    OTALogger.INFO("remove ota app, appId: " + appId);
                    return 0;
                }
            }
        }
        return -1;
    }

    public void checkUpdate() {
        //初始化未结束拒绝检查升级
        if (mSotaInitLocker) {
            // Refused until the first scheduled check has run; the scheduled checks themselves do
            // not go through this gate.
            return;
        }
        // Runs on the executor, so the caller is not blocked by the controller's check.
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    otaCheckReportController.checkUpdate(otaRequestAppList);
                }
            }
        });
    }

    /**
     * send ota status in prepared
     *
     * @param appId       appId (not reported)
     * @param taskId      taskId
     * @param packageName packageName
     * @param oldVersion  localVersion
     * @param toVersion   targetVersion
     * @param extraMsg    extraMsg
     */
    public void otaEventPrepare(final String appId,
                                final String taskId, final String packageName,
                                final String oldVersion, final String toVersion,
                                final String extraMsg) {
        // Status reports are queued on the executor and silently dropped while the controller is
        // null (before initialize); appId is only accepted and is not passed on.
        AlipayIoTLogger.d(TAG, " otaEventPrepare  ");
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO(" ota status prepare report ");
                    otaCheckReportController.reportOtaPrepare(taskId, packageName, oldVersion, toVersion, extraMsg);
                }
            }
        });
    }

    /**
     * send ota status in downloading
     *
     * @param taskId      taskId
     * @param packageName packageName
     * @param oldVersion  oldVersion
     * @param toVersion   toVersion
     * @param extraMsg    extraMsg
     */
    public void otaEventDownloading(final String taskId, final String packageName, final String oldVersion,
                                    final String toVersion, final String extraMsg) {
        AlipayIoTLogger.d(TAG, " otaEventDownloading  ");
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO(" ota status downloading report ");
                    otaCheckReportController.reportOtaDownloading(taskId, packageName, oldVersion, toVersion, extraMsg);
                }
            }
        });
    }

    /**
     * send ota status in downloaded
     *
     * @param taskId      taskId
     * @param packageName packageName
     * @param oldVersion  oldVersion
     * @param toVersion   toVersion
     * @param extraMsg    extra message
     */
    public void otaEventDownloaded(final String taskId, final String packageName,
                                   final String oldVersion, final String toVersion,
                                   final String extraMsg) {
        // Same pattern as the other reports: the order between reports is left to the six-thread
        // pool.
        AlipayIoTLogger.d(TAG, " otaEventDownloaded  ");
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO(" ota status downloaded report ");
                    otaCheckReportController.reportOtaDownloaded(taskId, packageName, oldVersion, toVersion, extraMsg);
                }
            }
        });
    }

    /**
     * send ota status in completed
     *
     * @param taskId      taskId
     * @param packageName packageName
     * @param oldVersion  oldVersion
     * @param toVersion   toVersion
     * @param extraMsg    extra message
     */
    public void otaEventCompleted(final String taskId, final String packageName, final String oldVersion,
                                  final String toVersion, final String extraMsg) {
        AlipayIoTLogger.d(TAG, " otaEventCompleted  ");
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO(" ota status completed report ");
                    otaCheckReportController.reportOtaComplete(taskId, packageName, oldVersion, toVersion, extraMsg);
                }
            }
        });
    }

    /**
     * send ota status in success
     *
     * @param taskId      taskId
     * @param packageName packageName
     * @param oldVersion  oldVersion
     * @param toVersion   toVersion
     * @param extraMsg    extra message
     */
    public void otaEventSuccess(final String taskId, final String packageName, final String oldVersion,
                                final String toVersion, final String extraMsg) {
        AlipayIoTLogger.d(TAG, " otaEventSuccess  ");
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO(" ota status success report ");
                    otaCheckReportController.reportOtaSuccess(taskId, packageName, oldVersion, toVersion, extraMsg);
                }
            }
        });
    }

    /**
     * send ota status in reverted
     *
     * @param taskId      taskId
     * @param packageName packageName
     * @param oldVersion  oldVersion
     * @param toVersion   toVersion
     * @param extraMsg    extra message
     */
    public void otaEventReverted(final String taskId, final String packageName, final String oldVersion,
                                 final String toVersion, final String extraMsg) {
        AlipayIoTLogger.d(TAG, " otaEventReverted  ");
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO(" ota status reverted report ");
                    otaCheckReportController.reportOtaReverted(taskId, packageName, oldVersion, toVersion, extraMsg);
                }
            }
        });
    }

    /**
     * send ota status in error
     *
     * @param key         error stage key
     * @param taskId      taskId
     * @param packageName packageName
     * @param oldVersion  oldVersion
     * @param toVersion   toVersion
     * @param extraMsg    extra message
     */
    public void otaEventError(final String key, final String taskId, final String packageName, final String oldVersion,
                              final String toVersion, final String extraMsg) {
        AlipayIoTLogger.d(TAG, " otaEventError  ");
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (otaCheckReportController != null) {
                    OTALogger.INFO(" ota status error report ");
                    // An empty key sends the message alone; otherwise, for example, key "100" and
                    // "download url is null" give "100^[Error]download url is null".
                    String errorMsg = TextUtils.isEmpty(key) ? extraMsg : key + "^[Error]" + extraMsg;
                    otaCheckReportController.reportOtaError(key, taskId, packageName, oldVersion, toVersion, errorMsg);
                }
            }
        });
    }

    /**
     * set ota app auto upgrade
     *
     * @param packageName package name
     * @param isUpdate    upgrade or not
     */
    public void setOtaAutoUpdate(String packageName, boolean isUpdate) {
        // Matches by package name, changes only the first match, and does nothing if the package
        // is not registered.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (!otaRequestAppList.isEmpty()) {
            for (OTABaseInfo appInfo : otaRequestAppList) {
                if (appInfo.getAppPackageName().equals(packageName)) {
                    appInfo.setAutoUpdate(isUpdate);
                    return;
                }
            }
        }
    }

    /**
     * set ota app notification upgrade
     *
     * @param packageName package name
     * @param isNotify    notify up or not
     */
    public void setOtaNotifyUpdate(String packageName, boolean isNotify) {
        // Same lookup as setOtaAutoUpdate: first entry with this package name, silent when none
        // matches.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (!otaRequestAppList.isEmpty()) {
            for (OTABaseInfo appInfo : otaRequestAppList) {
                if (appInfo.getAppPackageName().equals(packageName)) {
                    appInfo.setNotifyUpdate(isNotify);
                    return;
                }
            }
        }
    }

    /**
     * set ota app download dir
     *
     * @param packageName package name
     * @param dir         download path
     */
    public void setDownloadDir(String packageName, String dir) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if ((dir != null) && dir.length() > 0) {
            File file = new File(dir);
            // The path is stored only if it already exists as a directory and the package is
            // registered; otherwise the call has no effect.
            if (file.exists() && file.isDirectory() && !otaRequestAppList.isEmpty()) {
                for (OTABaseInfo appInfo : otaRequestAppList) {
                    if (appInfo.getAppPackageName().equals(packageName)) {
                        appInfo.setAppFilePath(dir);
                        return;
                    }
                }
            }
        }
    }

    /**
     * check whether the app is registered
     *
     * @param appId appId
     */
    public boolean otaAppListContains(String appId) {
        for (OTABaseInfo base : otaRequestAppList) {
            // A null element ends the search with false, so entries after it are never checked.
            if (null == base) {
                return false;
            }
            if (base.getAppId().equals(appId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * update package info
     *
     * @param appInfo BaseInfo
     */
    private void otaAppListUpdate(OTABaseInfo appInfo) {
        if (otaRequestAppList.isEmpty()) {
            return;//包列表为空，不更新
        }
        for (OTABaseInfo base : otaRequestAppList) {
            if (base.getAppId().equals(appInfo.getAppId())) {
                // notifyUpdate is not copied, so a re-registration keeps the previous notify
                // setting set by setOtaNotifyUpdate.
                base.setAppId(appInfo.getAppId());
                base.setAppPackageName(appInfo.getAppPackageName());
                base.setAppVersion(appInfo.getAppVersion());
                base.setAppExtraInfo(appInfo.getAppExtraInfo());
                base.setAppFilePath(appInfo.getAppFilePath());
                base.setAutoUpdate(appInfo.isAutoUpdate());
                break;
            }
        }
    }

    /**
     * get packageInfo
     *
     * @param packageName packageName
     * @return BaseInfo
     */
    public OTABaseInfo getTargetRegisteredOTAApp(String packageName) {
        // Matches by package name, not appId; the first matching entry wins when several share a
        // package name.
        if (otaRequestAppList.isEmpty()) {
            return null;
        }
        for (OTABaseInfo appInfo : otaRequestAppList) {
            if (appInfo.getAppPackageName().equals(packageName)) {
                return appInfo;
            }
        }
        return null;
    }

    private List<OTAExtraInfo> getExtraInfos(String appPackageName, String appExtraInfo) {
        // An empty extra string gives null, and then the package name is not added to the extra
        // info either.
        if (TextUtils.isEmpty(appExtraInfo)) {
            return null;
        }
        // The package name is appended as one more key=value pair, so it reaches the controller
        // the same way as the caller's pairs.
        String newExtra = addPackageNameInExtra(appPackageName, appExtraInfo);
        AlipayIoTLogger.d(TAG, "getExtraInfos : " + newExtra);
        List<OTAExtraInfo> extraInfos = new ArrayList<>();
        // Example: "a=1;b=;" with package "com.x" becomes "a=1;b=;packageName=com.x;", giving
        // pairs a=1 and packageName=com.x; b is dropped because its value is empty.
        String[] extraInfoStrs = newExtra.split(";");
        for (String extraInfoStr : extraInfoStrs) {
            String[] kvs = extraInfoStr.split("=");
            // Pieces that do not split into exactly two parts on "=" are dropped without a
            // message.
            if (kvs.length == 2 && !TextUtils.isEmpty(kvs[1])) {//kv键值对可以被分割且后面不应该为空
                extraInfos.add(new OTAExtraInfo(kvs[0], kvs[1]));//kv分别对应0 1
            }
        }
        return extraInfos;
    }

    //以extra形式传递包名信息
    private String addPackageNameInExtra(String packageName, String extraInfo) {
        // Appended directly after the caller's string, with no separator placed before it.
        return new StringBuilder(extraInfo).append("packageName").append("=").append(packageName).append(";").toString();
    }

    /**
     * Starts the force-upgrade screen through an implicit intent for the FOTA_STATE action; the
     * app or firmware choice comes from forceUpgradeType as it stands when this runs.
     */
    private void triggerForceUpgradeActivity() {
        try {
            // 打开Activity
            Intent intent = new Intent();
            intent.setAction("com.alipay.iot.osupdate.action.FOTA_STATE");
            intent.putExtra("alert", false);
            // The activity is told "firmware" if any accepted forced entry in the last message was
            // not an APP entry.
            intent.putExtra("fotaInfoType", forceUpgradeType == MainForceUpgradeType.APP ? "app" : "firmware");
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the activity, such as no activity handling the action, is only
            // logged.
            AlipayIoTLogger.e("Start force upgrade activity with exception");
        }
    }
}
