/*
 * Runs the SDK as a sticky Android bound service. onCreate sets fixed version properties, creates
 * and initializes SdkServiceManager, loads the bundle through SdkBundleInvoker and registers
 * itself as its listener, then starts SDK initialization on a daemon thread. On success it starts
 * security sync, registers the IoHub bundle with the FOTA service and starts the command service.
 * On failure it schedules a teardown and up to three retries on a main-thread handler. Bound
 * clients get IMyBinderPoolImpl, which hands out binders by domain number or by name. The loaded
 * bundle version arrives through onBundleInvokeResult, and the OTA handler saves the upgrade
 * target version; both go into SdkSettingPreferences, and the next registration compares them to
 * report a finished upgrade.
 */
package com.alipay.iot.sdk.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.master.updater.bean.OTAExecuteLog;
import com.alipay.iot.sdk.core.bundleapi.IoHubBundleUtils;
import com.alipay.iot.sdk.core.bundleapi.SdkBundleInvoker;
import com.alipay.iot.sdk.core.settings.SdkSettingPreferences;
import com.alipay.iot.service.AlipayIoTService;
import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.sdkmgr.SdkInitialCallback;
import com.alipay.iot.service.security.SecSyncService;
import com.alipay.iotsdk.base.command.api.SdkCommandService;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.component.dist.api.DistServiceAPI;
import com.alipay.iotsdk.component.fota.api.FotaServiceAPI;
import com.alipay.iotsdk.component.fota.api.OTAHandler;
import com.alipay.iotsdk.component.fota.api.bean.UpdateInfo;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.generalApi.GeneralAPIImpl;

import java.io.File;

public class SdkService extends AlipayIoTService implements SdkBundleInvoker.BundleInvokerListener {

    private final static String TAG = "SdkService";

    /**
     * Started at the end of every initSDKManager run, so each retry calls start again.
     */
    private MdapHeartbeat mdapHeartbeat = new MdapHeartbeat();

    /**
     * Bound to the main looper, so teardown and retry runnables run on the main thread, even
     * though the first initialization runs on a background thread.
     */
    private Handler mHandler;
    /**
     * Checked before it is incremented: failures with values 0, 1 and 2 schedule a retry and the
     * fourth failure does not. That allows four attempts in total. It is never reset.
     */
    private int mServiceRetry = 0;

    private static final String IOT_UNISDK_APPID = "IoTUniSDK_G";
    private static final String General_Serive_Name = "general";
    private static final String ACTION_TYPE = "action_type";
    private static final String ACTION_NAME = "action_name";
    private static final String OTA_EXECUTE_TYPE_UPDATE = "300";

    private static final String ALIPAY_SYSTEM_EFUSE_DISENABLED = "0";
    private static final String ALIPAY_SYSTEM_EFUSE_UNKNOWN = "2";

    private static final int SLEEP_INTERVAL = 100;
    private static final long INSTALL_TIME_OUT = 3500;
    private static final long INIT_TIME_OUT = 90000;

    /**
     * Returns true only when the manager exists and the active network is connected or connecting;
     * an exception from the lookup is printed and treated as no network.
     */
    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = null;
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logVersion();
        initAppInfoContext();
        // The manager must be created and initialized here, because initSDKManager,
        // registerBundleOta and the binder queries all go through getInstance.
        SdkServiceManager.createInstance(getApplicationContext());
        SdkServiceManager.getInstance().init();
        SdkBundleInvoker.getInstance(getApplicationContext()).loadBundleExecute();
        SdkSettingPreferences.getInstance(getApplicationContext());
        SdkBundleInvoker.getInstance().setBundleInvokerListener(this);

        mHandler = new Handler(Looper.getMainLooper());

