/*
 * Manages the SDK's start-up and its local services. The constructor hands the context, the error
 * provider and shared preferences to IotSDKGlobal and IoTInitAPI. init() registers the network,
 * APDID and security adapters and a device bridge. initSdk() persists each state change and, on
 * successful start, loads service metadata and creates non-lazy services in ascending priority.
 * Created services live in mServices keyed by interface name, while lazy ones wait in
 * mLazyServices until the first getService builds them under mServiceLock. The remaining helpers
 * report package, install-path and efuse data through Coll and drive the efuse security button in
 * the SDK window.
 */
package com.alipay.iotsdk.main.framework.biz;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.service.coll.Coll;
import com.alipay.iot.service.coll.CollectionAPI;
import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.sdkmgr.ISdkInitStatusChanged;
import com.alipay.iot.service.sdkmgr.SdkInitialCallback;
import com.alipay.iot.service.sdkmgr.SdkMgrState;
import com.alipay.iot.service.sdkmgr.SdkUninitialCallback;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.PropertiesUtil;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.main.device.api.DeviceManager;
import com.alipay.iotsdk.main.device.api.window.SdkWindow;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.iotsdk.main.framework.adapter.ApdidFrameworkAdapter;
import com.alipay.iotsdk.main.framework.adapter.NetworkFrameworkAdapter;
import com.alipay.iotsdk.main.framework.adapter.SecurityFrameworkAdapter;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.adapter.IApdidBundleAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.INetworkBundleAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.ISecurityBundleAdapter;
import com.alipay.iotsdk.main.framework.api.general.GeneralAPI;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.api.sdkinit.SdkInitialService;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.iotsdk.main.framework.device.SdkFrameworkDevice;
import com.alipay.iotsdk.main.framework.errorcenter.ErrorContentProvider;
import com.alipay.iotsdk.main.framework.generalApi.GeneralAPIImpl;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.iotsdk.main.secure.api.SecureAPI;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SdkServiceManagerImpl extends SdkServiceManager {

    private static final String TAG = "SdkServiceManagerImpl";

    /**
     * Values of the ro.alipay.iot.efuse.enabled property: "2" is also the default used when the
     * property is unset, so an unset property reads as unknown, and "0" reads as disabled.
     */
    private static final String ALIPAY_SYSTEM_EFUSE_UNKNOWN = "2";
    private static final String ALIPAY_SYSTEM_EFUSE_DISENABLED = "0";
    /**
     * Preference key under which the name of the latest SdkMgrState is written on every status
     * change.
     */
    private static final String KEY_SDK_STATUS = "SDK_STATUS";

    /**
     * Guards the check-then-create sequence in loadAndCreateService and the lazy removal in
     * getService, so two threads cannot both instantiate the same interface.
     */
    private Object mServiceLock = new Object();

    /**
     * Filled by MetaDataProcess in loadMetaInfo and then used as the source for the service
     * descriptions.
     */
    private List<MetaInfo> mMetaInfoList = new ArrayList<MetaInfo>();
    /**
     * Created services keyed by interface name; an entry is added only after create(this) returns
     * without throwing.
     */
    private ConcurrentHashMap<String, LocalService> mServices = new ConcurrentHashMap<>();
    /**
     * Lazy descriptions keyed by name; getService removes an entry before creating it, so each one
     * is taken from here at most once.
     */
    private ConcurrentHashMap<String, ServiceDescription> mLazyServices = new ConcurrentHashMap<>();

    private Context mContext = null;
    private SdkInitialService sdkInitialService;
    private GeneralAPI sdkGeneralAPI;
    private ErrorContentProvider errorContentProvider;//对外错误日志提供者
    /**
     * volatile so that the write made in the status callback is visible to other threads.
     */
    private volatile SdkMgrState mState = SdkMgrState.Stopped;//初始化 SDK 状态
    private SharedPreferences mSdkSharedPreference;

    /**
     * Runs on the main looper when the efuse_verifier_enable secure setting changes, then posts to
     * the main UI handler to re-read the setting and refresh the security button.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.i(TAG, "setting content changed");
            AppInfo.getInstance().getMainUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    efuseStateHandleShowUp(getSecurityState());
                }
            });
        }
    };
    private SdkWindow mSdkWindow;

    /**
     * IotSDKGlobal receives the context before its instance is created, and IoTInitAPI is first
     * fetched with the context; every no-argument getInstance call in this class comes after this
     * one.
     */
    public SdkServiceManagerImpl(Context applicationContext) {
        Log.e(TAG, "construct");
        mContext = applicationContext;
        sdkInitialService = new SdkInitialServiceImpl();
        sdkGeneralAPI = new GeneralAPIImpl();
        errorContentProvider = new ErrorContentProvider();
        IotSDKGlobal.setContext(mContext);
        IotSDKGlobal.getInstance();
        // The preferences are opened through AppInfo's context rather than the constructor
        // argument, and they hold the state written in initSdk.
        mSdkSharedPreference = AppInfo.getInstance().getContext().getSharedPreferences("com.alipay.iot.service",Context.MODE_PRIVATE);
        IoTInitAPI.getInstance(applicationContext);
        IoTInitAPI.getInstance().setErrorContentProviderBundle(errorContentProvider);
    }


    @Override
    public void init() {
        Log.e(TAG, "init");
        //网络对象初始化
        BioNetworkService.getInstance().initial();
        // Each adapter is registered right after its backing API is initialised: network after
        // BioNetworkService, then APDID and security after SecureAPI.
        IoTInitAPI.getInstance().setNetworkAdapterImpl(NetworkFrameworkAdapter.getInstance());
        SecureAPI.getInstance().initial();
        IoTInitAPI.getInstance().setApdidAdapterImpl(ApdidFrameworkAdapter.getInstance());
        IoTInitAPI.getInstance().setSecurityAdapterImpl(SecurityFrameworkAdapter.getInstance());
        SdkFrameworkDevice sdkFrameworkDevice = new SdkFrameworkDevice();
        // Passes a fresh SdkFrameworkDevice to the SDK manager's syncDeviceManager.
        IoTInitAPI.getInstance().getSdkMgrAPI().syncDeviceManager(sdkFrameworkDevice);
    }

    //初始化 SDK
    @Override
    public boolean initSdk(SdkInitialCallback sdkInitialCallback) {
        // The return value is always true; success or failure reaches the caller only through
        // sdkInitialCallback.
        Log.e(TAG, "initSdk");
        //1、注册状态变化监听
        IoTInitAPI.getInstance().getSdkMgrAPI().registerStatusChangedListener(new ISdkInitStatusChanged() {
            @Override
            public void onStatusChanged(SdkMgrState sdkMgrState) {
                Log.d(TAG, " IoTSDK init status changed: " + sdkMgrState);
                // Each change updates mState and stores its enum name under KEY_SDK_STATUS with
                // apply(), which writes to disk asynchronously.
                mState = sdkMgrState;
                //存储最新的 IoTSDKService 状态
                if (mSdkSharedPreference != null) {
                    //async apply
                    mSdkSharedPreference.edit().putString(KEY_SDK_STATUS, sdkMgrState.name()).apply();
                }
            }
        });
        //2、初始化 SDK
        IoTInitAPI.getInstance().getSdkMgrAPI().initSdk(new SdkInitialCallback() {
            @Override
            public void InitComplete(boolean isSucc) {
                Log.e(TAG, " initSdk main complete: " + isSucc);
                IoTLogger.i(TAG, " initSdk main complete: " + isSucc);
                // Service loading and the MQTT observers run only on success. The caller's
                // callback runs in both cases, after that setup, and is skipped when null.
                if (isSucc) {
                    //SDK 初始化成功后，初始化全局 Service 对象(业务如果需要依赖全局 Service ，必须在 SDK 初始化之后才能使用)
                    loadMetaInfo(mContext);
                    BioNetworkService.getInstance().observerMqttConnectState();
                    BioNetworkService.getInstance().observerMqttAckStatus();
                }
                IoTLogger.i(TAG, " initSdk component service complete: " + isSucc);
                if(sdkInitialCallback != null){
                    sdkInitialCallback.InitComplete(isSucc);
                }
            }
        });
        // Records the network environment as a persist.sys property right after the init request
        // is made, whatever its outcome.
        SystemTools.setSystemProperty("persist.sys.iotsdk.env", String.valueOf(SdkUtils.getSdkNetworkEnv()));

        return true;
    }

    @Override
    public SdkInitialService getSdkInitialService() {
        return sdkInitialService;
    }

    @Override
    public GeneralAPI getGeneralAPI() {
        return sdkGeneralAPI;
    }

    @Override
    public void setApdidBundleAdapter(IApdidBundleAdapter iOpenSdkApdidImpl) {
        ApdidFrameworkAdapter.getInstance().setApdidBundleAdapter(iOpenSdkApdidImpl);
    }

    @Override
    public void setNetworkBundleAdapter(INetworkBundleAdapter iOpenSdkNetworkImpl) {
        NetworkFrameworkAdapter.getInstance().setNetworkBundleAdapter(iOpenSdkNetworkImpl);
    }

    @Override
    public void setSecurityBundleAdapter(ISecurityBundleAdapter iOpenSdkSecurityImpl) {
        SecurityFrameworkAdapter.getInstance().setSecurityBundleAdapter(iOpenSdkSecurityImpl);
    }

    //反初始化 SDK
    @Override
    public boolean uninitSdk() {
        Log.i(TAG, "uninitSdk enter");
        // The completion callback is empty, so the method returns true however uninit ends.
        IoTInitAPI.getInstance().getSdkMgrAPI().uninitSdk(new SdkUninitialCallback() {
            @Override
            public void UninitComplete() {
            }
        });
        return true;
    }

    @Override
    public void runRpcServer() {
        IoTInitAPI.getInstance().getSdkMgrAPI().runRpcServer();
    }

    @Override
    public RoomDatabase getSDKRoomDatabase() {
        //读取 SDK 数据库
        return IotSDKGlobal.getInstance().getDatabase();
    }

    @Override
    public void mockCrash(int crashType) {
        // A crashType of 0 dereferences a null string and throws NullPointerException; any other
        // value does nothing.
        if (crashType == 0) {
            String s = null;
            s.isEmpty();
        }
    }
    /**
     * init external service
     * 初始化外部对象
     *
     * @param context
     */
    private void loadMetaInfo(Context context) {
        IoTLogger.d(TAG, "loadMetaInfo()...");

        // Fills mMetaInfoList, then splits it into list and mLazyServices; only the entries in
        // list are created now.
        MetaDataProcess.getMetaDataList(context, mMetaInfoList);

        ArrayList<ServiceDescription> list = new ArrayList<ServiceDescription>();
        MetaDataProcess.getServiceDescriptionList(mMetaInfoList, list, mLazyServices);

        loadNonLazyService(list);

        IoTLogger.d(TAG, "loadMetaInfo()...end");
    }

    /**
     * 初始化外部对象
     *
     * @param services serviceDescription list
     */
    private void loadNonLazyService(List<ServiceDescription> services) {
        IoTLogger.d(TAG, "loadNonLazyService()...");

        if (services == null || services.isEmpty()) {
            return;
        }

        // 按 priority 升序加载非 LAZY 的 service，LAZY 的 service 在第一次 get 时创建
        Collections.sort(services, new Comparator<ServiceDescription>() {
            @Override
            public int compare(ServiceDescription service1, ServiceDescription service2) {
                // Ascending priority: a service with priority 1 is created before one with
                // priority 5.
                return service1.getPriority() - service2.getPriority();
            }
        });

        for (ServiceDescription service : services) {

            if (service == null) {
                continue;
            }

            loadAndCreateService(service);
        }
    }

    /**
     * add services
     * 外部添加ls到map中：可能会出现load Service的时候发现没有对象的情况
     *
     * @param localServiceInterface
     * @param <T>
     * @return
     */
    @Override
    public <T extends LocalService> T addService(ServiceDescription localServiceInterface) {

        // Returns the existing instance if the interface is already registered. Returns null if
        // the description is incomplete, loading is blocked, its adapter package is installed or
        // construction fails.
        return (T) loadAndCreateService(localServiceInterface);
    }

    /**
     * get service
     *
     * @param interfaceClass
     * @return
     */
    @Override
    public <T extends LocalService> T getService(Class<T> interfaceClass) {

        // The key is the fully qualified class name, so it must equal the interface name stored in
        // the description.
        return (interfaceClass != null) ? (T) getService(interfaceClass.getName()) : null;
    }

    /**
     * get service
     *
     * @param className
     * @return
     */
    @Override
    public <T extends LocalService> T getService(String className) {

        LocalService service = null;

        // Fast path without the lock: returns an already created service directly.
        try {
            if (mServices.containsKey(className)) {
                service = mServices.get(className);
            }
        } catch (Throwable e) {
            IoTLogger.w(TAG, "Failed to call mServices.get(" + className + "): " + e.toString());
        }

        if (service == null) {

            // Slow path: removing the lazy description under the lock lets only one thread build
            // it. If there was none, or creation returned null, mServices is read again in case
            // another thread has just created it.
            synchronized (mServiceLock) {

                try {
                    ServiceDescription lazyLs = mLazyServices.remove(className);

                    if (lazyLs != null) {
                        service = loadAndCreateService(lazyLs);
                    }

                    if (service == null) {
                        service = mServices.get(className);
                    }

                } catch (Throwable e) {
                    IoTLogger.w(TAG, "Failed to call create LazyLocalService("
                            + className + "): " + e.toString());
                }
            }
        }

        // A null result is only logged; callers receive null and must handle it.
        if (service == null) {
            IoTLogger.w(TAG, "Failed to get Service(" + className + "): ");
        }

        return (T) service;
    }

    private LocalService loadAndCreateService(ServiceDescription service) {

        IoTLogger.d(TAG, "loadAndCreateService()... " + service);

        LocalService localService = null;

        // A description needs a non-empty interface name and a class; otherwise nothing is created
        // and null is returned.
        if (service != null && !TextUtils.isEmpty(service.getInterfaceName()) && service.getClazz() != null) {
            synchronized (mServiceLock) {
                // Already created: the same instance is returned, so repeated calls for one
                // interface name share a single object.
                if (mServices.containsKey(service.getInterfaceName())) {
                    localService = mServices.get(service.getInterfaceName());
                } else {
                    boolean canLoad = ServiceLoadManager.isCanLoad(mContext,service);
                    if (canLoad) {
                        String bundleAdapter = service.getBundleAdapterPackage();
                        // When the adapter package is installed on the device, null is returned
                        // and nothing is added to mServices.
                        if (!TextUtils.isEmpty(bundleAdapter) && bundleClassAdapter(bundleAdapter)) {
                            IoTLogger.e(TAG, "start bundle adapter : " + bundleAdapter);
                            return null;
                        }
                        try {
                            // Needs an accessible no-argument constructor. create(this) receives
                            // this manager, and the instance is put into mServices only after that
                            // succeeds, so a throwing create leaves no entry.
                            localService = (LocalService) service.getClazz().newInstance();
                            localService.create(this);
                            IoTLogger.d(TAG, "create()... " + localService.toString());
                            mServices.put(service.getInterfaceName(), localService);
                        } catch (Throwable e) {
                            localService = null;
                            IoTLogger.e(TAG, e.getMessage());
                        }
                    } else {
                        Log.i(TAG, service.getInterfaceName() + " the loading condition was not met");
                        IoTLogger.i(TAG, service.getInterfaceName() + " the loading condition was not met");
                    }

                }
            }
        } else {
            return null;
        }

        return localService;
    }

    private void triggerxPaasDaemonService() {
        try {
            // Factory mode counts only when the property parses as true, case-insensitively; an
            // empty value or any other text starts the daemon.
            String factoryMode = SystemTools.getSystemProperty("persist.sys.alipay.factory", "");
            AlipayIoTLogger.i(TAG, "factoryMode=" + factoryMode);
            if (!TextUtils.isEmpty(factoryMode) && Boolean.parseBoolean(factoryMode)) {
                //工厂模式下不启动该服务
                return;
            }
            Intent intent = new Intent();
            // Explicit component in the xpaas package, started with the extra silent=true.
            intent.setComponent(new ComponentName("com.alipay.iot.xpaas", "com.alipay.iot.xpaas.DaemonService"));
            intent.putExtra("silent", true);
            mContext.startService(intent);
        } catch (Throwable throwable) {
            AlipayIoTLogger.e(TAG, throwable.getMessage());
        }

    }

    private void triggerSdkService() {

        try {
            AlipayIoTLogger.d(TAG, " triggerSdkService ");

            Intent service = new Intent();
            // Action plus setPackage limits the target to the com.alipay.iot.service package.
            service.setAction("com.alipay.iot.service");
            service.setPackage("com.alipay.iot.service");
            mContext.startService(service);
        } catch (Throwable e) {
            AlipayIoTLogger.e(TAG, e.getMessage());
        }
    }

    private void setSecuritySetting(boolean isNeedSecurity) {
        // Writes 1 when security is needed and 0 otherwise to the same setting that the observer
        // and getSecurityState read.
        Settings.Secure.putInt(IotSDKGlobal.getContext().getApplicationContext().getContentResolver(),
                "efuse_verifier_enable", isNeedSecurity ? 1 : 0);
    }


    private void reportSharedUid() {
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo iotServiceInfo = pm.getPackageInfo("com.alipay.iot.service", 0);
            PackageInfo iotMasterInfo = pm.getPackageInfo("com.alipay.iot.master", 0);
            // Builds "sharedUidService=<id>^sharedUidMaster=<id>". If either package is missing,
            // getPackageInfo throws NameNotFoundException and nothing is written.
            final String sharedUidAttribute = "sharedUidService=" + (iotServiceInfo != null ? iotServiceInfo.sharedUserId : "") + "^" + "sharedUidMaster=" + (iotMasterInfo != null ? iotMasterInfo.sharedUserId : "");
            Coll.WriteData(CollectionAPI.BizType.COMMON, "sdk_shareduid", "sdk_shareduid", sharedUidAttribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportIoTSdkInstallPath() {
        // Four caret-separated booleans, e.g.
        // "isSdkServiceSystemApp=true^isSdkServicePrivateApp=false^..."; each helper rescans the
        // installed-application list.
        final String sdkPathAttribute = "isSdkServiceSystemApp=" + isSystemApp("com.alipay.iot.service") + "^" +
                "isSdkServicePrivateApp=" + isPrivilegedApp("com.alipay.iot.service") + "^isSdkMasterSystemApp=" + isSystemApp("com.alipay.iot.master") + "^" + "isSdkMasterPrivateApp=" + isPrivilegedApp("com.alipay.iot.master");
        Coll.WriteData(CollectionAPI.BizType.COMMON, "sdk_info", "install_path", sdkPathAttribute);
    }

    private boolean isSystemApp(String packageName) {
        boolean isSysApp = false;
        PackageManager pm = mContext.getPackageManager();
        for (ApplicationInfo applicationInfo : pm.getInstalledApplications(0)) {
            if (packageName.equals(applicationInfo.packageName)) {
                // Only the first matching package is checked; a package that is not installed
                // yields false.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    isSysApp = true;
                }
                break;
            }
        }

        return isSysApp;
    }

    private boolean isPrivilegedApp(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        for (ApplicationInfo applicationInfo : pm.getInstalledApplications(0)) {
            if (packageName.equals(applicationInfo.packageName)) {
                try {
                    // Calls ApplicationInfo.isPrivilegedApp reflectively; a reflection failure is
                    // printed and scanning continues, so the result falls back to false.
                    Class<?> clazz = Class.forName(applicationInfo.getClass().getName());
                    Method method = clazz.getDeclaredMethod("isPrivilegedApp");
                    method.setAccessible(true);
                    return (boolean) method.invoke(applicationInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void systemInfoReport() {
        // Any exception in this method is caught and ignored, so reporting never stops the caller.
        try {
            final String prop = SystemTools.getSystemProperty("ro.alipay.iot.efuse.enabled", ALIPAY_SYSTEM_EFUSE_UNKNOWN);
            StringBuilder target = new StringBuilder(1024);
            //获取当前设备android版本号
            target.append("system_version=").append(DeviceManager.getInstance().getBuildVersionRelease());
            //比较prop采集当前设备efuse_state
            target.append("^efuse_state=");
            // "0" maps to disable, "2" or an unset property to unknown, and anything else, e.g.
            // "1", to enable; the raw value is appended as efuse_values as well.
            if (prop.equals(ALIPAY_SYSTEM_EFUSE_DISENABLED)) {
                target.append("disable");
            } else if (prop.equals(ALIPAY_SYSTEM_EFUSE_UNKNOWN)) {
                target.append("unknown");
            } else {
                target.append("enable");
            }
            target.append("^efuse_values=").append(prop);
            Coll.WriteData(CollectionAPI.BizType.COMMON, "systemInfo", "system", target.toString());

            String flavorName = (String) AppInfo.getInstance().getProperty("property_key_flavor");
            // Efuse toggle handling happens only for the QingtingFace flavor.
            if (flavorName.equals("QingtingFace")) {
                //未设置时默认开启
                int value = Settings.Secure.getInt(mContext.getContentResolver(), "efuse_verifier_enable", -1);
                // An unset setting is written as 1, but efuseStateHandleShowUp still receives the
                // value read before that write, -1, so this call hides the button.
                if (value == -1) {
                    Settings.Secure.putInt(mContext.getContentResolver(), "efuse_verifier_enable", 1);
                }
                //handle性能防护设置按钮
                efuseStateHandleShowUp(value);
                //注册效能防护设置状态变化监听
                registerSettingProviderChanged();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 性能防护需要：根据设定值、设备型号对应的配置项及 efuse 属性决定是否展示按钮
     */
    private void efuseStateHandleShowUp(int value) {
        String device = DeviceManager.getInstance().getProductModel();
        Properties properties = PropertiesUtil.getDTProperties(mContext);
        // isEnable starts true only when the model is empty. A model with no config entry, or with
        // the value "enable", sets it to true; any other config value leaves it false.
        boolean isEnable = TextUtils.isEmpty(device);
        String chamberInAlipaySpecValue = properties.getProperty(device);
        AlipayIoTLogger.d(TAG, " device: " + device + ", config: " + chamberInAlipaySpecValue);
        if (TextUtils.isEmpty(chamberInAlipaySpecValue) || "enable".equals(chamberInAlipaySpecValue)) {
            isEnable = true;
        }
        // An efuse property of "2", or an unset one, forces false whatever the config says.
        if ("2".equals(SystemTools.getSystemProperty("ro.alipay.iot.efuse.enabled", "2"))) {
            isEnable = false;
        }
        // The button shows only when the setting is 1 and the device is allowed: setting 1, config
        // "enable", efuse "1" shows it, while setting 0 hides it.
        mSdkWindow.eFuseSecurityShowUp(value == 1 && isEnable);
        Coll.WriteData(CollectionAPI.BizType.COMMON, "eFuse_setting", "eFuse_setting_value",
                "efuse_setting_device=" + device + "^" + "efuse_setting_config_enabled=" + isEnable + "^" + "efuse_setting_values=" + value);
    }

    /**
     * 性能防护需要：对Setting设置的变化进行监听
     */
    private void registerSettingProviderChanged() {
        // Unregistering first keeps a single registration if this runs more than once; true also
        // reports changes to descendant URIs.
        AppInfo.getInstance().getContext().getContentResolver().unregisterContentObserver(contentObserver);
        AppInfo.getInstance().getContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("efuse_verifier_enable"),
                true, contentObserver);
    }

    /**
     * 获取当前efuse_verifier_enable值
     */
    private int getSecurityState() {
        // Returns -1 when the setting has never been written.
        return Settings.Secure.getInt(AppInfo.getInstance().getContext().getContentResolver(), "efuse_verifier_enable", -1);
    }


    private void setGlobalSdkType(int type) {
        SystemTools.setSystemProperty("sys.alipay.iot.sdk_bundle", String.valueOf(type));
    }

    /**
     * 标识应用是否处于 ota 升级中
     * @param upgrading
     */
    private void configAppUpgrading(boolean upgrading) {
        // Stored as the text "true" or "false".
        SystemTools.setSystemProperty("sys.alipay.iot.app_ota", String.valueOf(upgrading));
    }


    /**
     * 判断 bundle 对应的包是否已安装
     * @param bundle
     * @return
     */
    private boolean bundleClassAdapter(String bundle) {
        // True when the named package is installed; loadAndCreateService then skips creating the
        // service.
        return SdkUtils.isPackageInstalled(AppInfo.getInstance().getContext(), bundle);
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface SDKFrameWorkInitListener {
        public void onComplete(int completeRet);
    }
}
