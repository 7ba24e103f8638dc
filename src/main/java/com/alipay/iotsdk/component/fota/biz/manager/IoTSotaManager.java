/*
 * Receives pending software and firmware update tasks from the parent OTA manager, matches each
 * one by package name to an app registered here, and drives it through download, post-download
 * handling and a timed or immediate install. Each OTALocaleInfo in registerMap holds a task first
 * as updateInfoBeforeDownload, set in handleUpdate, and after a successful download as updateInfo,
 * set in doNormalSourceInfoProcess. Downloads run through the shared DownloadManager, whose
 * records carry an OtaDownloadListener that feeds progress into mCurrentDownloadInfo and hands
 * success to the install path. App installs that must wait are queued on an OTAExecutePolicy,
 * which calls back handleExecute when they are due. Task snapshots and download progress reach
 * remote listeners through RemoteCallbackLists on the inherited mHander, and otaInit must run
 * before any download path because it creates mDownloadManager.
 */
package com.alipay.iotsdk.component.fota.biz.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.text.TextUtils;

import com.alipay.iot.api.fota.IDownloadStateListener;
import com.alipay.iot.api.fota.IFOTAUpdateInfoListener;
import com.alipay.iot.api.pojo.DownloadResult;
import com.alipay.iot.api.pojo.FotaUpdateInfo;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.component.fota.api.OTAHandler;
import com.alipay.iotsdk.component.fota.api.bean.OTABaseInfo;
import com.alipay.iotsdk.component.fota.api.bean.UpdateInfo;
import com.alipay.iotsdk.component.fota.biz.bean.OtaSourceInfo;
import com.alipay.iotsdk.component.fota.biz.diffpatch.PackageDifferManager;
import com.alipay.iotsdk.component.fota.biz.otautils.OTAInfoUtils;
import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.iotsdk.component.fota.biz.policy.OTAExecuteHandler;
import com.alipay.iotsdk.component.fota.biz.policy.OTAExecutePolicy;
import com.alipay.iotsdk.component.fota.biz.policy.OTAPolicyFactory;
import com.alipay.iotsdk.component.fota.biz.policy.OTAPolicyInfo;
import com.alipay.iotsdk.component.fota.biz.storage.OTAPreference;
import com.alipay.iotsdk.main.network.download.DownloadManagerImpl;
import com.alipay.iotsdk.main.network.download.bean.DownloadException;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.callback.DownloadListener;
import com.alipay.iotsdk.main.network.download.callback.DownloadManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers itself in otaInit as the parent's source-update handler, and on execute policies as
 * their OTAExecuteHandler, so handleUpdate and handleExecute are entered from those callers rather
 * than from clients.
 */
@MpaasClassInfo(BundleName ="iotsdk-component-fota", ExportJarName ="unknown", Level = "base-component", Product = "IoTSDK-Component")
public class IoTSotaManager extends IoTOTAManager implements SOTAHandler, OTAExecuteHandler {
    private static final String TAG = "IoT-SOTA";
    /**
     * Compared against UpdateInfo.getOtaInfoType(); only tasks of this type take the
     * install-policy path in doNormalSourceInfoProcess.
     */
    public static final String OTA_TYPE_APP = "APP";
    /**
     * Compared against the OTA info type; firmware files get their group and mode changed after
     * download, and performFirmwareUpdate accepts only this type.
     */
    public static final String OTA_TYPE_FIRMWARE = "FIRMWARE";
    private OTAExecutePolicy mOtaExecutePolicy;
    private Context mContext;

    /**
     * Obtained in otaInit; every download lookup, resume, removal and database update goes through
     * it, so calls made before otaInit will fail on null.
     */
    private DownloadManager mDownloadManager;
    /**
     * Fallback handler used when a registration passes none, used for every registration in single
     * mode, and the one that performs installs when the policy or time window allows.
     */
    private OTAHandler defaultOtaHandler;

    /**
     * Snapshot of the latest server task list restricted to registered packages; rebuilt on each
     * handleUpdate and replayed to listeners that register later.
     */
    private CopyOnWriteArrayList<FotaUpdateInfo> mFotaUpdateInfoList = new CopyOnWriteArrayList<>();
    /**
     * Task most recently sent to download; reused and overwritten by processCurrentFotaUpdateInfo,
     * cleared when that package reports successful execution.
     */
    private FotaUpdateInfo mCurrentFotaUpdateInfo;

    /**
     * Listeners keyed by a package-name cookie; they receive task lists, the current task and
     * every download state change.
     */
    private RemoteCallbackList<IFOTAUpdateInfoListener> mFotaUpdateCallback = new RemoteCallbackList<>();

    /**
     * Maps a listener's package name to the appId it registered with, so
     * notifyDownloadStateChanged can send each download listener only results for its own app.
     */
    private HashMap<String,String> mFotaDownloadMap = new HashMap<>();
    private CopyOnWriteArrayList<DownloadResult> mFotaDownloadList =  new CopyOnWriteArrayList<>();
    /**
     * One shared result object mutated on each download event; the same instance is posted to
     * listeners and replayed to newly registered download listeners.
     */
    private DownloadResult mCurrentDownloadInfo;
    private RemoteCallbackList<IDownloadStateListener> mFotaDownloadCallbackList = new RemoteCallbackList<>();

    /**
     * Content provider URI queried for the configured install time; it is also the URI the
     * install-time observer watches.
     */
    public static final String APP_CENTER_URL = "content://com.alipay.iot.appcenter/install_time";

    /**
     * Download records whose flag equals this value are never deleted when a new task for the same
     * package arrives.
     */
    private static final String NATIVE_APPS_EVENT = "0x03";

    /**
     * register app map , maintain by ali iot sdk
     * key : package name
     * value : OTALocalInfo maintain info
     */
    private Map<String , OTALocaleInfo> registerMap = new HashMap<>();

    /**
     * Cached answer for isSingleMode: -1 means not yet checked, 1 means single mode, and any other
     * value means not single mode.
     */
    private int mIsSingleMode = 2;

    /**
     * default constructor construct iot sota manager
     *
     * @param context context object
     */
    public IoTSotaManager(Context context){
        // Passes the context to the parent and keeps it for preferences, content provider queries
        // and the download manager.
        super(context);
        mContext = context;
    }

    /**
     * single server app / can using
     */
    public boolean isSingleMode(){
        // Only -1 triggers the installed-package check, and its result is cached as 0 when the
        // package is present or 1 when it is absent, so the check runs at most once.
        if (mIsSingleMode == -1){
            mIsSingleMode = SdkUtils.isPackageInstalled(mContext,"com.alipay.iot.osupdate")? 0:1;
        }
        return mIsSingleMode == 1;
    }

    /**
     * ota manager init
     */
    @Override
    public void otaInit(){
        // Order matters: preferences are initialised first so later getInstance() calls without a
        // context work, then this object is registered for server updates, then the download
        // manager is created.
        OTALogger.INFO("sota init");
        OTAPreference.getInstance(mContext);
        registerSourceUpdateHandler(this);
        mDownloadManager = DownloadManagerImpl.getInstance(mContext,null);
        OTALogger.INFO("sota init end");
    }

    /**
     * package app update diff file verify
     *
     * @param otaLocaleInfo {@link OTALocaleInfo}
     * @param downloadInfo  {@link DownloadInfo}
     *
     * @return always false, so the full package process is used
     */
    private boolean doAppPackageDiffVerify(OTALocaleInfo otaLocaleInfo,DownloadInfo downloadInfo){
        OTA_TYPE_FIRMWARE.equals(otaLocaleInfo.updateInfoBeforeDownload.getOtaInfoType());
        return false;
    }

    /**
     * build ota diff merge apk file target path
     *
     * @param sourceInfo ota source info
     * @return target file path
     */
    private String buildDiffMergeTargetPath(OtaSourceInfo sourceInfo){
        OTABaseInfo baseInfo = getTargetRegisteredOTAApp(sourceInfo.getPackageName());
        // Builds "<app file path>/alipay-iot-ota__<package>__<version>.apk"; for example app path
        // "/data/ota", package "com.demo" and version "2.1" give
        // "/data/ota/alipay-iot-ota__com.demo__2.1.apk".
        StringBuilder sb = new StringBuilder();
        sb.append(baseInfo.getAppFilePath())
                .append("/")
                .append("alipay-iot-ota")
                .append("__")
                .append(sourceInfo.getPackageName())
                .append("__")
                .append(sourceInfo.getVersion())
                .append(".")
                .append("apk");
        AlipayIoTLogger.d(TAG," buildDiffMergeTargetPath -> "+sb.toString());
        return sb.toString();
    }

