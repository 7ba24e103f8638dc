/*
 * Tracks native apps pushed by the distribution service and moves them through download, install
 * and uninstall while reporting each stage upstream. processNativeAppDistribution upserts server
 * entries into mNativeAppList, keeps the main app flagged at index 0, and either starts a
 * download, hands the entry to the AppDeliveryHandler, or reports it done. Download progress comes
 * back through AppDownloadListener, which fans it out to remote callbacks on the main thread and
 * publishes MQTT reports through a thread pool. Package broadcasts feed
 * updateNativeAppFromReceiver, which keeps the list, download records and FOTA registration in
 * step. initAppDeliveryEnv must run first, because it sets the context, receiver, network, FOTA
 * and download managers that the other paths use.
 */
package com.alipay.iotsdk.component.dist.biz.delivery.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.schema.AppInstallReport;
import com.alipay.android.iot.iotsdk.transport.schema.AppUninstallReport;
import com.alipay.android.iot.iotsdk.transport.schema.DistributionAppQuery;
import com.alipay.iot.api.appdistribution.INativeAppHandleCallback;
import com.alipay.iot.api.pojo.DownloadResult;
import com.alipay.iot.api.pojo.NativeAppInfo;
import com.alipay.iot.service.log.Logger;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iot.util.AlipayIoTServiceUtil;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.component.dist.api.bean.DeliveryAppInfo;
import com.alipay.iotsdk.component.dist.api.callback.AppDeliveryHandler;
import com.alipay.iotsdk.component.dist.biz.delivery.PackageExecuteReceiver;
import com.alipay.iotsdk.component.dist.biz.storage.AMCPreference;
import com.alipay.iotsdk.component.fota.api.FotaServiceAPI;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.iotsdk.main.network.download.DownloadManagerImpl;
import com.alipay.iotsdk.main.network.download.bean.DownloadException;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.callback.DownloadListener;
import com.alipay.iotsdk.main.network.download.callback.DownloadManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 应用交付业务Native App手动安装方式
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = "IoTSDK-Component", Level = "base-component", BundleName = "iotsdk-component-dist")
public class NativeAppDistribution {

    /**
     * Tag shared by every log line of this class.
     */
    private static final String TAG = "AppDeliveryAPI";
    /**
     * Package skipped both when processing server lists and when rebuilding the list from cached
     * downloads, so it never enters mNativeAppList through either path.
     */
    public static final String IOT_POS_DEFAULT_APP = "com.alipay.iot.desktop";

    /**
     * Action of the broadcast built by sendDeliveryMainAppInstall.
     */
    private static final String ACTION_IOT_APP_DELIVERY_MAIN_PACKAGE_ADDED = "com.alipay.iot.action.MAIN_PACKAGE_ADDED";

    /**
     * Flag value on a DeliveryAppInfo that marks the main app; buildNativeCallbackInfo turns it
     * into NativeAppInfo.isMain.
     */
    private static final String NATIVE_APP_MAIN = "main";
    /**
     * Marker written to a download record in onDownloadSuccess; getDeliveryAppFromCache,
     * updateDeliveryAppInfo and removeDeliveryAppInfo only touch records carrying it.
     */
    private static final String NATIVE_APPS_EVENT = "0x03";

    private static final int NATIVE_APP_DISTRIBUTION_SCOPE_ALL = 0;
    /**
     * Compared against NativeApp.getAction(); any other action value gets no install or uninstall
     * handling.
     */
    private static final int NATIVE_APP_ACTION_INSTALL = 1;
    private static final int NATIVE_APP_ACTION_UNINSTALL = -1;

    private static final String DEVICE_NATIVCE_APPLIST_UP_TOPIC = "%s/%s/app/service/appListReport";
    /**
     * Topic template handed unfilled to publish for uninstall reports, with two %s placeholders.
     */
    private static final String NATIVE_APP_UNINSTALL_UP_TOPIC = "%s/%s/app/service/uninstallReport";
    private static final int TIMER_DELAY_MS = 30;
    private static final int TIMER_PERIOD_MS = 43200;
    private static final int MAX_RPC_RETRY_COUNT = 3;


    private Context mContext = null;

    private PackageExecuteReceiver mPackageExecuteReceiver;
    private static NativeAppDistribution distributionAdapter;
    /**
     * Pool that runs the MQTT publish calls, so the callers of setAppDeliveryReport do not wait on
     * the network.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(6);

    /**
     * Delivery entries keyed by appId; after promotion the main app sits at index 0. Copy-on-write
     * lets callbacks on the main thread and publish tasks iterate while other calls add or remove
     * entries, without ConcurrentModificationException.
     */
    private List<DeliveryAppInfo> mNativeAppList = new CopyOnWriteArrayList<>();
    /**
     * Last server list, replaced by reference in processNativeAppDistribution and searched by
     * getProtoNativeApp for manual downloads.
     */
    private List<DistributionAppQuery.NativeApp> protoNativeList = new CopyOnWriteArrayList<>();

    private AppDeliveryHandler mDeliveryHandler;
    /**
     * All remote callback deliveries are posted here, so they run on the main looper.
     */
    private Handler mMainHandler;
    /**
     * Remote callbacks keyed by targetId cookies. Every beginBroadcast below is paired with
     * finishBroadcast.
     */
    private RemoteCallbackList<INativeAppHandleCallback> mCallbackList;
    private DownloadManager mDownloadManager;
    private FotaServiceAPI mFotaService;
    private BioNetworkService mNetworkService;
    /**
     * Single progress object reused for every download and rewritten by
     * processCurrentDownloadResult; callbacks see whatever it holds when the posted runnable runs.
     */
    private DownloadResult mCurrentDownloadInfo;

    /**
     * Lazily creates the shared instance on first call. The constructor is public, so other
     * instances can still be created directly.
     */
    public static NativeAppDistribution getInstance() {
        if (distributionAdapter == null) {
            distributionAdapter = new NativeAppDistribution();
        }
        return distributionAdapter;
    }

    /**
     * Only the main-thread handler and the callback list are set up here; the context and services
     * wait for initAppDeliveryEnv.
     */
    public NativeAppDistribution() {
        mMainHandler = new Handler(Looper.getMainLooper());
        mCallbackList = new RemoteCallbackList<INativeAppHandleCallback>();
    }