        // Initialization runs off the main thread; as a daemon thread it does not keep the process
        // alive.
        Thread initSdkThread = new Thread(){
            @Override
            public void run() {
                initSDKManager();
            }
        };
        initSdkThread.setDaemon(true);
        initSdkThread.start();
    }

    private void logVersion() {
        String pkgName = getPackageName();
        StringBuilder sb = new StringBuilder();
        sb.append("IoTServiceVersionDump: ").append(pkgName);
        // Any lookup failure is ignored, and the log line then holds only the package name.
        try {
            PackageInfo inf = getPackageManager().getPackageInfo(pkgName, 0);
            sb.append(", ").append(inf.versionName).append('-').append(inf.versionCode);
        } catch (Exception e) {
        }
        String info = sb.toString();
        AlipayIoTLogger.d(TAG, info);
    }

    private void initAppInfoContext() {
        final String TAG = "SdkService";
        Log.d(TAG, "initAppInfoContext start");
        AppInfo.createInstance(getApplicationContext());
        AppInfo appInfo = AppInfo.getInstance(getApplicationContext());
        // Version name, SDK version and version code are fixed values here, not read from the
        // installed package.
        appInfo.setVersionName("1.10.1.116");
        appInfo.setSdkVersion("1.10.1.116");
        appInfo.setVersionCode(Long.parseLong("311001909"));
        appInfo.setProperty("property_key_build_type", "release");
        appInfo.setProperty("property_key_sdk_type", "SIMPLE");
        appInfo.setProperty("property_key_sdk_version", "1.10.1.116");
        appInfo.setProperty("property_key_sdk_version_code", "311001909");
        Log.d(TAG, "initAppInfoContext end : appInfo = " + (appInfo != null ? appInfo.getVersionName() + "." + appInfo.getVersionCode() : "null"));
        Log.d(TAG, "initAppInfoContext end : appInfo context = " + (appInfo.getContext() != null ? appInfo.getContext() : "null"));
    }

    @Override
    protected void transferOTAExecuteLogImpl(OTAExecuteLog otaExecuteLog) {
        AlipayIoTLogger.d(TAG, "transferOTAExecuteLogImpl " + otaExecuteLog.pkgName);
        Logger.i(TAG, "transferOTAExecuteLogImpl " + otaExecuteLog.pkgName);
    }

    @Override
    protected boolean serviceInitSuccessImpl() {
        // Initialization counts as successful only when isOnline returns exactly 1.
        int isOnline = SdkServiceManager.getInstance().getSdkInitialService().isOnline();
        AlipayIoTLogger.d(TAG, "serviceInitSuccessImpl sdk is online = %d", isOnline);
        Logger.i(TAG, "serviceInitSuccessImpl sdk is online = " + isOnline);
        return isOnline == 1;
    }

    @Override
    protected boolean shouldInstallOTANowImpl(String pkgName, String version) {
        AlipayIoTLogger.d(TAG, "shouldInstallOTANowImpl %s %s", pkgName, version);
        Logger.i(TAG, "shouldInstallOTANowImpl " + pkgName + version);
        // Approves installing immediately for every package and version.
        return true;
    }


    /**
     * 初始化SDK的各个组件
     */
    private void initSDKManager() {
        SdkServiceManager.getInstance().initSdk(new SdkInitialCallback() {
            @Override
            public void InitComplete(boolean initSuccess) {
                Log.e(TAG, " InitComplete............. " + initSuccess);
                if (initSuccess) {
                    SecSyncService.start();
                    // 设置Fota升级
                    registerBundleOta();
                    SdkCommandService service = SdkServiceManager.getInstance().getService(SdkCommandService.class);
                    if (service != null) {
                        service.start();
                    }
                } else {
                    // Teardown is posted at 3000 ms and the retry at 5000 ms, so uninitSdk runs
                    // before the next initSdk call.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AlipayIoTLogger.e(TAG, "Unit the sdk manager instance begin");
                            SdkServiceManager.getInstance().uninitSdk();
                            AlipayIoTLogger.e(TAG, "Unit the sdk manager instance end");
                        }
                    }, 3000);

                    if (mServiceRetry++ < 3) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AlipayIoTLogger.e(TAG, "InitComplete retry");
                                initSDKManager();
                            }
                        }, 5 * 1000);
                    }
                }
            }
        });

        // Called on every pass through initSDKManager, including each retry.
        SdkServiceManager.getInstance().runRpcServer();
        mdapHeartbeat.start(getApplicationContext());
    }

    /**
     * One binder instance is shared by every client that binds.
     */
    private Binder iotBinder = new IMyBinderPoolImpl();

    @Override
    public IBinder onBind(Intent intent) {
        return iotBinder;
    }


    public class IMyBinderPoolImpl  extends ServiceImpl {

        @Override
        public IBinder queryBinder(final int domain) throws RemoteException {
            IBinder iBinder = null;
            // 1000: APPDIST 业务域
            if (domain == 1000) {
                AlipayIoTLogger.d(TAG, "queryBinder APPDIST ");
                DistServiceAPI distServiceAPI = SdkServiceManager.getInstance().getService(DistServiceAPI.class);
                if(distServiceAPI!=null){
                    iBinder = distServiceAPI.getDistributionObject();
                }
            }
            return iBinder;
        }

        @Override
        public IBinder queryBinderByName(String serviceName) throws RemoteException {
            if(TextUtils.isEmpty(serviceName)) {
                return null;
            }
            // Only the name "general" is served; empty or other names return null.
            if (General_Serive_Name.equals(serviceName)) {
                 return (GeneralAPIImpl) SdkServiceManager.getInstance().getGeneralAPI();
            }
            return null;
        }
    }

    /**
     * 设置Fota升级
     */
    private void registerBundleOta(){
        AlipayIoTLogger.d(TAG, "registerBundleOta bundleVersion = " + SdkBundleInvoker.getLoadedBundleVersion());

        // Stops early when the manager or the FOTA service is not available, so no OTA handler is
        // registered on that pass.
        if(SdkServiceManager.getInstance()==null){
            IoTLogger.i(TAG, "SdkService Framework Not Ready");
            return;
        }

        FotaServiceAPI fotaService = SdkServiceManager.getInstance().getService(FotaServiceAPI.class);
        if(fotaService == null) {
            IoTLogger.i(TAG, "FotaService Not Ready");
            return;
        }

        final String bundleVersion = SdkSettingPreferences.getInstance(getApplicationContext()).get("iohub_bundle_version", "");
        final String bundleVersionNew = SdkSettingPreferences.getInstance(getApplicationContext()).get("iohub_bundle_upgrade_version", "");

        AlipayIoTLogger.d(TAG, "registerBundleOta bundleVersion check : " + bundleVersion+" targetVersion = "+bundleVersionNew);
        // 当前加载版本与升级目标版本一致时,通知OTA 升级成功
        if(!TextUtils.isEmpty(bundleVersion) && bundleVersion.equals(bundleVersionNew)) {
            fotaService.setOtaReportContext(1, SdkSettingPreferences.getInstance(getApplicationContext()).get("iohub_bundle_ota_taskid", ""), "com.alipay.iotsdk.component.iohub", bundleVersion,bundleVersionNew, "bundle upgrade success");
        }

        // 注意：OTA package将会被拉取到该路径下
        final String bundlePlugInDir = IoHubBundleUtils.getPluginsDir(getApplicationContext()).getAbsolutePath();
        // 向FotaService注册
        fotaService.registerApp("SDK_Bundle_IoHub", "com.alipay.iotsdk.component.iohub", SdkBundleInvoker.getLoadedBundleVersion(), "", bundlePlugInDir, new OTAHandler() {
            @Override
            public void handleUpdate(UpdateInfo update) {
                AlipayIoTLogger.d(TAG, "receive bundle update: update.name = " + update.getPackageName() +" update.version = "+update.getVersion()+" update.store"+ update.getStorePath());
                IoTLogger.i(TAG, "receive service update, update.name = " + update.getPackageName() + " update.version = " + update.getVersion());

                // For example, update version "1.2.3" gives the file name
                // "iotsdk-component-iohub-1.2.3.jar".
                String bundleNewName = "iotsdk-component-iohub-"+update.getVersion()+".jar"; // 新的版本名称
                // The task id is saved before the rename so a later success report can quote it.
                // The target version is saved only when the rename succeeds, so a failed rename
                // never leads to a success report.
                SdkSettingPreferences.getInstance().put("iohub_bundle_ota_taskid", update.getTaskId());
                boolean isRenameTo = IoHubBundleUtils.renameTo(bundlePlugInDir, update.getStorePath(), bundleNewName);
                // 熔丝在iot sdk中不进行检查
                if (isRenameTo) {
                    SdkSettingPreferences.getInstance().put("iohub_bundle_upgrade_version", update.getVersion());
                }
            }
        });
    }

    /**
     * Deletes only regular files; missing paths and directories are left alone.
     */
    private void delFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    @Override
    public void onBundleInvokeResult(String result) {
        AlipayIoTLogger.d(TAG, "onBundleInvokeResult %s", result);
        IoTLogger.i(TAG, "onBundleInvokeResult " + result);
        // Stored under the key that registerBundleOta compares with the saved upgrade target.
        SdkSettingPreferences.getInstance().put("iohub_bundle_version", result);
    }

    private void configAppUpgrading(boolean ongoing) {
        // Writes "true" or "false" as the property value.
        SystemTools.setSystemProperty("sys.alipay.iot.app_ota", String.valueOf(ongoing));
    }

    @Override
    protected String getActionName()
    {
        return "com.alipay.iot.service";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is ignored.
        return START_STICKY;
    }

}