    //---- sota update interface implement----

    /**
     * register app method
     *
     * @param appId application id
     * @param packageName application package name
     * @param currentVersion application current version
     * @param extra extra info
     * @param downloadPath application download path
     * @return result code
     */
    public int registerApp(String appId, String packageName, String currentVersion, String extra, String downloadPath){
        // A null download path is replaced by the SDK default, and the registered default handler
        // becomes this app's handler with auto install on.
        return registerApp(appId,packageName,currentVersion,extra,downloadPath != null ? downloadPath : SdkUtils.getDefaultDownloadPath(),true,defaultOtaHandler);
    }

    public int registerApp(String appId, String packageName, String currentVersion, Bundle extra, OTAHandler updateHandler){
        // Passing a null path lets the Bundle overload below substitute the SDK default download
        // path.
        return registerApp(appId,packageName,currentVersion,extra,null,true, updateHandler);
    }

    public int registerApp(String appId, String packageName, String currentVersion, Bundle extra, String downloadPath, boolean autoUpgrade, OTAHandler updateHandler){
        // The Bundle is flattened to a "key=value;" string by getExtraInfo, a null path becomes
        // the default path, and a null handler falls back to defaultOtaHandler as captured at this
        // call.
        return registerApp(appId,packageName,currentVersion,getExtraInfo(extra), downloadPath != null ? downloadPath : SdkUtils.getDefaultDownloadPath(), autoUpgrade, updateHandler == null ? defaultOtaHandler : updateHandler);
    }

    /**
     * register app method of ota , keep register info to map
     *
     * @param appId app id
     * @param packageName package name
     * @param currentVersion app current version
     * @param extra info map
     * @param downloadPath download path
     * @param autoInstall auto install
     * @param updateHandler callback when customer need to handler update info
     * @return result code
     */
    public int registerApp(String appId, String packageName, String currentVersion, String extra, String downloadPath, boolean autoInstall, OTAHandler updateHandler){

        // verify app params
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(currentVersion)){
            // An empty package name or version is rejected before any state changes, so nothing is
            // stored or sent to the parent.
            return -1;
        }

        // In single mode any handler passed by the caller is ignored in favour of the default one.
        if (isSingleMode() ){
            OTALogger.INFO("register app in single mode , using default handler!");
            updateHandler = defaultOtaHandler;
        }


        // update register info
        if (registerMap.get(packageName) != null){
            // Re-registering a known package updates the existing entry in place so pending
            // updateInfoBeforeDownload and updateInfo are kept.
            OTALocaleInfo temp = registerMap.get(packageName);

            // Entries created or updated by registerAppForceOverride carry isLocale, and normal
            // registration leaves them untouched; the parent list below is still updated either
            // way.
            if (!temp.isLocale){
                OTALogger.INFO(" Locale register app update : " + packageName);
                temp.appid = appId;
                temp.packageName = packageName;
                temp.version = currentVersion;
                temp.extra = extra;
                temp.autoUpdate = autoInstall;
                temp.handler = updateHandler;
            }
        } else {
            // record register info of map
            OTALogger.INFO(" Locale register app create : " + packageName);
            // The new entry has isLocale false, so a later normal registration may overwrite it.
            OTALocaleInfo otaLocaleInfo = new OTALocaleInfo(appId, packageName, currentVersion, extra, autoInstall, updateHandler);
            registerMap.put(packageName, otaLocaleInfo);
        }