    /**
     * 处理应用安装、更新和卸载广播
     */
    public void updateNativeAppFromReceiver(String action, String packageName) {
        // Handles package add, replace and change by refreshing tracked entries. It reads the
        // installed version, re-registers the app with FOTA, updates the list and download record,
        // then writes a collection record. Untracked packages are ignored, and any exception is
        // logged and dropped. REMOVED passes autoDeleteDownload=false, which removeDeliveryAppInfo
        // returns on before touching anything.
        String appId;
        if ((Intent.ACTION_PACKAGE_ADDED.equals(action))
                || (Intent.ACTION_PACKAGE_REPLACED.equals(action))
                || (Intent.ACTION_PACKAGE_CHANGED.equals(action))) {
            try {
                // FOTA is checked before anything else, so without it even the local list is not
                // updated.
                if (mFotaService == null) {
                    IoTLogger.e(TAG, " FotaService not ready");
                    return;
                }
                String version = AlipayIoTServiceUtil.getVersionNameFromPackage(mContext, packageName);
                DeliveryAppInfo item = getDeliveryAppInfo(packageName);
                if (item != null) {
                    appId = item.getAppId();
                    mFotaService.registerDeliveryApp(appId, packageName, version);
                    updateDeliveryAppInfo(appId, packageName, version);

                    // The list and FOTA updates above have already happened; a missing network
                    // service only skips the collection record.
                    if (mNetworkService == null) {
                        IoTLogger.e(TAG, " Network not ready");
                        return;
                    }
                    mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                            "NativeApp_InstallState", "appId=" + appId + "^action=" + action + "^packageName=" + packageName);
                }
            } catch (Exception exception) {
                Logger.e(TAG, "[Native-App] Get installer error :" + exception);
            }
        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            Logger.i(TAG, "[Native-App] Device application removed package: " + packageName);
            if (packageName != null) {
                removeDeliveryAppInfo(packageName, false);
            }
        }
    }

    /**
     * Must run before the other public methods, because it sets mContext, the receiver, the
     * network and FOTA services, and the download manager. The receiver is registered exported for
     * the PACKAGE_STATE action; its per-package results feed setAppDeliveryReport and
     * getAppExecuteResult.
     */
    public void initAppDeliveryEnv(Context context) {
        Logger.i(TAG, "[Native-App]  initAppDeliveryEnv ");
        mContext = context;
        mPackageExecuteReceiver = new PackageExecuteReceiver(mContext);
        ContextCompat.registerReceiver(mContext, mPackageExecuteReceiver,
                new IntentFilter("com.alipay.iot.action.PACKAGE_STATE"), ContextCompat.RECEIVER_EXPORTED);
        mNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        mFotaService = SdkServiceManager.getInstance().getService(FotaServiceAPI.class);
        mDownloadManager = DownloadManagerImpl.getInstance(mContext, null);
    }

    /**
     * Undoes the receiver registration from initAppDeliveryEnv. Android's unregisterReceiver
     * throws IllegalArgumentException if the receiver is not registered, so call it once, after
     * init.
     */
    public void unInitAppDeliveryEnv() {
        unregisterPackageExecuteReceiver();
    }

    /**
     * Merges finished cached downloads into mNativeAppList, then registers every installed entry
     * with FOTA.
     */
    public void registerDeliveryAppOta() {
        List<DeliveryAppInfo> localApps = getDeliveryAppFromCache();
        otaRegisterDeliveryApp(localApps);
    }

    public void registerServiceHandler(AppDeliveryHandler deliveryHandler) {
        Logger.i(TAG, " registerServiceHandler!!! ");
        mDeliveryHandler = deliveryHandler;
    }

    /**
     * Registers the callback under targetId, then posts the current list to that callback alone.
     * With freshForce it is sent even when empty; otherwise only when the list has entries. It
     * always returns 0.
     */
    public int registerHandleCallback(final String targetId,
                                      final INativeAppHandleCallback callback, boolean freshForce) {
        Logger.i(TAG, "[Native-App] registerNativeHandleCallback remote requested targetId: " + targetId);
        mCallbackList.register(callback, targetId);

        if (freshForce) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<NativeAppInfo> currentNativeAppList = buildNativeCallbackInfo(mNativeAppList);
                        callback.onNativeAppUpdated(currentNativeAppList);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (!mNativeAppList.isEmpty()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<NativeAppInfo> currentNativeAppList = buildNativeCallbackInfo(mNativeAppList);
                        callback.onNativeAppUpdated(currentNativeAppList);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return 0;
    }

    public int unregisterHandleCallback(String targetId) {
        // N is unused. The scan runs over the registered-callback count and stops at the first
        // cookie equal to targetId, so with duplicate targetIds only the first is unregistered. If
        // none matches, nothing changes, and finishBroadcast still closes the broadcast.
        int N = mCallbackList.beginBroadcast();
        int index = 0;
        for (index = 0; index < mCallbackList.getRegisteredCallbackCount(); ++index) {
            String cookie = (String) mCallbackList.getBroadcastCookie(index);
            if (cookie.equals(targetId)) {
                break;
            }
        }
        if (index < mCallbackList.getRegisteredCallbackCount()) {
            mCallbackList.unregister(mCallbackList.getBroadcastItem(index));
        }
        mCallbackList.finishBroadcast();

        return 0;
    }

    /**
     * Returns fresh NativeAppInfo copies, so callers cannot mutate the tracked DeliveryAppInfo
     * objects through the result.
     */
    public List<NativeAppInfo> getDeliveryNativeAppList() {
        return buildNativeCallbackInfo(mNativeAppList);
    }

    /**
     * Maps each entry field by field. isMain is true only when the flag equals NATIVE_APP_MAIN,
     * and the order, main app first, follows mNativeAppList.
     */
    private List<NativeAppInfo> buildNativeCallbackInfo(List<DeliveryAppInfo> deliveryAppList) {
        Logger.i(TAG, "[Native-App] buildNativeCallbackInfo");
        List<NativeAppInfo> appList = new ArrayList<>();
        for (DeliveryAppInfo deliveryAppInfo : deliveryAppList) {
            NativeAppInfo appInfo = new NativeAppInfo();
            appInfo.isMain = NATIVE_APP_MAIN.equals(deliveryAppInfo.getFlag());
            appInfo.appId = deliveryAppInfo.getAppId();
            appInfo.packageName = deliveryAppInfo.getPackageName();
            appInfo.appName = deliveryAppInfo.getAppName();
            appInfo.version = deliveryAppInfo.getVersionName();

            appInfo.packageSize = deliveryAppInfo.getFileSize();

            appInfo.appDescription = deliveryAppInfo.getExtraMsg();

            appInfo.appStorePath = deliveryAppInfo.getAppStorePath();
            appList.add(appInfo);
        }
        Logger.i(TAG, "[Native-App] buildNativeCallbackInfo size: " + appList.size());
        return appList;
    }

    /**
     * Pushes the current list to every registered callback on the main thread. The broadcast runs
     * from the last index down, and each callback is wrapped in its own try so one failure does
     * not stop the rest. The collection record is written right away, before the posted runnable
     * runs.
     */
    public void dispatchNativeAppDistribution() {
        Logger.i(TAG, "[Native-App] dispatchNativeAppDistribution");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int N = mCallbackList.beginBroadcast();
                while (N > 0) {
                    N--;
                    try {
                        INativeAppHandleCallback callbackItem = mCallbackList
                                .getBroadcastItem(N);
                        // The list is rebuilt per callback, so each receiver gets its own copy.
                        List<NativeAppInfo> currentNativeAppList = buildNativeCallbackInfo(mNativeAppList);
                        callbackItem.onNativeAppUpdated(currentNativeAppList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mCallbackList.finishBroadcast();
            }
        });
        if (mNetworkService != null) {
            mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                    "NativeApp_Callback", "NativeAppList=" + (mNativeAppList.isEmpty() ? "Empty" : mNativeAppList.toString()));
        }
    }

    /**
     * 下载状态发生变化，通知已注册的回调
     */
    private void processCurrentDownloadResult(DownloadResult.OTADownloadState downloadState, DownloadInfo updateResult) {
        // Copies one download event into the shared DownloadResult and notifies callbacks.
        // resultCode is written only for FAILED, taking the exception code or -1 when there is
        // none; other states leave the value the object already held.
        if (mCurrentDownloadInfo == null) {
            mCurrentDownloadInfo = new DownloadResult();
        }
        // These logs print the previous appId and version, because the fields are overwritten
        // below.
        Logger.i(TAG, "processCurrentDownloadResult mCurrentDownloadInfo: " + mCurrentDownloadInfo.appId);
        Logger.i(TAG, "processCurrentDownloadResult mCurrentDownloadInfo: " + mCurrentDownloadInfo.version);

        mCurrentDownloadInfo.downloadState = downloadState;
        if (downloadState == DownloadResult.OTADownloadState.FAILED) {
            mCurrentDownloadInfo.resultCode = updateResult.getException() != null ? updateResult.getException().getCode() : -1;
        }
        mCurrentDownloadInfo.appId = updateResult.getId();
        mCurrentDownloadInfo.version = updateResult.getVersion();
        mCurrentDownloadInfo.packageName = updateResult.getTargetId();
        mCurrentDownloadInfo.wholeSize = updateResult.getSize();
        mCurrentDownloadInfo.percent = updateResult.getDownloadPercent();
        mCurrentDownloadInfo.downloaded = updateResult.getProgress();

        notifyDownloadStateChanged(mCurrentDownloadInfo);
    }

    /**
     * Logs the argument but broadcasts the mCurrentDownloadInfo field, read when the posted
     * runnable runs. A later event can overwrite it before delivery, so slow callbacks may see a
     * newer state.
     */
    public void notifyDownloadStateChanged(final DownloadResult downloadResult) {
        Logger.i(TAG, "[Native-App] notifyDownloadStateChanged");
        AlipayIoTLogger.e(TAG, "notifyDownloadStateChanged downloadResult: " + downloadResult.toString());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int N = mCallbackList.beginBroadcast();
                while (N > 0) {
                    N--;
                    try {
                        INativeAppHandleCallback callbackItem = mCallbackList
                                .getBroadcastItem(N);
                        callbackItem.onDownloadStateChanged(mCurrentDownloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mCallbackList.finishBroadcast();
            }
        });
    }

    /**
     * Manual download path. It returns -1 for empty ids, when auto-download is on
     * (processNativeAppDistribution already downloads then), when no server list has arrived, when
     * no server entry matches both ids, or when the package is already installed. Otherwise it
     * starts the download and returns 0.
     */
    public int startDownloadApplication(String appId, String packageName) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageName)) {
            return -1;
        }
        if (AMCPreference.getInstance().isSupportAppAutoDownload()) {
            return -1;
        }

        if (protoNativeList.isEmpty()) {
            return -1;
        }

        DistributionAppQuery.NativeApp distributionAppInfo = getProtoNativeApp(appId, packageName);
        if (distributionAppInfo == null) {
            return -1;
        }

        boolean installed = AlipayIoTServiceUtil.isPackageInstalled(mContext, packageName);
        if (installed) {
            return -1;
        }

        Logger.i(TAG, " start download application: " + appId);
        doAppDownload(distributionAppInfo);
        return 0;
    }

    /**
     * Finds the server entry whose targetId and appid both match. appId is used without an empty
     * check, so a null appId with a matching package throws here.
     */
    public DistributionAppQuery.NativeApp getProtoNativeApp(String appId, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        if (protoNativeList.isEmpty()) {
            return null;
        }
        for (DistributionAppQuery.NativeApp nativeApp : protoNativeList) {
            if (!packageName.equals(nativeApp.getTargetId())) {
                continue;
            }
            if (!appId.equals(nativeApp.getAppid())) {
                continue;
            }
            return nativeApp;
        }
        return null;
    }

    /**
     * Manual install path. It returns -1 when auto-install is on (onDownloadSuccess installs
     * then), for empty ids, or when the package is untracked. Otherwise it hands the entry to the
     * handler if one is set and returns 0, even when no handler is registered.
     */
    public int installAppAfterDownload(String appId, String packageName) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageName)) {
            return -1;
        }
        if (AMCPreference.getInstance().isSupportAppAutoInstall()) {
            return -1;
        }

        DeliveryAppInfo deliveryAppInfoItem = getDeliveryAppInfo(packageName);
        if (deliveryAppInfoItem == null) {
            return -1;
        }

        Logger.i(TAG, " install installAppAfterDownload: " + appId);
        if (mDeliveryHandler != null) {
            mDeliveryHandler.handleAppDeliveryUpdate(deliveryAppInfoItem);
        }

        return 0;
    }

    /**
     * Applies one server list to local state. For each app it upserts the entry by appId,
     * optionally moves the main app to the front, then settles install and uninstall. An app
     * already installed for install, or missing for uninstall, is reported COMPLETED and skipped.
     * Otherwise an install starts a download when auto-download is on, and an uninstall goes to
     * the handler.
     */
    public void processNativeAppDistribution(String targetMainAppId, String taskId,
                                             List<DistributionAppQuery.NativeApp> dataList) {
        Logger.i(TAG, "[Native-App] dispatchNativeAppDistribution dataList size: " + dataList.size() + " mainAppId: " + targetMainAppId);

        // The caller's list is kept by reference for later getProtoNativeApp lookups; an empty
        // list clears them, so manual downloads return -1 until a new list arrives.
        protoNativeList = dataList;
        if (protoNativeList.isEmpty()) {
            Logger.i(TAG, "processAppDistribution nativeAppData is empty");
            if (mNetworkService != null) {
                mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                        "NativeApp_Empty", "taskId=" + taskId);
            }
            return;
        }

        for (DistributionAppQuery.NativeApp nativeApp : dataList) {
            Logger.i(TAG, "[Native-App]  nativeApp: " + nativeApp.getAppid());
            // The default desktop package is reported COMPLETED with code 1 and never added to
            // mNativeAppList.
            if (IOT_POS_DEFAULT_APP.equals(nativeApp.getTargetId())) {
                Logger.i(TAG, "IoT_DESKTOP_A skipped");
                setAppDeliveryReport(DeliveryAppInfo.DeliveryType.APP_INSTALL, nativeApp.getTaskId(),
                        nativeApp.getAppid(), nativeApp.getTargetId(), nativeApp.getVersion(), 1, "POS default app config",
                        DeliveryAppInfo.AppExecuteStatus.COMPLETED);
                continue;
            }
            int idx = indexOfNativeAppList(nativeApp.getAppid());
            if (idx < 0) {
                addNewItemNativeApp(nativeApp);
            } else {
                updateItemNativeApp(idx, nativeApp);
            }
            // Runs on every iteration, so the main app is flagged and moved once it has been
            // added, even if it comes late in dataList. Example: with entries [A, B] and main B,
            // B's flag is set and the list becomes [B, A].
            if (!TextUtils.isEmpty(targetMainAppId)) {
                int oldMainIdx = hasMainNativeApp();
                if (oldMainIdx >= 0) {
                    mNativeAppList.get(oldMainIdx).setFlag("");
                }
                int mainIdx = indexOfNativeAppList(targetMainAppId);
                if (mainIdx >= 0) {
                    DeliveryAppInfo mainApp = mNativeAppList.remove(mainIdx);
                    mainApp.setFlag(NATIVE_APP_MAIN);
                    mNativeAppList.add(0, mainApp);
                }
            }
            int actionType = nativeApp.getAction();
            if (actionType == NATIVE_APP_ACTION_INSTALL) {
                boolean installed = AlipayIoTServiceUtil.isPackageInstalled(mContext,
                        nativeApp.getTargetId());
                if (installed) {
                    // The index is looked up again because the promotion above may have moved this
                    // entry.
                    boolean isMain = mainAppVerifyAndUpdate(indexOfNativeAppList(nativeApp.getAppid()), targetMainAppId, nativeApp);
                    // Ensures an installed app is in the FOTA list even when it arrived through
                    // this path and not through a package broadcast.
                    otaRegisterCheck(nativeApp);
                    if (isMain) {
                        // Both branches report COMPLETED with code 10; they differ only in the
                        // collection record, which names the main app id or this app id.
                        setAppDeliveryReport(DeliveryAppInfo.DeliveryType.APP_INSTALL, nativeApp.getTaskId(),
                                nativeApp.getAppid(), nativeApp.getTargetId(), nativeApp.getVersion(), 10, "App has installed",
                                DeliveryAppInfo.AppExecuteStatus.COMPLETED);
                        if (mNetworkService != null) {
                            mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                                    "NativeApp_Installed", "taskId=" + taskId + "^mainAppId=" + targetMainAppId);
                        }
                    } else {
                        setAppDeliveryReport(DeliveryAppInfo.DeliveryType.APP_INSTALL, nativeApp.getTaskId(), nativeApp.getAppid(),
                                nativeApp.getTargetId(), nativeApp.getVersion(), 10, "App has installed",
                                DeliveryAppInfo.AppExecuteStatus.COMPLETED);
                        if (mNetworkService != null) {
                            mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                                    "NativeApp_Installed", "taskId=" + taskId + "^appId=" + nativeApp.getAppid());
                        }
                    }
                    continue;
                }
            } else if (actionType == NATIVE_APP_ACTION_UNINSTALL) {
                boolean installed = AlipayIoTServiceUtil.isPackageInstalled(mContext, nativeApp.getTargetId());
                if (!installed) {
                    // 不存在，直接上报
                    removeDeliveryAppInfo(nativeApp.getTargetId(), true);
                    setAppDeliveryReport(DeliveryAppInfo.DeliveryType.APP_UNINSTALL, nativeApp.getTaskId(), nativeApp.getAppid(),
                            nativeApp.getTargetId(), nativeApp.getVersion(), 20, "App has not exist",
                            DeliveryAppInfo.AppExecuteStatus.COMPLETED);
                    if (mNetworkService != null) {
                        mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                                "NativeApp_UnInstalled", "taskId=" + taskId + "^appId=" + nativeApp.getAppid());
                    }
                    continue;
                }
            }
            // An install that is not installed while auto-download is off is left waiting for
            // startDownloadApplication.
            if (actionType == NATIVE_APP_ACTION_INSTALL &&
                    AMCPreference.getInstance().isSupportAppAutoDownload()) {
                doAppDownload(nativeApp);
            } else if (actionType == NATIVE_APP_ACTION_UNINSTALL) {
                // The uninstall is handed to the handler only when the entry is in the list;
                // otherwise nothing is reported for it here.
                int index = indexOfNativeAppList(nativeApp.getAppid());
                if (mDeliveryHandler != null && index >= 0) {
                    mDeliveryHandler.handleAppDeliveryUpdate(mNativeAppList.get(index));
                }
            }
        }
    }

    /**
     * index must be in range, or get throws IndexOutOfBoundsException; callers pass an index they
     * have already checked as non-negative.
     */
    private boolean isMainNativeApp(int index) {
        if (mNativeAppList.isEmpty() || mNativeAppList.get(index) == null) {
            return false;
        }
        return NATIVE_APP_MAIN.equals(mNativeAppList.get(index).getFlag());
    }

    /**
     * Returns the index of the first entry flagged main, or -1. Flags are only set in
     * processNativeAppDistribution and mainAppVerifyAndUpdate, and both clear the old flag first.
     */
    private int hasMainNativeApp() {
        if (mNativeAppList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mNativeAppList.size(); i++) {
            if (NATIVE_APP_MAIN.equals(mNativeAppList.get(i).getFlag())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First exact appId match, or -1; an empty id returns -1 without scanning.
     */
    private int indexOfNativeAppList(String targetAppId) {
        if (TextUtils.isEmpty(targetAppId)) {
            return -1;
        }
        for (int i = 0; i < mNativeAppList.size(); i++) {
            if (mNativeAppList.get(i).getAppId().equals(targetAppId)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfNativeAppListByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        if (mNativeAppList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mNativeAppList.size(); i++) {
            if (mNativeAppList.get(i).getPackageName().equals(packageName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Registers with FOTA only when its app list lacks this appId, so repeated server lists do not
     * register the app again.
     */
    private void otaRegisterCheck(DistributionAppQuery.NativeApp nativeApp) {
        if (mFotaService == null) {
            Logger.i(TAG, " Fota service not ready ,register check failed");
            return;
        }
        boolean exist = mFotaService.otaAppListContains(nativeApp.getAppid());
        if (!exist) {
            mFotaService.registerDeliveryApp(nativeApp.getAppid(), nativeApp.getTargetId(), nativeApp.getVersion());
        }
    }

    /**
     * Builds a new entry from a server record; the store path is derived from package and version
     * so it matches the path doAppDownload gives the downloader.
     */
    private void addNewItemNativeApp(DistributionAppQuery.NativeApp nativeApp) {
        Logger.i(TAG, "[Native-App]  create delivery app info ");
        DeliveryAppInfo newApp = new DeliveryAppInfo(nativeApp.getAppid(), nativeApp.getTargetId(),
                nativeApp.getVersion());
        newApp.setAppName(nativeApp.getAppName());
        newApp.setTaskId(nativeApp.getTaskId());
        newApp.setDeliveryType(nativeApp.getAction());

        newApp.setAppStorePath(buildAppDownloadPath(nativeApp.getTargetId(), nativeApp.getVersion()));

        newApp.setLaunchAction(nativeApp.getAppAction());
        newApp.setFileSize(nativeApp.getFileSize());
        newApp.setExtraMsg(nativeApp.getMsg());
        mNativeAppList.add(newApp);
    }

    /**
     * Identity, task, type and size always follow the server. Name, version, message and store
     * path are filled only when empty. Example: stored version "1.0" and server "2.0" leave
     * version and path at the 1.0 values, while the receiver's updateDeliveryAppInfo sets the
     * installed version.
     */
    private void updateItemNativeApp(int index, DistributionAppQuery.NativeApp nativeApp) {
        Logger.i(TAG, "[Native-App]  update delivery app info ");
        DeliveryAppInfo appInfo = mNativeAppList.get(index);
        appInfo.setAppId(nativeApp.getAppid());
        appInfo.setTaskId(nativeApp.getTaskId());
        appInfo.setPackageName(nativeApp.getTargetId());
        appInfo.setDeliveryType(nativeApp.getAction());
        appInfo.setFileSize(nativeApp.getFileSize());

        if (TextUtils.isEmpty(appInfo.getAppName())) {
            appInfo.setAppName(nativeApp.getAppName());
        }
        if (TextUtils.isEmpty(appInfo.getVersionName())) {
            appInfo.setVersionName(nativeApp.getVersion());
        }
        if (TextUtils.isEmpty(appInfo.getExtraMsg())) {
            appInfo.setExtraMsg(nativeApp.getMsg());
        }
        if (TextUtils.isEmpty(appInfo.getAppStorePath())) {
            appInfo.setAppStorePath(buildAppDownloadPath(nativeApp.getTargetId(), nativeApp.getVersion()));
        }
    }

    /**
     * Cached download data overrides version, path and size, because those describe the file
     * actually on disk.
     */
    private void updateLocalItemNativeApp(int index, DeliveryAppInfo localApp) {
        Logger.i(TAG, "[Native-App]  update delivery app info ");
        DeliveryAppInfo appInfo = mNativeAppList.get(index);
        appInfo.setAppId(localApp.getAppId());
        appInfo.setPackageName(localApp.getPackageName());
        appInfo.setVersionName(localApp.getVersionName());
        appInfo.setAppStorePath(localApp.getAppStorePath());
        appInfo.setFileSize(localApp.getFileSize());
    }

    /**
     * Returns true only when the entry exists, is not already main, and its appId equals a
     * non-empty targetMainAppId. It then moves the main flag onto that entry without reordering
     * the list.
     */
    private boolean mainAppVerifyAndUpdate(int currentIndex, String targetMainAppId, DistributionAppQuery.NativeApp nativeApp) {
        Logger.i(TAG, " mainAppVerify targetMainAppId: " + targetMainAppId);
        if (currentIndex < 0) {
            return false;
        }
        if (isMainNativeApp(currentIndex)) {
            return false;
        }
        if (TextUtils.isEmpty(targetMainAppId)) {
            return false;
        }
        if (targetMainAppId.equals(nativeApp.getAppid())) {
            int index = hasMainNativeApp();
            if (index != -1) {
                mNativeAppList.get(index).setFlag("");
            }
            mNativeAppList.get(currentIndex).setFlag(NATIVE_APP_MAIN);

            return true;
        }
        return false;
    }


    /**
     * Builds <default download dir>/alipay-app__<package>__<version>.apk; for example, package
     * com.example.app at version 1.2 gives .../alipay-app__com.example.app__1.2.apk.
     */
    private String buildAppDownloadPath(String packageName, String version) {
        StringBuilder appStorePath = new StringBuilder();
        appStorePath.append(SdkUtils.getDefaultDownloadPath());
        appStorePath.append("/");
        appStorePath.append("alipay-app");
        appStorePath.append("__");
        appStorePath.append(packageName);
        appStorePath.append("__");
        appStorePath.append(version);
        appStorePath.append(".");
        appStorePath.append("apk");

        Logger.i(TAG, " buildDownloadPath -> " + appStorePath.toString());
        return appStorePath.toString();
    }

    /**
     * Reports DOWNLOADING with code 0, then reuses or replaces the download record found by appId.
     * No record, or a record whose non-empty URI differs from the server URL, means a new
     * download. Otherwise the existing record is resumed or, when its file exists, completed
     * through the listener.
     */
    private void doAppDownload(DistributionAppQuery.NativeApp nativeApp) {
        setAppDeliveryReport(nativeApp.getAction() == NATIVE_APP_ACTION_INSTALL ? DeliveryAppInfo.DeliveryType.APP_INSTALL : DeliveryAppInfo.DeliveryType.APP_UNINSTALL,
                nativeApp.getTaskId(), nativeApp.getAppid(), nativeApp.getTargetId(), nativeApp.getVersion(), 0,
                "Install app is downloading", DeliveryAppInfo.AppExecuteStatus.DOWNLOADING);
        DownloadInfo downloadInfo = mDownloadManager.getDownloadById(nativeApp.getAppid());
        if (downloadInfo == null) {
            Logger.i(TAG, "[Native-App] download is null need to create new one");
            Logger.i(TAG, "[Native-App] native app downloadUrl : " + nativeApp.getDownloadUrl());
            DownloadInfo newDownloadInfo = createDownloadInfo(nativeApp.getAppid(), nativeApp.getTargetId(),
                    nativeApp.getVersion(), nativeApp.getDownloadUrl(), buildAppDownloadPath(nativeApp.getTargetId(), nativeApp.getVersion()),
                    nativeApp.getFileSize(), nativeApp.getMd5());
            mDownloadManager.download(newDownloadInfo);
        } else if (!TextUtils.isEmpty(downloadInfo.getUri())
                && !downloadInfo.getUri().equals(nativeApp.getDownloadUrl())) {
            // The replacement record keeps the same appId as the old one, so a changed URL
            // restarts the download under that id.
            DownloadInfo newDownloadInfo = createDownloadInfo(nativeApp.getAppid(), nativeApp.getTargetId(),
                    nativeApp.getVersion(), nativeApp.getDownloadUrl(), buildAppDownloadPath(nativeApp.getTargetId(), nativeApp.getVersion()),
                    nativeApp.getFileSize(), nativeApp.getMd5());
            mDownloadManager.download(newDownloadInfo);
        } else {
            // Records restored from storage may lack a listener; one is attached so progress and
            // success go through AppDownloadListener.
            if (downloadInfo.getDownloadListener() == null) {
                downloadInfo.setDownloadListener(new AppDownloadListener());
            }
            // Statuses 1, 2, 3, 0 and 6 resume the download. Status 5 with its file present
            // replays onDownloadSuccess, and with the file missing resumes. Any other status does
            // nothing.
            switch (downloadInfo.getStatus()) {
                case 1:
                case 2:
                case 3:
                    Logger.i(TAG, "[Native-App] download resume info { "
                            + downloadInfo.getId() + " , " + downloadInfo.getTargetId() + " }, status is : " + downloadInfo.getStatus());
                    mDownloadManager.resume(downloadInfo);
                    break;
                case 5:
                    Logger.i(TAG, " [Native-App]  app info { "
                            + downloadInfo.getId() + ", " + downloadInfo.getTargetId() + "}, has downloaded but not execute");
                    if (!SdkUtils.isFileExist(downloadInfo.getPath())) {
                        Logger.i(TAG, "[Native-App] download info has exist but with out file, try again!");
                        mDownloadManager.resume(downloadInfo);
                        return;
                    }
                    Logger.i(TAG, "[Native-App] download info has exist, callback update");
                    if (downloadInfo.getDownloadListener() != null) {
                        downloadInfo.getDownloadListener().onDownloadSuccess(downloadInfo);
                    }
                    break;
                case 0:
                case 6:
                    Logger.i(TAG, "[Native-App] download failed resume info { "
                            + downloadInfo.getId() + " , " + downloadInfo.getTargetId() + " }, status is : " + downloadInfo.getStatus());
                    mDownloadManager.resume(downloadInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when the download manager is missing or the builder throws. Exception codes 0
     * and 1 log a missing URL or path, and other codes are dropped silently. The record carries
     * the server MD5 as its digest plus a fresh AppDownloadListener.
     */
    private DownloadInfo createDownloadInfo(String appId, String packageName, String version, String url, String path, long packageSize, String md5) {
        DownloadInfo info = null;
        try {
            if (mDownloadManager != null) {
                Logger.i(TAG, "[Native-App] createDownloadInfo -> taskId: " + appId + " packageName: " + packageName);
                String appFilePath = new File(path).getPath();

                info = new DownloadInfo.Builder()
                        .setId(appId)
                        .setTargetId(packageName)
                        .setVersion(version)
                        .setUrl(url)
                        .setPath(appFilePath)
                        .setFileSize(packageSize)
                        .setCreateAt(System.currentTimeMillis())
                        .build();
                info.setVerifyType(1001);
                info.setDigest(md5);
                info.setDownloadListener(new AppDownloadListener());
                Logger.i(TAG, "[Native-App]  create download info: " + info.toString());
            }
        } catch (DownloadException e) {
            if (e.getCode() == 0) {
                Logger.e(TAG, "[Native-App]  download url is null");
            } else if (e.getCode() == 1) {
                Logger.e(TAG, "[Native-App]  download path is null");
            }
        }
        return info;
    }

    /**
     * Central reporter. Without a network service it returns before any side effect. For ERROR it
     * fills a zero errorCode from the package receiver's result, removes the entry when the code
     * is non-zero, and writes a collection record. It then publishes an install or uninstall
     * report by deliveryType.
     */
    public void setAppDeliveryReport(DeliveryAppInfo.DeliveryType deliveryType, String taskId, String appId,
                                     String packageName, String version, int errorCode,
                                     String extraMsg, DeliveryAppInfo.AppExecuteStatus executeStatus) {
        Logger.i(TAG, "[Native-App] setAppDeliveryReport appId: " + appId + ", taskId: " + taskId + ", " +
                "packageName: " + packageName + ", errorCode: " + errorCode + ", extraMsg: " + extraMsg + ", executeStatus: " + executeStatus);

        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (networkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }
        if (DeliveryAppInfo.AppExecuteStatus.ERROR == executeStatus) {
            if (errorCode == 0) {
                // Needs initAppDeliveryEnv to have set mPackageExecuteReceiver, or this throws
                // NullPointerException.
                errorCode = mPackageExecuteReceiver.getTargetAppResult(packageName);
            }

            Logger.i(TAG, " Report errorCode: " + errorCode);

            if (errorCode != 0) {
                // A failed install drops the entry together with its marked download record and
                // FOTA registration.
                removeDeliveryAppInfo(packageName, true);
            }
            networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                    "NativeApp_InstallError", "taskId=" + taskId + "^appId=" + appId + "^errorCode=" + errorCode);
        }
        if (deliveryType == DeliveryAppInfo.DeliveryType.APP_INSTALL) {
            publishNativeInstallState(taskId, appId, packageName, version, errorCode, extraMsg, executeStatus);
        } else if (deliveryType == DeliveryAppInfo.DeliveryType.APP_UNINSTALL) {
            publishNativeUninstallState(taskId, appId, packageName, version, errorCode, extraMsg, executeStatus);
        }
    }

    /**
     * Publishes asynchronously on the pool; the report is built inside the task, so arguments are
     * captured as final values at call time.
     */
    private void publishNativeInstallState(final String taskId, final String appId,
                                           final String packageName, final String version,
                                           final int errorCode, final String errorMsg,
                                           final DeliveryAppInfo.AppExecuteStatus appExecuteStatus) {
        final BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (networkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // The topic template keeps its two %s placeholders and is passed with QoS 0.
                networkService.publish("%s/%s/app/service/installReport",
                        0, buildNativeInstallReport(taskId, appId, packageName, version,
                                errorCode, errorMsg, appExecuteStatus));
            }
        });
    }

    /**
     * Maps the execute status onto the install event enum, with any status not listed becoming
     * UNKNOWN. Null appId, package, version and message become empty strings; taskId is passed
     * through unchanged.
     */
    private MqttPublishInfoBuilder<AppInstallReport.AppInstallEventReport> buildNativeInstallReport(String taskId, String appId,
                                                                                   String packageName, String version,
                                                                                   int errorCode, String errorMsg, DeliveryAppInfo.AppExecuteStatus appExecuteStatus) {
        MqttPublishInfoBuilder<AppInstallReport.AppInstallEventReport> builder = new MqttPublishInfoBuilder<>();
        AppInstallReport.AppInstallEventType eventType = AppInstallReport.AppInstallEventType.UNKNOWN;
        switch (appExecuteStatus) {
            case ERROR:
                eventType = AppInstallReport.AppInstallEventType.ERROR;
                break;
            case SUCCESS:
                eventType = AppInstallReport.AppInstallEventType.SUCCESS;
                break;
            case PREPARED:
                eventType = AppInstallReport.AppInstallEventType.PREPARED;
                break;
            case DOWNLOADING:
                eventType = AppInstallReport.AppInstallEventType.DOWNLOADING;
                break;
            case DOWNLOADED:
                eventType = AppInstallReport.AppInstallEventType.DOWNLOADED;
                break;
            case COMPLETED:
                eventType = AppInstallReport.AppInstallEventType.COMPLETED;
                break;
            default:
                break;
        }
        AppInstallReport.AppInstallEventReport.Builder report = AppInstallReport.AppInstallEventReport.newBuilder()
                .setEv(eventType)
                .setTaskId(taskId)
                .setAppid(appId == null ? "" : appId)
                .setTargetId(packageName == null ? "" : packageName)
                .setVersion(version == null ? "" : version)
                .setCode(errorCode)
                .setMsg(errorMsg == null ? "" : errorMsg);

        builder.setPayload(report.build());
        builder.setQos(0);

        return builder;
    }

    /**
     * Same flow as the install publish, but on the uninstall topic with the uninstall payload.
     */
    private void publishNativeUninstallState(final String taskId, final String appId,
                                             final String packageName, final String version,
                                             final int errorCode, final String errorMsg,
                                             final DeliveryAppInfo.AppExecuteStatus appExecuteStatus) {
        final BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (networkService == null) {
            IoTLogger.e(TAG, " Network not ready");
            return;
        }
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                networkService.publish(NATIVE_APP_UNINSTALL_UP_TOPIC,
                        0, buildAppUninstallReport(taskId, appId, packageName, version,
                                errorCode, errorMsg, appExecuteStatus));
            }
        });
    }

    /**
     * Only ERROR, PREPARED and COMPLETED have uninstall events; DOWNLOADING or DOWNLOADED map to
     * UNKNOWN, for example when onDownloadSuccess reports an entry of uninstall type.
     */
    private MqttPublishInfoBuilder<AppUninstallReport.AppUninstallEventReport> buildAppUninstallReport(String taskId, String appId,
                                                                                    String packageName, String version,
                                                                                    int errorCode, String errorMsg, DeliveryAppInfo.AppExecuteStatus appExecuteStatus) {
        MqttPublishInfoBuilder<AppUninstallReport.AppUninstallEventReport> builder = new MqttPublishInfoBuilder<>();
        AppUninstallReport.AppUninstallEventType eventType = AppUninstallReport.AppUninstallEventType.UNKNOWN;
        switch (appExecuteStatus) {
            case ERROR:
                eventType = AppUninstallReport.AppUninstallEventType.ERROR;
                break;
            case PREPARED:
                eventType = AppUninstallReport.AppUninstallEventType.PREPARED;
                break;
            case COMPLETED:
                eventType = AppUninstallReport.AppUninstallEventType.COMPLETED;
                break;
            default:
                break;
        }
        AppUninstallReport.AppUninstallEventReport.Builder report = AppUninstallReport.AppUninstallEventReport.newBuilder()
                .setEv(eventType)
                .setTaskId(taskId)
                .setAppid(appId == null ? "" : appId)
                .setTargetId(packageName == null ? "" : packageName)
                .setVersion(version == null ? "" : version)
                .setCode(errorCode)
                .setMsg(errorMsg == null ? "" : errorMsg);
        builder.setPayload(report.build());
        builder.setQos(0);

        return builder;
    }


    /**
     * True when any tracked entry has this package name; empty input or an empty list gives false.
     */
    public boolean isDeliveryApp(String packageName) {
        Logger.i(TAG, "isDeliveryApp package: " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (mNativeAppList.isEmpty()) {
            return false;
        }
        for (DeliveryAppInfo deliveryAppInfo : mNativeAppList) {
            Logger.i(TAG, "isDeliveryApp appId: " + deliveryAppInfo.getAppId());
            if (packageName.equals(deliveryAppInfo.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * First entry whose package name matches, or null; it is the live object, so changes to it
     * update mNativeAppList.
     */
    public DeliveryAppInfo getDeliveryAppInfo(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        if (mNativeAppList.isEmpty()) {
            return null;
        }
        for (DeliveryAppInfo deliveryAppInfo : mNativeAppList) {
            if (packageName.equals(deliveryAppInfo.getPackageName())) {
                return deliveryAppInfo;
            }
        }
        return null;
    }

    /**
     * Updates every entry with this appId, since the loop does not stop at the first. The matching
     * download record is updated only when it carries the marker, so its targetId and version
     * follow the installed package.
     */
    public void updateDeliveryAppInfo(String appId, String packageName, String version) {
        if (mNativeAppList.isEmpty()) {
            return;
        }
        for (DeliveryAppInfo deliveryAppInfo : mNativeAppList) {
            if (deliveryAppInfo.getAppId().equals(appId)) {
                deliveryAppInfo.setAppId(appId);
                deliveryAppInfo.setPackageName(packageName);
                deliveryAppInfo.setVersionName(version);

                DownloadManager downloadManager = DownloadManagerImpl.getInstance(mContext, null);
                DownloadInfo downloadInfo = downloadManager.getDownloadDataController().getDownloadedInfoById(appId);
                if (downloadInfo == null || !NATIVE_APPS_EVENT.equals(downloadInfo.getFlag())) {
                    continue;
                }

                downloadInfo.setTargetId(packageName);
                downloadInfo.setVersion(version);
                downloadManager.getDownloadDataController().updateDBDownloadInfo(downloadInfo);
            }
        }
    }

    /**
     * Only acts when autoDeleteDownload is true and a download record for the package carries the
     * marker. It then deletes that record, unregisters the app from FOTA, removes the first
     * matching entry, and stops. Callbacks are then refreshed even if nothing was removed; an
     * empty list or a false flag returns with no dispatch.
     */
    public void removeDeliveryAppInfo(String packageName, boolean autoDeleteDownload) {
        if (mNativeAppList.isEmpty()) {
            return;
        }

        if (!autoDeleteDownload) {
            return;
        }
        for (DeliveryAppInfo deliveryAppInfo : mNativeAppList) {
            if (!deliveryAppInfo.getPackageName().equals(packageName)) {
                continue;
            }
            Logger.i(TAG, "[Native-App] removeDeliveryInfo: " + deliveryAppInfo.getPackageName());
            DownloadManager downloadManager = DownloadManagerImpl.getInstance(mContext, null);
            DownloadInfo downloadInfo = downloadManager.getDownloadByTargetId(packageName);
            if (downloadInfo == null || downloadInfo.getFlag() == null || !NATIVE_APPS_EVENT.equals(downloadInfo.getFlag())) {
                continue;
            }

            downloadManager.getDownloadDataController().delete(downloadInfo);

            if (mFotaService != null) {
                mFotaService.unregisterApp(deliveryAppInfo.getAppId());
            }
            Logger.i(TAG, "[Native-App] removeDeliveryInfoFromList");
            mNativeAppList.remove(deliveryAppInfo);
            break;
        }
        Logger.i(TAG, "[Native-App] removeDeliveryAppInfo : " + mNativeAppList.size());
        dispatchNativeAppDistribution();
    }

    /**
     * Returns the receiver's result for the package, or 0 before initAppDeliveryEnv has created
     * the receiver.
     */
    public int getAppExecuteResult(String packageName) {
        if (mPackageExecuteReceiver != null) {
            return mPackageExecuteReceiver.getTargetAppResult(packageName);
        }
        return 0;
    }

    /**
     * Rebuilds tracked entries from download records with status 5 that carry the marker and are
     * not the desktop app. Matching appIds are refreshed from disk data; others are appended. It
     * returns the live list, not a copy.
     */
    private List<DeliveryAppInfo> getDeliveryAppFromCache() {
        List<DownloadInfo> completedList = mDownloadManager.getDownloadDataController().getDownloadInfoByStatus(5);
        if (completedList.isEmpty()) {
            return mNativeAppList;
        }
        for (DownloadInfo downloadInfo : completedList) {
            Logger.i(TAG, "[Native-App]  download info completed: " + downloadInfo.toString());
            if (TextUtils.isEmpty(downloadInfo.getFlag())) {
                continue;
            }
            if (!downloadInfo.getFlag().equals(NATIVE_APPS_EVENT)) {
                continue;
            }
            if (IOT_POS_DEFAULT_APP.equals(downloadInfo.getTargetId())) {
                continue;
            }
            DeliveryAppInfo deliveryAppInfo = convertDeliveryInfo(downloadInfo);
            Logger.i(TAG, "[Native-App]  delivery app info which need to register");
            int index = indexOfNativeAppList(deliveryAppInfo.getAppId());
            if (index >= 0) {
                updateLocalItemNativeApp(index, deliveryAppInfo);
            } else {
                mNativeAppList.add(deliveryAppInfo);
            }
        }
        return mNativeAppList;
    }

    /**
     * Only identity, path, version and size are known from a download record, so task, type, name
     * and flag stay at their defaults.
     */
    private DeliveryAppInfo convertDeliveryInfo(DownloadInfo info) {
        DeliveryAppInfo convertInfo = new DeliveryAppInfo();

        convertInfo.setAppId(info.getId());
        convertInfo.setPackageName(info.getTargetId());
        convertInfo.setAppStorePath(info.getPath());
        convertInfo.setVersionName(info.getVersion());
        convertInfo.setFileSize(info.getSize());

        return convertInfo;
    }

    /**
     * Registers with FOTA only the entries whose package is currently installed; others are
     * skipped without a log.
     */
    private void otaRegisterDeliveryApp(final List<DeliveryAppInfo> deliveryAppInfoList) {
        if (deliveryAppInfoList == null) return;
        if (deliveryAppInfoList.isEmpty()) return;

        Logger.i(TAG, " deliveryAppInfoList size: " + deliveryAppInfoList.size());
        for (DeliveryAppInfo deliveryAppInfo : deliveryAppInfoList) {
            Logger.i(TAG, "[Native-App]  otaRegisterDeliveryApp appId: " + deliveryAppInfo.getAppId() + " packageName: " + deliveryAppInfo.getPackageName());
            if (AlipayIoTServiceUtil.isPackageInstalled(mContext, deliveryAppInfo.getPackageName())) {
                Logger.i(TAG, "[Native-App] otaRegisterDeliveryApp appId: " + deliveryAppInfo.getAppId());
                if (mFotaService != null) {
                    mFotaService.registerDeliveryApp(deliveryAppInfo.getAppId(), deliveryAppInfo.getPackageName(),
                            deliveryAppInfo.getVersionName());
                }
            }
        }
    }

    private void unregisterPackageExecuteReceiver() {
        mContext.unregisterReceiver(mPackageExecuteReceiver);
        mPackageExecuteReceiver.released();
    }

    /**
     * The broadcast is limited by the permission argument, so only receivers holding that
     * permission get it.
     */
    private void sendDeliveryMainAppInstall(String packageName) {
        Intent intent = new Intent(ACTION_IOT_APP_DELIVERY_MAIN_PACKAGE_ADDED);
        intent.putExtra("packageName", packageName);
        mContext.sendBroadcast(intent, "com.alipay.iot.permission.MAIN_PACKAGE_ADDED");
    }

    /**
     * Listener attached to every download this class creates or resumes. It turns downloader
     * events into callback broadcasts, MQTT reports and, on success, the marker and optional
     * auto-install.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Product = "IoTSDK-Component", Level = "base-component", BundleName = "iotsdk-component-dist")
    private class AppDownloadListener implements DownloadListener {

        /**
         * Start and progress events are forwarded to callbacks without any list check or MQTT
         * report.
         */
        @Override
        public void onStart(DownloadInfo downloadInfo) {
            processCurrentDownloadResult(DownloadResult.OTADownloadState.START, downloadInfo);
        }

        @Override
        public void onDownloading(DownloadInfo downloadInfo) {
            Logger.i(TAG, "[Native-App] on downloading ID: " + downloadInfo.getId() + ", target: " + downloadInfo.getTargetId());
            processCurrentDownloadResult(DownloadResult.OTADownloadState.DOWNLOADING, downloadInfo);
        }

        @Override
        public void onDownloadSuccess(DownloadInfo appInfo) {
            Logger.i(TAG, "[Native-App] onDownloadSuccess appInfo: " + appInfo.toString());
            // Events arriving while no entries are tracked are ignored, including the callback
            // broadcast.
            if (mNativeAppList.isEmpty()) return;
            processCurrentDownloadResult(DownloadResult.OTADownloadState.SUCCESS, appInfo);

            DeliveryAppInfo deliveryAppInfo = getDeliveryAppInfo(appInfo.getTargetId());
            Logger.i(TAG, "[Native-App] onDownloadSuccess deliveryAppInfo : " + deliveryAppInfo);
            Logger.i(TAG, "[Native-App] onDownloadSuccess mDeliveryHandler : " + mDeliveryHandler);
            // Success for a package that has no tracked entry is broadcast to callbacks but not
            // reported or marked.
            if (deliveryAppInfo == null) return;
            if (deliveryAppInfo.getAppId() == null) return;
            setAppDeliveryReport(deliveryAppInfo.getDeliveryType(), deliveryAppInfo.getTaskId(), deliveryAppInfo.getAppId(),
                    deliveryAppInfo.getPackageName(), deliveryAppInfo.getVersionName(), 0, "delivery app download success",
                    DeliveryAppInfo.AppExecuteStatus.DOWNLOADED);
            // The marker is stored on the record so later cache rebuilds, version syncs and
            // removals recognise this download.
            appInfo.setFlag(NATIVE_APPS_EVENT);
            mDownloadManager.getDownloadDataController().updateDBDownloadInfo(appInfo);
            // Auto-install hands the entry to the handler here; otherwise installAppAfterDownload
            // must be called.
            if (mDeliveryHandler != null && AMCPreference.getInstance().isSupportAppAutoInstall()) {
                mDeliveryHandler.handleAppDeliveryUpdate(deliveryAppInfo);
            }
            if (mNetworkService != null) {
                mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                        "NativeApp_DownloadSuccess", "appId=" + deliveryAppInfo.getAppId());
            }
        }

        @Override
        public void onDownloadFailed(DownloadInfo downloadInfo) {
            Logger.i(TAG, "[Native-App] onDownloadFailed taskId: " + downloadInfo.getId() + " targetId: " + downloadInfo.getTargetId());
            // Same empty-list guard as success, so failures are neither broadcast nor reported
            // when nothing is tracked.
            if (mNativeAppList.isEmpty()) return;
            processCurrentDownloadResult(DownloadResult.OTADownloadState.FAILED, downloadInfo);
            DeliveryAppInfo deliveryAppInfo = getDeliveryAppInfo(downloadInfo.getTargetId());
            if (deliveryAppInfo == null) return;
            String extraMsg = "[Error]download delivery app error, " +
                    ("code=" + (downloadInfo.getException() != null ? downloadInfo.getException().getCode() : "") +
                            ", " + "desc=" + (downloadInfo.getException() != null ? downloadInfo.getException().getMessage() : ""));
            // Failure is reported as PREPARED, not ERROR, with the exception code or -1. Because
            // of that, setAppDeliveryReport keeps the entry instead of removing it.
            setAppDeliveryReport(deliveryAppInfo.getDeliveryType(), deliveryAppInfo.getTaskId(),
                    deliveryAppInfo.getAppId(), deliveryAppInfo.getPackageName(), deliveryAppInfo.getVersionName(),
                    downloadInfo.getException() != null ? downloadInfo.getException().getCode() : -1, extraMsg,
                    DeliveryAppInfo.AppExecuteStatus.PREPARED);
            if (mNetworkService != null) {
                // The collection record writes errorCode "0" when there is no exception, while the
                // MQTT report above uses -1.
                mNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "AppDistribution_Report",
                        "NativeApp_DownloadFailed", "appId=" + deliveryAppInfo.getAppId() +
                                "^errorCode=" + (downloadInfo.getException() != null ? downloadInfo.getException().getCode() : "0") +
                                "^errorMsg=" + (downloadInfo.getException() != null ? downloadInfo.getException().getMessage() : ""));
            }
        }

        @Override
        public void onWaited(String taskId, String packageName) {

        }

        @Override
        public void onPaused(String taskId, String packageName) {

        }

        @Override
        public void onRemoved(String taskId, String packageName) {

        }
    }
}