        // maintain server
        return super.appendOtaAppList(appId, packageName, currentVersion, extra, downloadPath, autoInstall);
    }

    /**
     * Same as registerApp but without the single-mode handler substitution, and it marks the entry
     * isLocale so later normal registrations cannot overwrite these values.
     */
    public int registerAppForceOverride(String appId, String packageName, String currentVersion, String extra, String downloadPath, boolean autoInstall, OTAHandler updateHandler){
        // verify app params
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(currentVersion)){
            return -1;
        }

        // update register info
        if (registerMap.get(packageName) != null){
            // Every field is overwritten, including the handler, even when the entry was already
            // force-registered.
            OTALocaleInfo temp = registerMap.get(packageName);
            OTALogger.INFO(" Locale force register app update : " + packageName);
            temp.appid = appId;
            temp.packageName = packageName;
            temp.version = currentVersion;
            temp.extra = extra;
            temp.autoUpdate = autoInstall;
            temp.handler = updateHandler;
            temp.isLocale = true;
        } else {
            // record register info of map
            OTALogger.INFO(" Locale force register app create : " + packageName);
            OTALocaleInfo otaLocaleInfo = new OTALocaleInfo(appId, packageName, currentVersion, extra, autoInstall, updateHandler);
            otaLocaleInfo.setLocale(true);
            registerMap.put(packageName, otaLocaleInfo);
        }

        // The parent's app list is updated with the same values as the local entry, keeping both
        // stores in step.
        return super.appendOtaAppList(appId, packageName, currentVersion, extra, downloadPath, autoInstall);
    }

    /**
     * default handler method of customer using registration
     *
     * @param updateHandler handler
     */
    public void registerDefaultOtaHandler(OTAHandler updateHandler){
        // Registrations made earlier keep whichever handler they were given; only later
        // registrations and the install paths that read this field see the change.
        defaultOtaHandler = updateHandler;
    }

    public void unregisterDefaultOtaHandler(){
        // After clearing, the policy and time-window install paths find no default handler and
        // skip the install call.
        defaultOtaHandler = null;
    }

    /**
     * unregister app method
     * @return result code
     */
    public int unregisterApp(String appId) {
        // remove register info from register map
        Collection<OTALocaleInfo> entry = registerMap.values();
        // Searches entries linearly for the first one whose appid matches; if none matches, only
        // the parent is asked to unregister.
        String targetPackage = null;
        for (OTALocaleInfo otaLocaleInfo : entry) {
            if (otaLocaleInfo.appid.equals(appId)){
                targetPackage = otaLocaleInfo.packageName;
                break;
            }
        }

        if (targetPackage != null){
            registerMap.remove(targetPackage);
        }

        // The parent registration is removed by appId whether or not a local entry was found.
        return super.unRegisterOtaApp(appId);
    }

    /**
     * set auto install method
     *
     * @param packageName package name
     * @param autoInstall install flag
     */
    @Override
    public void setOtaAutoUpdate(String packageName,boolean autoInstall){
        // Both the local entry and the parent's record are updated; handleUpdate reads the
        // parent's flag through getTargetRegisteredOTAApp.
        if (registerMap.get(packageName) != null){
            registerMap.get(packageName).setAutoUpdate(autoInstall);
        }
        super.setOtaAutoUpdate(packageName,autoInstall);
    }

    /**
     * handler source update info
     * @param otaSourceInfoList OTA source info
     */
    @Override
    public void handleUpdate(List<OtaSourceInfo> otaSourceInfoList) {
        // Entry point for a batch of server tasks; each task ends either rejected, handed to the
        // app's handler for a go-ahead, or sent straight to download.
        AlipayIoTLogger.d(TAG, " handleUpdate from server for pending ota update info , size: "+otaSourceInfoList.size());
        OTALogger.INFO(" handle ota update info size : " + otaSourceInfoList.size());

        // process list
        processFotaUpdateInfoList(otaSourceInfoList);

        // Listeners have already been sent the filtered snapshot from processFotaUpdateInfoList
        // before any task in this batch is processed.
        for (OtaSourceInfo sourceInfo : otaSourceInfoList){
            OTALogger.INFO("process item: " + sourceInfo.toString());
            // get info from register map
            String packageName = sourceInfo.getPackageName();
            // Tasks without a package cannot be matched to a registration and are skipped
            // silently.
            if (packageName == null){
                continue;
            }

            // Local entry holds the handler and extra text; the parent's base info supplies the
            // auto-update flag, notify flag and installed version.
            OTALocaleInfo otaLocaleInfo = registerMap.get(packageName);
            OTABaseInfo baseInfo = getTargetRegisteredOTAApp(packageName);
            OTALogger.INFO(" process items -> baseInfo: " + baseInfo.toString());

            // A task is rejected with event "100" when the package is not registered locally, or
            // when auto update is off and no handler exists to ask the app.
            if (otaLocaleInfo == null || (!baseInfo.isAutoUpdate() && otaLocaleInfo.handler == null) ){
                AlipayIoTLogger.e(TAG, "no need to upgrade autoUpdate disabled");
                OTALogger.INFO("no need to upgrade autoUpdate disabled");
                otaEventError("100", sourceInfo.getTaskId(),sourceInfo.getPackageName(), sourceInfo.getOldVersion(), sourceInfo.getVersion(), "autoUpdate disable");
                continue;
            }

            // Builds the pre-download view of the task (stage 0) using the version the parent
            // reports as installed.
            UpdateInfo updateInfo = OTAInfoUtils.otaUpdateInfoConvert(sourceInfo,0);
            updateInfo.setOldVersion(baseInfo.getAppVersion());
            updateInfo.setExtraInfoStr(otaLocaleInfo.extra != null ? otaLocaleInfo.extra : "");
            // Stored so performUpdate, performFirmwareUpdate, startFotaAppDownload and the
            // download listener can later find this task by package name.
            otaLocaleInfo.updateInfoBeforeDownload = sourceInfo;

            // With notification enabled the handler decides, and it starts the download later by
            // calling performUpdate; without a handler the download starts at once.
            if (baseInfo.isNotifyUpdate()){
                OTALogger.INFO("invoke by notifyUpdateCallback beforeDownload, packageName: "+baseInfo.getAppPackageName());
                if (otaLocaleInfo.handler != null){
                    otaLocaleInfo.handler.handleUpdate(updateInfo);
                } else {
                    // Download still needs the auto-download preference, since autoDownload is
                    // true here.
                    doExecuteDownload(sourceInfo,true);
                }
            } else {
                AlipayIoTLogger.d(TAG," start download without callback");
                OTALogger.INFO(" start download without before download callback");
                // run download task directly if config not to callback target
                doExecuteDownload(sourceInfo,true);
            }
        }
    }

    /**
     * Runs after a successful download: promotes the task from updateInfoBeforeDownload to
     * updateInfo, prepares firmware files, tells the app's handler, and for APP tasks installs now
     * or queues an install on the policy.
     */
    private void doNormalSourceInfoProcess(OTALocaleInfo otaLocaleInfo,DownloadInfo downloadInfo){
        // Stage 1 marks the post-download conversion; the old version comes from the local
        // registration rather than the parent.
        UpdateInfo updateInfo = OTAInfoUtils.otaUpdateInfoConvert(otaLocaleInfo.updateInfoBeforeDownload,1);
        updateInfo.setOldVersion(otaLocaleInfo.version);
        updateInfo.setExtraInfoStr(otaLocaleInfo.extra != null ? otaLocaleInfo.extra : "");
        updateInfo.setStartTimestamp(System.currentTimeMillis());

        // Clearing updateInfoBeforeDownload makes a repeated success callback for this package
        // return early in onDownloadSuccess and stops onDownloadFailed from reporting against it.
        otaLocaleInfo.updateInfo = updateInfo;
        otaLocaleInfo.updateInfoBeforeDownload = null;

        // When auto install is disabled for APP tasks, processing stops before the handler is told
        // about the downloaded package.
        if (OTA_TYPE_APP.equals(otaLocaleInfo.updateInfo.getOtaInfoType()) && !OTAPreference.getInstance().isSupportOtaAutoInstall()){
            AlipayIoTLogger.e(TAG," Config not to install automatically!");
            OTALogger.INFO("Config not to install package: " + otaLocaleInfo.packageName + " automatically!");
            return;
        }

        // Firmware files are given group "cache" and mode 660, presumably so another process in
        // that group can read them; each exit code is logged and any exception only logs.
        if (OTA_TYPE_FIRMWARE.equals(updateInfo.getOtaInfoType())){
            try {
                Runtime runtime = Runtime.getRuntime();
                String storePath = new File(updateInfo.getStorePath()).getAbsolutePath();
                AlipayIoTLogger.e(TAG," chown :cache ->" + runtime.exec(new String[]{"chown", ":cache", storePath}).waitFor());
                AlipayIoTLogger.e(TAG," chmod 660 ->" + runtime.exec(new String[]{"chmod", "660", storePath}).waitFor());
            } catch (Exception e){
                AlipayIoTLogger.e(TAG," chmod 660 exception ");
            }

        }

        // The app's own handler is told about every downloaded task that passed the auto-install
        // check, before and independently of the policy below.
        if (otaLocaleInfo.handler != null){
            AlipayIoTLogger.e(TAG," do update callback !");
            OTALogger.INFO("invoke by notifyUpdateCallback handleUpdate, packageName: "+otaLocaleInfo.packageName);
            otaLocaleInfo.handler.handleUpdate(otaLocaleInfo.updateInfo);
        }

        // Without a type nothing further is decided; only APP tasks continue to install
        // scheduling.
        if (TextUtils.isEmpty(updateInfo.getOtaInfoType())){
            return;
        }

        // update execute policy

        if (updateInfo.getOtaInfoType().equals(OTA_TYPE_APP)){
            // Policy type 1 is shared with handleExecute and the content observer; its execute
            // time is refreshed from the provider's install time each time a download finishes.
            OTAExecutePolicy otaExecutePolicy = OTAPolicyFactory.getOtaExecutePolicy(mContext,1);
            otaExecutePolicy.setExecuteTime(getDeviceConfigInstallTime());
            // Perform mode 1 defers installation unless the current time is inside the configured
            // start/end window; perform mode 0 installs through the default handler at once.
            if (updateInfo.getPerformMode() == 1){
                String startTime = getDeviceConfigStartTime();
                String endTime = getDeviceConfigEndTime();
                // Inside the window with a default handler the install runs now and the policy is
                // not touched; otherwise the task falls through to the policy.
                if (isInTimeConfigScope(startTime,endTime)){
                    if (defaultOtaHandler != null){
                        defaultOtaHandler.handleUpdate(otaLocaleInfo.updateInfo);
                        return;
                    }
                }

                // This object becomes the policy's callback so handleExecute runs when the
                // scheduled time arrives; the policy is started only if not already running.
                if (otaExecutePolicy != null){
                    otaExecutePolicy.registerHandler(this);
                    if (!otaExecutePolicy.isPolicyRunning()){
                        otaExecutePolicy.execute();
                        OTALogger.INFO("[OTA-Policy] Ota policy execute, target time= " +otaExecutePolicy.getExecuteTime().toString());
                    }

                    // The download record's flag holds the policy time, in milliseconds as text,
                    // stored for this package on an earlier pass; an empty flag means this is the
                    // first scheduling.
                    if (TextUtils.isEmpty(downloadInfo.getFlag())){
                        // add execute item to policy
                        OTALogger.INFO("[OTA-Policy] New policy item to policy, target = " + updateInfo.getPackageName());
                        otaExecutePolicy.addExecuteItem(OTAPolicyFactory.buildPolicyInfo(updateInfo.getTaskId(),updateInfo.getPackageName(),updateInfo.getVersion(),updateInfo.getStorePath(),updateInfo.getUpgradeTiming(),"",0L));
                    } else {
                        // Throws NumberFormatException if the flag holds anything but a decimal
                        // number, which this method does not catch.
                        Date target = new Date(Long.parseLong(downloadInfo.getFlag()));
                        OTALogger.INFO("[OTA-Policy] Target = " + downloadInfo.getTargetId() + " exist recorded policy time = " + target.toString());
                        OTALogger.INFO("[OTA-Policy] Current policy time = " + otaExecutePolicy.getExecuteTime());

                        // If the recorded time is earlier than the current policy time the install
                        // was already due, so it runs now; for example flag "1000" against a
                        // policy time of 2000 ms installs immediately.
                        if (target.before(otaExecutePolicy.getExecuteTime())){
                            // invoke immediately
                            OTALogger.INFO("[OTA-Policy] Current policy time is lower, start ota execute !");
                            if (defaultOtaHandler != null){
                                defaultOtaHandler.handleUpdate(otaLocaleInfo.updateInfo);
                            }
                        } else {
                            // add execute item to policy
                            OTALogger.INFO("[OTA-Policy] Add policy item when time is not up !");
                            otaExecutePolicy.addExecuteItem(OTAPolicyFactory.buildPolicyInfo(updateInfo.getTaskId(),updateInfo.getPackageName(),updateInfo.getVersion(),updateInfo.getStorePath(),updateInfo.getUpgradeTiming(),"",0L));
                        }
                    }

                    // Writes the current policy time back into the download record's flag and
                    // database, so the next pass for this download compares against it.
                    if (mDownloadManager != null && mDownloadManager.getDownloadDataController() != null){
                        OTALogger.INFO("[OTA-Policy] Update policy item flag with execute time = " + otaExecutePolicy.getExecuteTime());
                        downloadInfo.setFlag(otaExecutePolicy.getExecuteTime() != null ? String.valueOf(otaExecutePolicy.getExecuteTime().getTime()) : "");
                        mDownloadManager.getDownloadDataController().updateDBDownloadInfo(downloadInfo);
                    }
                }

            } else if (updateInfo.getPerformMode() == 0) {
                //force update, remove current policyInfo if exist
                if (otaExecutePolicy != null){
                    // Switching a package to forced mode drops any install still queued on the
                    // policy for it, so it cannot run a second time later.
                    OTAPolicyInfo policyInfo = otaExecutePolicy.getOtaPolicyInfo(updateInfo.getPackageName());
                    if (policyInfo != null){
                        OTALogger.INFO("[OTA-Policy] update mode change to force mode policyInfo: " + policyInfo.getPackageName());
                        otaExecutePolicy.removeExecuteItem(policyInfo);
                    }
                }
                // not call back
                if (otaLocaleInfo.handler == null && defaultOtaHandler != null){
                    // When the app has its own handler it was already called above, so the default
                    // handler is used only for apps without one.
                    defaultOtaHandler.handleUpdate(otaLocaleInfo.updateInfo);
                }
            }
        }
    }

    /**
     * Called by the policy when a queued install is due; installs through the default handler
     * using the stored post-download updateInfo.
     */
    @Override
    public void handleExecute(OTAPolicyInfo otaPolicyInfo) {
        // Null policy info, an unknown package or a package with no downloaded update leaves the
        // policy untouched.
        if (otaPolicyInfo == null){
            return;
        }

        OTALogger.INFO(" handleExecute ...");

        AlipayIoTLogger.d(TAG,"handleExecute policy info : " + otaPolicyInfo.getPackageName());
        OTALocaleInfo otaLocaleInfo = registerMap.get(otaPolicyInfo.getPackageName());

        if (otaLocaleInfo != null && otaLocaleInfo.updateInfo != null){
            OTALogger.INFO(" otaLocaleInfo： " +otaLocaleInfo.packageName);
            // run task
            if (defaultOtaHandler != null){
                // Without a default handler nothing is installed, but the policy item is still
                // removed below.
                defaultOtaHandler.handleUpdate(otaLocaleInfo.updateInfo);
            }

            // remove download info
            OTAExecutePolicy otaExecutePolicy = OTAPolicyFactory.getOtaExecutePolicy(mContext,1);
            // The lookup by package name only confirms an item exists; removal is then requested
            // with the object the policy passed in.
            OTAPolicyInfo removeInfo = otaExecutePolicy.getOtaPolicyInfo(otaPolicyInfo.getPackageName());
            if (removeInfo != null){
                otaExecutePolicy.removeExecuteItem(otaPolicyInfo);
            }
        }
    }

    /**
     * before download notify return callback implement
     */
    public void performUpdate(String packageName){
        // Handler's go-ahead after the stage-0 callback from handleUpdate; it needs a registered
        // package with a pending pre-download task.
        if (TextUtils.isEmpty(packageName)){
            return;
        }
        OTALocaleInfo otaLocaleInfo = registerMap.get(packageName);
        if (otaLocaleInfo == null || otaLocaleInfo.updateInfoBeforeDownload == null){
            return;
        }

        // A non-zero offset together with a header key value marks a streaming update, which needs
        // no file download, so nothing is started.
        if (otaLocaleInfo.updateInfoBeforeDownload.getOffset() != 0 && !TextUtils.isEmpty(otaLocaleInfo.updateInfoBeforeDownload.getHeaderKeyValue())){
            OTALogger.INFO("performUpdate -> system using streaming update, no need to download ");
            return;
        }

        OTALogger.INFO("performUpdate -> create download from updateInfoBeforeDownload -> " + packageName);
        // Goes through the auto-download check like a server-driven download.
        doExecuteDownload(otaLocaleInfo.updateInfoBeforeDownload,true);
    }

    /**
     * Firmware-only counterpart of performUpdate; it skips the streaming check.
     */
    public void performFirmwareUpdate(String packageName){
        if (TextUtils.isEmpty(packageName)){
            return;
        }

        // The task must still be pending and be of FIRMWARE type; APP tasks are ignored here.
        OTALocaleInfo otaLocaleInfo = registerMap.get(packageName);
        // firmware need to download from cloud
        if (otaLocaleInfo == null || otaLocaleInfo.updateInfoBeforeDownload == null || !OTA_TYPE_FIRMWARE.equals(otaLocaleInfo.updateInfoBeforeDownload.getOtaInfoType())){
            return;
        }

        OTALogger.INFO("performFirmwareUpdate -> create firmware download from updateInfoBeforeDownload -> " + packageName);
        doExecuteDownload(otaLocaleInfo.updateInfoBeforeDownload,true);
    }

    /**
     * do execute item download task
     *
     * @param sourceInfo packageName
     * @param autoDownload auto download
     */
    private void doExecuteDownload(OtaSourceInfo sourceInfo,boolean autoDownload){

        // Server-driven calls pass true and stop when auto download is disabled; client-driven
        // calls from startFotaAppDownload pass false and proceed.
        if (autoDownload && !OTAPreference.getInstance().isSupportOtaAutoDownload()){
            OTALogger.INFO("[download] doExecuteDownload, Config not auto download!");
            return;
        }

        OTALogger.INFO("[download] doExecuteDownload , target source info { " + sourceInfo.getTaskId() + " , " + sourceInfo.getPackageName() + " }");
        AlipayIoTLogger.e("[download] doExecuteDownload , target source info { " + sourceInfo.getTaskId() + " , " + sourceInfo.getPackageName() + " }");

        // Listeners learn which task is now active before the download manager is consulted.
        processCurrentFotaUpdateInfo(sourceInfo);

        // Reported on every entry, including when an existing download is resumed or re-delivered.
        otaEventDownloading(sourceInfo.getTaskId(),sourceInfo.getPackageName(),sourceInfo.getOldVersion(),sourceInfo.getVersion(),"enter download function");

        // start download task
        DownloadInfo downloadInfo = mDownloadManager.getDownloadById(sourceInfo.getTaskId());
        // Looks up any record for the same package, which may belong to an older task ID.
        DownloadInfo downloadInfoSame = mDownloadManager.getDownloadByTargetId(sourceInfo.getPackageName());

        // No record for this task ID means a fresh download; a record for the same package under
        // another task is deleted first unless flagged NATIVE_APPS_EVENT.
        if (downloadInfo == null){
            AlipayIoTLogger.e(TAG,"download is null need to create new one");
            OTALogger.INFO("[download] target source ota info is new task to download  ");
            if (downloadInfoSame != null && !NATIVE_APPS_EVENT.equals(downloadInfoSame.getFlag())){
                OTALogger.INFO("[download] target source ota info has diff taskId processed");
                if (mDownloadManager.getDownloadDataController() != null){
                    mDownloadManager.getDownloadDataController().delete(downloadInfoSame);
                }
            }

            // Source info carries the task ID used as record ID, the package as target ID, and the
            // digest and diff flag used in verification.
            DownloadInfo createInfo = createDownloadInfo(sourceInfo.getTaskId(),sourceInfo.getPackageName(),sourceInfo.getVersion(),sourceInfo.getDownloadUrl(),sourceInfo.getStorePath(),sourceInfo.getPackageSize(),sourceInfo.getDigest(),sourceInfo.getIsDiffPkg());
            // A null result means the manager was missing or the builder rejected the URL or path;
            // the task is reported failed with event "200" and not retried.
            if (createInfo == null){
                OTALogger.INFO("[download] create download information failed");
                otaEventError("200", sourceInfo.getTaskId(), sourceInfo.getPackageName(), sourceInfo.getOldVersion(), sourceInfo.getVersion(), "create download info failed");
                return;
            }
            mDownloadManager.download(createInfo);
            OTALogger.INFO("[download] Download Manager start download");
        } else {
            OTALogger.INFO("[download] target source ota info has do execute download : " + downloadInfo.getTargetId());

            // A second record for the same package under a different ID is deleted, so one package
            // keeps only this task's record.
            if (downloadInfoSame != null &&  !NATIVE_APPS_EVENT.equals(downloadInfoSame.getFlag()) && !downloadInfoSame.getId().equals(downloadInfo.getId())){
                OTALogger.INFO("downloadInfo original : " + downloadInfoSame.toString());
                if (mDownloadManager.getDownloadDataController() != null){
                    mDownloadManager.getDownloadDataController().delete(downloadInfoSame);
                }
            }

            // Records loaded from the download database may have no listener, and without one this
            // class would get no progress or success callbacks.
            if (downloadInfo.getDownloadListener() == null){
                downloadInfo.setDownloadListener(new OtaDownloadListener());
            }

            // Statuses 0, 1, 2, 3 and 6 resume the download, 5 re-delivers the finished download,
            // and any other status leaves the record as it is.
            int downloadStatus = downloadInfo.getStatus();
            switch (downloadStatus){
                case 1:
                case 2:
                case 3:
                    OTALogger.INFO(" OTA source info { " + sourceInfo.getTaskId() + ", " + sourceInfo.getPackageName() + "}, status is : " + downloadInfo.getStatus());
                    mDownloadManager.resume(downloadInfo);
                    break;
                // The stored record is rewritten with this task's fields before reuse, so success
                // is reported under the current task ID and version.
                case 5:
                    // downloaded
                    OTALogger.INFO(" OTA source info { " + sourceInfo.getTaskId() + ", " + sourceInfo.getPackageName() + "}, has downloaded but not execute !");
                    syncUpdateDownloadInfo(downloadInfo,sourceInfo);
                    // If the finished file has gone missing the download is resumed instead of
                    // reporting success.
                    if (!SdkUtils.isFileExist(downloadInfo.getPath())){
                        OTALogger.INFO(" download info has exist but with out file, try again!");
                        mDownloadManager.resume(downloadInfo);
                        return;
                    }
                    OTALogger.INFO(" download info has exist, callback update !");
                    // Calling the listener directly reruns the normal success path without
                    // downloading again.
                    if (downloadInfo.getDownloadListener() != null){
                        downloadInfo.getDownloadListener().onDownloadSuccess(downloadInfo);
                    }
                    break;
                case 0:
                case 6:
                    OTALogger.INFO(" OTA source info { " + sourceInfo.getTaskId() + " , " + sourceInfo.getPackageName() + " }, status is : " + downloadInfo.getStatus());
                    mDownloadManager.resume(downloadInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when the download manager is missing or the builder throws DownloadException;
     * the caller treats null as a failed task.
     */
    private DownloadInfo createDownloadInfo(String taskId,String packageName ,String version,String downloadUrl,String filePath,long fileSize ,String digest,int isDiffPkg){
        DownloadInfo createInfo = null;
        try {
            if (mDownloadManager != null){
                OTALogger.INFO("[download] create download information , taskId= " + taskId);
                OTALogger.INFO("[download] create download information , packageName= " + packageName);

                // File.getPath normalises the path, for example removing a trailing separator; a
                // null filePath throws NullPointerException, which the DownloadException catch
                // does not cover.
                String path = new File(filePath).getPath();

                createInfo = new DownloadInfo.Builder()
                        .setId(taskId)
                        .setTargetId(packageName)
                        .setVersion(version)
                        .setUrl(downloadUrl)
                        .setPath(path)
                        .setFileSize(fileSize)
                        .setCreateAt(System.currentTimeMillis())
                        .build();
                // Sets verify type 1002 with the task digest; syncUpdateDownloadInfo sets the same
                // pair when reusing a record.
                createInfo.setVerifyType(1002);
                createInfo.setDigest(digest);
                createInfo.setDiffPackage(isDiffPkg);
                createInfo.setDownloadListener(new OtaDownloadListener());
                OTALogger.INFO(" create download info: "+createInfo.toString());
            }
        } catch (DownloadException e){
            // Code 0 is logged as a missing URL and code 1 as a missing path; other codes are not
            // logged, and null is returned in every case.
            if (e.getCode() == 0){
                OTALogger.INFO(" download url is null");
            } else if (e.getCode() == 1){
                OTALogger.INFO(" download path is null");
            }
        }
        return createInfo;
    }

    /**
     * Copies the new task's ID, version, URL, path, size, digest and diff flag onto an existing
     * finished record, keeping one record per package.
     */
    private void syncUpdateDownloadInfo(DownloadInfo downloadInfo,OtaSourceInfo sourceInfo){
        // Nothing is changed when the record belongs to another package.
        if (downloadInfo.getTargetId().equals(sourceInfo.getPackageName())){
            OTALogger.INFO("syncUpdateDownloadInfo target: " +downloadInfo.getTargetId() + " sourceInfo: " + sourceInfo.getPackageName());
            downloadInfo.setId(sourceInfo.getTaskId());
            downloadInfo.setVersion(sourceInfo.getVersion());
            downloadInfo.setUri(sourceInfo.getDownloadUrl());
            downloadInfo.setPath(sourceInfo.getStorePath());
            downloadInfo.setSize(sourceInfo.getPackageSize());
            downloadInfo.setVerifyType(1002);
            downloadInfo.setDigest(sourceInfo.getDigest());
            downloadInfo.setCreateAt(System.currentTimeMillis());
            downloadInfo.setDiffPackage(sourceInfo.getIsDiffPkg());
        }
    }

    /**
     * get extra info of target packageName
     *
     * @param extra extra info of bundle
     * @return "key=value;" joined string of the bundle entries
     */
    private String getExtraInfo(Bundle extra) {
        // Null input yields null, which registerApp stores as the extra text; handleUpdate later
        // turns a null extra into "".
        if(extra == null){
            return null;
        }

        // Entries are joined in key-set order, each ending with ";"; for example {a: "1", b: "2"}
        // can give "a=1;b=2;".
        Set<String> keys = extra.keySet();
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // Bundle.getString gives null for non-string values, which are then written as
            // "key=null;".
            String value = extra.getString(key);
            sb.append(key).append("=").append(value).append(";");
        }
        return sb.toString();
    }

    /**
     * get locale register map info of target packageName
     *
     * @param packageName package name
     * @return {@link OTALocaleInfo} maintain info
     */
    public OTALocaleInfo getOtaUpdateInfo(String packageName){
        // Returns the live entry from registerMap, not a copy; null for an unknown package.
        return registerMap.get(packageName);
    }

    /**
     * Translates an execution state reported back by an app, given as an OTA_EXECUTE_TYPE ordinal,
     * into the matching parent event.
     */
    public void otaExecuteStateUpdate(int state, String taskId, String packageName, String oldVersion, String newVersion, String desc){
        // An empty task ID or package name is ignored, so no event is reported.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(packageName)){
            return;
        }

        // Success removes the finished download record and its file, clears the package from the
        // task snapshots, then reports completion.
        if (OTA_EXECUTE_TYPE.Ota_Execute_Success.ordinal() == state){
            DownloadInfo downloadInfo = mDownloadManager.getDownloadById(taskId);
            // Only a record with status 5 is removed, so an unfinished download for the same task
            // is kept.
            if (downloadInfo != null && downloadInfo.getStatus() == 5){
                mDownloadManager.remove(downloadInfo,true);
            }
            removeFotaUpdateCallbackList(packageName);
            super.otaEventCompleted(taskId,packageName,oldVersion,newVersion,desc);
        } else if(OTA_EXECUTE_TYPE.Ota_Execute_Error.ordinal() == state){
            // Errors are reported with event code "300", separate from the "100" and "200" codes
            // used before and during download.
            super.otaEventError("300",taskId,packageName,oldVersion,newVersion,desc);
        } else if(OTA_EXECUTE_TYPE.Ota_Execute_Running.ordinal() == state){
            super.otaEventSuccess(taskId, packageName, oldVersion, newVersion, desc);
        } else if(OTA_EXECUTE_TYPE.Ota_Execute_Rollback.ordinal() == state){
            super.otaEventReverted(taskId, packageName, oldVersion, newVersion, desc);
        }else if (OTA_EXECUTE_TYPE.Ota_Execute_Downloaded.ordinal() == state){
            super.otaEventDownloaded(taskId, packageName, oldVersion, newVersion, desc);
        }
    }

    /**
     * Listener attached to every download record this class creates or resumes; it mirrors
     * progress into mCurrentDownloadInfo and starts post-download processing on success.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    private class OtaDownloadListener implements DownloadListener{
        @Override
        public void onStart(DownloadInfo downloadInfo) {
            AlipayIoTLogger.d(TAG,"OtaDownload onStart ..... ");
            processCurrentDownloadResult(DownloadResult.OTADownloadState.START,downloadInfo);
        }

        @Override
        public void onWaited(String s, String s1) {
            AlipayIoTLogger.d(TAG,"OtaDownload onWaited ..... ");
        }

        @Override
        public void onPaused(String s, String s1) {
            OTALogger.INFO(" OtaDownload paused .....");
        }

        @Override
        public void onDownloading(DownloadInfo downloadInfo) {
            AlipayIoTLogger.d(TAG,"OtaDownload downloading taskId : " + downloadInfo.getId() + ", packageName: " + downloadInfo.getTargetId() + ", progress: " + downloadInfo.getProgress() + ", size= " + downloadInfo.getSize());
            processCurrentDownloadResult(DownloadResult.OTADownloadState.DOWNLOADING,downloadInfo);
        }

        @Override
        public void onRemoved(String s, String s1) {
            AlipayIoTLogger.d(TAG,"OtaDownload onRemoved ..... ");
        }

        @Override
        public void onDownloadSuccess(DownloadInfo downloadInfo) {
            OTALogger.INFO(" OtaDownload onDownloadSuccess taskId : " + downloadInfo.getId());
            OTALogger.INFO(" OtaDownload onDownloadSuccess targetId : " +downloadInfo.getTargetId());
            // Listeners are notified of success before any registration check, so unregistered
            // packages still produce a SUCCESS state.
            processCurrentDownloadResult(DownloadResult.OTADownloadState.SUCCESS,downloadInfo);
            AlipayIoTLogger.d(TAG,"onDownloadSuccess taskId : " + downloadInfo.getId() + ", targetId: " + downloadInfo.getTargetId());
            // The success is processed further only if the package is registered and still has a
            // pending pre-download task; a repeated callback after doNormalSourceInfoProcess stops
            // here.
            OTALocaleInfo otaLocaleInfo = registerMap.get(downloadInfo.getTargetId());
            if (otaLocaleInfo == null) {
                return;
            }

            if (otaLocaleInfo.updateInfoBeforeDownload == null){
                return;
            }

            // report download completed
            otaEventDownloaded(downloadInfo.getId(),downloadInfo.getTargetId(),otaLocaleInfo.getVersion(),downloadInfo.getVersion(),"download success");

            // package diff verify, fall back to full package process
            if (!doAppPackageDiffVerify(otaLocaleInfo,downloadInfo)){
                // doAppPackageDiffVerify returns false, so every successful download is reported
                // as full data and goes through doNormalSourceInfoProcess.
                PackageDifferManager.getInstance().fullDataReport(otaLocaleInfo.appid,otaLocaleInfo.updateInfoBeforeDownload.getTaskId(),otaLocaleInfo.packageName,"run",0);
                doNormalSourceInfoProcess(otaLocaleInfo,downloadInfo);
            }
        }

        @Override
        public void onDownloadFailed(DownloadInfo downloadInfo) {
            OTALogger.INFO(" OtaDownload onDownloadFailed exception code = " +(downloadInfo.getException() != null ? downloadInfo.getException().getCode() : ""));
            OTALogger.INFO(" OtaDownload onDownloadFailed exception message = " +(downloadInfo.getException() != null ? downloadInfo.getException().getMessage() : ""));
            processCurrentDownloadResult(DownloadResult.OTADownloadState.FAILED, downloadInfo);

            // The failure reaches listeners in every case, but an error event is sent only for a
            // registered package that still has a pending task.
            OTALocaleInfo otaLocaleInfo = getOtaUpdateInfo(downloadInfo.getTargetId());
            if (otaLocaleInfo != null && otaLocaleInfo.updateInfoBeforeDownload != null) {
                // Description text has the form ", code=<code>, desc=<message>", with empty values
                // when the record carries no exception.
                StringBuilder sb = new StringBuilder();
                sb.append(", ");
                sb.append("code=");
                sb.append(downloadInfo.getException()!= null ? downloadInfo.getException().getCode() : "");
                sb.append(", ");
                sb.append("desc=");
                sb.append(downloadInfo.getException() != null ? downloadInfo.getException().getMessage() : "");
                otaEventError("200",downloadInfo.getId(), downloadInfo.getTargetId(), otaLocaleInfo.updateInfoBeforeDownload.getOldVersion(), otaLocaleInfo.updateInfoBeforeDownload.getVersion(),sb.toString());
            }
        }
    }

    /**
     * Copies one download event into the shared result object and posts it to both listener lists.
     */
    private void processCurrentDownloadResult(DownloadResult.OTADownloadState state, DownloadInfo downloadInfo){
        // Locking on this keeps events from different threads from interleaving their field
        // updates; the object handed to the posted runnable is the same one, so a late runnable
        // can send newer values.
        synchronized (this){
            if (mCurrentDownloadInfo == null){
                mCurrentDownloadInfo = new DownloadResult();
            }
            mCurrentDownloadInfo.downloadState = state;
            if (state == DownloadResult.OTADownloadState.FAILED){
                // The result code is set only for failures and is -1 when no exception was
                // recorded; it is not reset on later events.
                mCurrentDownloadInfo.resultCode = ( downloadInfo.getException() != null ? downloadInfo.getException().getCode() : -1 );
            }
            OTALocaleInfo otaLocaleInfo = registerMap.get(downloadInfo.getTargetId());
            if (otaLocaleInfo != null){
                // An unregistered package leaves appId from the previous event, which affects how
                // notifyDownloadStateChanged filters download listeners.
                mCurrentDownloadInfo.appId = otaLocaleInfo.getAppid();
            }
            mCurrentDownloadInfo.version = downloadInfo.getVersion();
            mCurrentDownloadInfo.packageName = downloadInfo.getTargetId();
            mCurrentDownloadInfo.wholeSize = downloadInfo.getSize();
            mCurrentDownloadInfo.percent = downloadInfo.getDownloadPercent();
            mCurrentDownloadInfo.downloaded = downloadInfo.getProgress();
            notifyDownloadStateChanged(mCurrentDownloadInfo);
        }
    }


    /**
     * Rebuilds the snapshot from scratch, keeping only tasks whose package is set and registered,
     * then broadcasts it.
     */
    private void processFotaUpdateInfoList(List<OtaSourceInfo> sourceInfoList){
        mFotaUpdateInfoList.clear();
        for (OtaSourceInfo sourceInfo : sourceInfoList){
            FotaUpdateInfo fotaUpdateInfo = new FotaUpdateInfo();
            fotaUpdateInfo.taskId = sourceInfo.getTaskId();
            String packageName = sourceInfo.getPackageName();
            // Tasks skipped here are still processed, and rejected if unregistered, by
            // handleUpdate.
            if (packageName == null) continue;
            fotaUpdateInfo.packageName = sourceInfo.getPackageName();
            fotaUpdateInfo.version = sourceInfo.getVersion();
            OTALocaleInfo otaLocaleInfo = registerMap.get(packageName);
            if (otaLocaleInfo == null) continue;
            fotaUpdateInfo.appId = otaLocaleInfo.getAppid();
            fotaUpdateInfo.performMode = sourceInfo.getPerformMode();
            fotaUpdateInfo.otaInfoType = sourceInfo.getOtaInfoType();
            fotaUpdateInfo.size = sourceInfo.getPackageSize();

            AlipayIoTLogger.d(TAG," fotaUpdateInfo: "+fotaUpdateInfo.toString());

            mFotaUpdateInfoList.add(fotaUpdateInfo);
        }

        AlipayIoTLogger.d(TAG," mFotaUpdateInfoList: "+mFotaUpdateInfoList.size());
        // Broadcasting is skipped when the filtered list is empty.
        notifyFotaUpdateTriggered();
    }


    /**
     * Forgets a package whose update executed successfully, so later listener registrations are
     * not sent it.
     */
    private void removeFotaUpdateCallbackList(String packageName){
        OTALogger.INFO("removeFotaUpdateCallbackList target: " +packageName);
        // The current task is cleared only if it belongs to this package.
        if (mCurrentFotaUpdateInfo != null && mCurrentFotaUpdateInfo.packageName != null && mCurrentFotaUpdateInfo.packageName.equals(packageName)){
            OTALogger.INFO("removeFotaUpdateCallbackList current: " + mCurrentFotaUpdateInfo.packageName);
            mCurrentFotaUpdateInfo = null;
        }
        // Removing during this loop is allowed because a CopyOnWriteArrayList iterator walks a
        // fixed snapshot; only the first matching entry is removed.
        for (FotaUpdateInfo fotaUpdateInfo :mFotaUpdateInfoList){
            if (packageName.equals(fotaUpdateInfo.packageName)){
                mFotaUpdateInfoList.remove(fotaUpdateInfo);
                break;
            }
        }
    }

    /**
     * Marks the task as the active one and tells listeners; unregistered or package-less tasks are
     * skipped without changing the current task.
     */
    private void processCurrentFotaUpdateInfo(OtaSourceInfo otaSourceInfo){
        String packageName = otaSourceInfo.getPackageName();
        if (packageName == null) return;

        OTALocaleInfo otaLocaleInfo = registerMap.get(packageName);

        if (otaLocaleInfo == null){
            return;
        }

        // The same object is reused across tasks, so earlier notifications may see fields
        // overwritten by a later task.
        if (mCurrentFotaUpdateInfo == null){
            mCurrentFotaUpdateInfo = new FotaUpdateInfo();
        }

        mCurrentFotaUpdateInfo.taskId = otaSourceInfo.getTaskId();
        mCurrentFotaUpdateInfo.appId = otaLocaleInfo.getAppid();
        mCurrentFotaUpdateInfo.packageName = otaSourceInfo.getPackageName();
        mCurrentFotaUpdateInfo.version = otaSourceInfo.getVersion();
        mCurrentFotaUpdateInfo.performMode = otaSourceInfo.getPerformMode();
        mCurrentFotaUpdateInfo.otaInfoType = otaSourceInfo.getOtaInfoType();
        mCurrentFotaUpdateInfo.size = otaSourceInfo.getPackageSize();

        notifyFotaUpdateChanged(mCurrentFotaUpdateInfo);
    }


    /**
     * start download task with packageName
     *
     * @param appId applicationId
     * @param packageName packageName
     *
     * @return integer result code , 0 succeed , -1 param error or auto download enabled , -2 source info null
     */
    public int startFotaAppDownload(String appId , String packageName){

        // Returns -1 for empty arguments, when auto download is enabled, or for an unregistered
        // package; -2 when no task is pending; 0 once the download was requested.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageName)){
            return -1;
        }

        // Client-started downloads are allowed only when automatic download is off, the reverse of
        // the server-driven check in doExecuteDownload.
        if (OTAPreference.getInstance().isSupportOtaAutoDownload() == true){
            return -1;
        }

        OTALocaleInfo otaLocaleInfo = registerMap.get(packageName);
        if (otaLocaleInfo == null){
            return -1;
        }

        OTALogger.INFO(" start download application: "+ appId);

        if (otaLocaleInfo.updateInfoBeforeDownload == null){
            return -2;
        }

        OTALogger.INFO("startFotaAppDownload -> create download from client -> " + packageName);
        // Passing false bypasses the auto-download preference check inside doExecuteDownload.
        doExecuteDownload(otaLocaleInfo.updateInfoBeforeDownload,false);

        return 0;
    }

    /**
     * Registers the listener under its package name and replays the current state to it alone,
     * posted on mHander.
     */
    public void registerOtaProcessNotification(String packageName,IFOTAUpdateInfoListener listener){
        AlipayIoTLogger.e(TAG,"binder registerOtaProcessNotification");
        mFotaUpdateCallback.register(listener,packageName);

        // A late listener receives the existing snapshot and active task; with neither present it
        // waits for the next broadcast.
        if (!mFotaUpdateInfoList.isEmpty()){

            //callback OTA update info to application
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onFotaUpdateInfoTrigger(mFotaUpdateInfoList);
                    } catch (Exception e) {
                        AlipayIoTLogger.e(TAG,"registerOtaProcessNotification exception");
                    }
                }
            });
        }

        if (mCurrentFotaUpdateInfo != null){
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onOtaUpdateChanged(mCurrentFotaUpdateInfo);
                    } catch (Exception e) {
                        AlipayIoTLogger.e(TAG,"registerOtaProcessNotification exception");
                    }
                }
            });
        }
    }

    /**
     * Removes the first listener whose cookie equals the package; other listeners for the same
     * package stay registered.
     */
    public void unregisterOtaProcessNotification(String packageName){
        // beginBroadcast is needed to read cookies by index, and it must be paired with
        // finishBroadcast on every path, which the single exit keeps.
        mFotaUpdateCallback.beginBroadcast();
        int i = 0;
        for (; i < mFotaUpdateCallback.getRegisteredCallbackCount(); i++) {
            String name = (String) mFotaUpdateCallback.getBroadcastCookie(i);
            if (name.equals(packageName)) {
                break;
            }
        }
        // When no cookie matched, i equals the count and nothing is unregistered.
        if (i < mFotaUpdateCallback.getRegisteredCallbackCount()) {
            mFotaUpdateCallback.unregister(mFotaUpdateCallback.getBroadcastItem(i));
        }
        mFotaUpdateCallback.finishBroadcast();
    }

    /**
     * Returns 0 in every case; the package also indexes mFotaDownloadMap, so a second registration
     * for the same package replaces the stored appId.
     */
    public int registerOtaDownloadListener(String appId,String packageName,IDownloadStateListener listener){
        AlipayIoTLogger.e(TAG,"binder registerOtaDownloadListener");
        mFotaDownloadCallbackList.register(listener,packageName);
        mFotaDownloadMap.put(packageName,appId);

        if (mCurrentDownloadInfo == null){
            return 0;
        }

        // The latest download state is replayed only when it belongs to the same appId.
        if (mCurrentDownloadInfo.appId.equals(appId)){
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onDownloadStateChanged(mCurrentDownloadInfo);
                    } catch (Exception e) {
                        AlipayIoTLogger.e(TAG,"registerOtaDownloadListener exception");
                    }
                }
            });
        }
        return 0;
    }

    /**
     * Returns 0 whether or not a listener was removed; the appId mapping is dropped only when one
     * was.
     */
    public int unregisterOtaDownloadListener(String appId,String packageName){
        mFotaDownloadCallbackList.beginBroadcast();
        int i = 0;
        for (; i < mFotaDownloadCallbackList.getRegisteredCallbackCount(); i++) {
            String name = (String) mFotaDownloadCallbackList.getBroadcastCookie(i);
            if (name.equals(packageName)) {
                break;
            }
        }
        if (i < mFotaDownloadCallbackList.getRegisteredCallbackCount()) {
            mFotaDownloadCallbackList.unregister(mFotaDownloadCallbackList.getBroadcastItem(i));
            mFotaDownloadMap.remove(packageName);
        }
        mFotaDownloadCallbackList.finishBroadcast();
        return 0;
    }

    /**
     * Sends the whole snapshot list to every update listener; nothing is posted when the list is
     * empty.
     */
    public void notifyFotaUpdateTriggered(){
        AlipayIoTLogger.e(TAG,"binder notifyFotaUpdateTriggered");
        if (mFotaUpdateInfoList.isEmpty()){
            return;
        }
        AlipayIoTLogger.e(TAG,"binder notifyFotaUpdateTriggered, without empty!");

        //callback OTA update info to application
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // beginBroadcast returns the listener count, and the loop walks from the last
                // index down to 0; a listener that throws is logged and the rest still run.
                int i = mFotaUpdateCallback.beginBroadcast();
                while (i > 0) {
                    i--;
                    try {
                        mFotaUpdateCallback.getBroadcastItem(i).onFotaUpdateInfoTrigger(mFotaUpdateInfoList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mFotaUpdateCallback.finishBroadcast();
            }
        });

    }

    /**
     * A null task is ignored; otherwise every update listener receives it on mHander.
     */
    public void notifyFotaUpdateChanged(final FotaUpdateInfo fotaUpdateInfo){
        if (fotaUpdateInfo == null){
            return;
        }
        AlipayIoTLogger.e(TAG,"binder notifyFotaUpdateChanged, fotaUpdateInfo: "+fotaUpdateInfo.toString());

        //callback OTA update info to application
        mHander.post(new Runnable() {
            @Override
            public void run() {
                int i = mFotaUpdateCallback.beginBroadcast();
                while (i > 0) {
                    i--;
                    try {
                        mFotaUpdateCallback.getBroadcastItem(i).onOtaUpdateChanged(fotaUpdateInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mFotaUpdateCallback.finishBroadcast();
            }
        });

    }

    /**
     * Every update listener receives every download state, while download listeners receive only
     * states whose appId matches the one they registered with.
     */
    public void notifyDownloadStateChanged(final DownloadResult downloadResult){
        AlipayIoTLogger.e(TAG," binder notifyDownloadStateChanged, downloadResult: "+downloadResult.toString());
        mHander.post(new Runnable() {
            @Override
            public void run() {
                int i = mFotaUpdateCallback.beginBroadcast();
                AlipayIoTLogger.e("callback list i: " + i);
                while (i > 0) {
                    i--;
                    try {
                        mFotaUpdateCallback.getBroadcastItem(i).onDownloadStateChanged(downloadResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mFotaUpdateCallback.finishBroadcast();

                // The first broadcast is finished before the second starts, so the two lists are
                // never mid-broadcast together.
                i = mFotaDownloadCallbackList.beginBroadcast();
                while (i > 0) {
                    i--;
                    try {
                        String package_ = (String) mFotaDownloadCallbackList.getBroadcastCookie(i);
                        String appId = mFotaDownloadMap.get(package_);
                        // A package with no recorded appId, or one mapped to another app, gets no
                        // call.
                        if (!TextUtils.isEmpty(appId) && appId.equals(downloadResult.appId)){
                            mFotaDownloadCallbackList.getBroadcastItem(i).onDownloadStateChanged(downloadResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mFotaDownloadCallbackList.finishBroadcast();
            }
        });
    }


    /**
     * The true argument also reports changes to URIs below APP_CENTER_URL.
     */
    private void registerAppInstallTimeObserver(){
        ContentResolver contentResolver = mContext.getContentResolver();
        contentResolver.registerContentObserver(Uri.parse(APP_CENTER_URL), true, contentObserver);
    }

    private void unregisterInstallTimeObserver(){
        ContentResolver contentResolver = mContext.getContentResolver();
        contentResolver.unregisterContentObserver(contentObserver);
    }

    /**
     * Runs on the main looper; on each provider change it refreshes the policy's execute time, and
     * reads the start/end window only to log whether now falls inside it.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            OTALogger.INFO("[Policy-Time] setting content changed");
            AlipayIoTLogger.d(TAG," setting content changed ");
            OTAPolicyFactory.getOtaExecutePolicy(mContext,1).setExecuteTime(getDeviceConfigInstallTime());
            String startTime = getDeviceConfigStartTime();
            String endTime = getDeviceConfigEndTime();
            boolean state = isInTimeConfigScope(startTime,endTime);

            AlipayIoTLogger.d(TAG," setting starTime: " + startTime + ", endTime: " + endTime +", state: "+state);
            OTALogger.INFO("[Policy-Time] setting starTime: " + startTime + ", endTime: " + endTime +", state: "+state);
        }
    };

    /**
     * Returns the first column of the first row for the INSTALL_TIME selection, or "" when the
     * cursor is null or empty; any Throwable is swallowed and the value read so far is returned.
     */
    private String getDeviceConfigInstallTime(){
        String code = "";
        try {
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(Uri.parse(APP_CENTER_URL), null, "INSTALL_TIME", null, null);
            if(null != cursor){
                if(cursor.moveToFirst()){
                    // Data实际在第一行
                    code = cursor.getString(0);
                }
                cursor.close();
            }
            OTALogger.INFO("[Policy-Time] install time " + code);
            if (TextUtils.isEmpty(code)){
                return "";
            }
        } catch (Throwable e) {
        }
        return code;
    }

    /**
     * Same query shape as getDeviceConfigInstallTime, on the start_time URI with the START_TIME
     * selection.
     */
    private String getDeviceConfigStartTime(){
        String code = "";
        try {
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(Uri.parse("content://com.alipay.iot.appcenter/start_time"), null, "START_TIME", null, null);
            if(null != cursor){
                if(cursor.moveToFirst()){
                    // Data实际在第一行
                    code = cursor.getString(0);
                }
                cursor.close();
            }
            OTALogger.INFO("[Policy-Time] start time " + code);
            if (TextUtils.isEmpty(code)){
                return "";
            }
        } catch (Throwable e) {
        }
        return code;
    }

    /**
     * Same query shape as getDeviceConfigInstallTime, on the end_time URI with the END_TIME
     * selection.
     */
    private String getDeviceConfigEndTime(){
        String code = "";
        try {
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(Uri.parse("content://com.alipay.iot.appcenter/end_time"), null, "END_TIME", null, null);
            if(null != cursor){
                if(cursor.moveToFirst()){
                    // Data实际在第一行
                    code = cursor.getString(0);
                }
                cursor.close();
            }
            OTALogger.INFO("[Policy-Time] end time " + code);
            if (TextUtils.isEmpty(code)){
                return "";
            }
        } catch (Throwable e) {
        }
        return code;
    }

    /**
     * Both bounds must be present, and both are exclusive: with start "1000" and end "2000", a
     * current time of 1500 gives true and 2000 gives false.
     */
    private boolean isInTimeConfigScope(String startTime,String endTime){
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            long size = System.currentTimeMillis();
            // Non-numeric bounds throw NumberFormatException to the caller, as nothing here
            // catches it.
            return (size > Long.parseLong(startTime) && size < Long.parseLong(endTime));
        }
        return false;
    }

    /**
     * States are matched by ordinal() in otaExecuteStateUpdate, so reordering or inserting
     * constants changes the integer each state means to callers.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota",ExportJarName="unknown",Level="base-component",Product="IoTSDK-Component")
    public enum OTA_EXECUTE_TYPE {
        /**
         * Ordinal 0 matches no branch in otaExecuteStateUpdate, so it reports nothing.
         */
        Ota_Execute_Noop,
        Ota_Execute_Success,
        Ota_Execute_Running,
        Ota_Execute_Rollback,
        Ota_Execute_Error,
        Ota_Execute_Downloaded;
    }

    /**
     * <pre>
     *     ota locale info maintain to sdk
     * </pre>
     */
    @MpaasClassInfo(BundleName ="iotsdk-component-fota", ExportJarName ="unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static class OTALocaleInfo {
        /**
         * Used to link download results and task snapshots to an app, and as the search key in
         * unregisterApp.
         */
        private String appid;
        private String packageName;
        private String version;

        /**
         * Called with the stage-0 task when notification is enabled and with the stage-1 task
         * after download.
         */
        private OTAHandler handler;
        /**
         * Post-download task, set in doNormalSourceInfoProcess and read by handleExecute when the
         * policy fires.
         */
        private UpdateInfo updateInfo;
        /**
         * Server task waiting to be downloaded; set in handleUpdate and cleared once the download
         * has succeeded.
         */
        private OtaSourceInfo updateInfoBeforeDownload;

        /**
         * Flattened extra text from registration, copied into each UpdateInfo and replaced by ""
         * when null.
         */
        private String extra;

        /**
         * Local copy of the auto-update flag; handleUpdate decides using the parent's flag
         * instead.
         */
        private boolean autoUpdate;
        /**
         * Set only by registerAppForceOverride; while true, registerApp does not overwrite this
         * entry.
         */
        private boolean isLocale;

        /**
         * Private, but reachable from the enclosing class, which is the only place entries are
         * created.
         */
        private OTALocaleInfo(String appid, String packageName, String version, String extra, boolean autoUpdate, OTAHandler hanlder) {
            this.appid = appid;
            this.packageName = packageName;
            this.version = version;
            this.extra = extra;
            this.autoUpdate = autoUpdate;
            this.handler = hanlder;
        }

        public String getAppid() {
            return appid;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersion() {
            return version;
        }

        public UpdateInfo getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(UpdateInfo updateInfo) {
            this.updateInfo = updateInfo;
        }

        public boolean isAutoUpdate() {
            return autoUpdate;
        }

        public void setAutoUpdate(boolean autoUpdate) {
            this.autoUpdate = autoUpdate;
        }

        public boolean isLocale() {
            return isLocale;
        }

        public void setLocale(boolean locale) {
            isLocale = locale;
        }
    }

}
