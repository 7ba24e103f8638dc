/*
 * Holds process-wide facts about the running app, gathered once when the single instance is built:
 * package name, debuggable flag, version name and code, current process name, and whether it is
 * the main process. The instance must come from createInstance or getInstance(Context) before
 * getInstance() is used; otherwise getInstance() throws. Callers can later overwrite the version
 * name, version code and SDK version, and a string map holds extra properties. Storage paths are
 * derived on each call from the storage context that DeviceEUtils returns, or from external
 * storage, and the logger directory is created on demand.
 */
package com.alipay.iotsdk.common.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iotsdk.common.util.DeviceEUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core", BundleName = "iotsdk-common-common")
public class AppInfo {

    private static final String TAG = "Alipay_IoTLogger_AppInfo";
    /**
     * One instance per process, replaced by every createInstance call; access is not synchronized.
     */
    private static AppInfo sInstance = null;
    /**
     * Built on the main looper, so it can be created on any thread and still posts to the UI
     * thread.
     */
    private Handler mMainUIHandler = new Handler(Looper.getMainLooper());

    private final String packageName;
    private String versionName;
    private long versionCode;
    private String sdkVersion;
    private final String processName;
    private final Context applicationContext;
    private final boolean isMainProcess;
    private final boolean isDebuggable;

    /**
     * Extensible properties (key-value pairs).
     */
    public static final String PROPERTY_KEY_SDK_TYPE = "property_key_sdk_type";
    public static final String PROPERTY_KEY_SDK_VERSION = "property_key_sdk_version";
    public static final String PROPERTY_KEY_SDK_VERSION_CODE = "property_key_sdk_version_code";
    public static final String PROPERTY_KEY_BUILD_TYPE = "property_key_build_type";
    public static final String PROPERTY_KEY_FLAVOR = "property_key_flavor";
    /**
     * Free-form properties keyed by the PROPERTY_KEY_* constants or any other non-empty key.
     */
    private Map<String,String> extProperty = new HashMap<>();

    /**
     * Fails with RuntimeException if the app's own package cannot be looked up; only the
     * application context is kept.
     */
    private AppInfo(Context context) {
        applicationContext = context.getApplicationContext();
        packageName = applicationContext.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            throw new RuntimeException("Failed to getPackageInfo(" + packageName + ", 0)", nameNotFoundException);
        }
        // Tests the FLAG_DEBUGGABLE bit, so a manifest with android:debuggable="true" yields true.
        isDebuggable = (0 != (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        versionName = packageInfo.versionName;
        if (Build.VERSION.SDK_INT >= 28) {
            // PackageInfo.getLongVersionCode() is new in API 28
            versionCode = packageInfo.getLongVersionCode();
        } else {
            // Before API 28 only the int versionCode exists, widened here to long.
            versionCode = packageInfo.versionCode;
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            // Without an ActivityManager the process cannot be identified, so it is assumed to be
            // the main one.
            processName = packageName;
            isMainProcess = true;
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> listAppcesses = activityManager.getRunningAppProcesses();
        if (listAppcesses == null || listAppcesses.isEmpty()) {
            // Same fallback when the running-process list is null or empty.
            processName = packageName;
            isMainProcess = true;
            return;
        }
        // Kept when no entry matches this pid, which then counts as the main process.
        String foundProcessName = packageName; // 默认值
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : listAppcesses) {
            if (appProcessInfo.pid == pid) {
                foundProcessName = appProcessInfo.processName;
                break;
            }
        }
        processName = foundProcessName;
        // Main means the process name equals the package name; e.g. "com.x" in package "com.x" is
        // main, "com.x:push" is not.
        isMainProcess = TextUtils.equals(packageName, foundProcessName);
    }

    public static void createInstance(Context context) {
        // Unconditionally overwrites any existing instance with a freshly gathered one.
        sInstance = new AppInfo(context);
    }

    public static AppInfo getInstance(Context context) {
        // Lazy creation is unguarded; two threads racing here may each build an instance, and the
        // last one wins.
        if (sInstance == null) {
            createInstance(context);
        }
        return sInstance;
    }

    /**
     * <p>本方法适用于 {@link AppInfo} 实例已经被创建好的场景，
     * 如此可减少重复传递 {@link Context} 类型参数。</p>
     */
    public static AppInfo getInstance() {
        if (sInstance == null) {
            // Reached when neither createInstance nor getInstance(Context) has run in this
            // process.
            throw new RuntimeException("Should call createInstance() in Application.onCreate() firstly.");
        }
        return sInstance;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * 供外部SDK修改自己的versionName。
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * 供外部更新versionCode。
     */
    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }
    /**
     * @see #setVersionCode(long)
     */
    public long getVersionCode() {
        return versionCode;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * @see #getSdkVersion()
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * 如果取值 isMainProcess 为 false，一般意味着代码已经运行于一个独立进程里面
     */
    public boolean isMainProcess() {
        return isMainProcess;
    }

    /**
     * Whether the application is flagged as debuggable in its manifest.
     */
    public boolean isDebuggable() {
        return isDebuggable;
    }

    public Context getContext() {
        return applicationContext;
    }

    /**
     * @see #getAlipayRoot()
     * @see #getRuntimeRoot()
     */
    public Context getStorageContext() {
        return DeviceEUtils.getStorageContext(applicationContext);
    }

    public String getAlipayRoot() {
        // Both roots resolve to the same filesDir of the storage context, recomputed on each call.
        return getStorageContext().getFilesDir().getAbsolutePath();
    }

    public String getRuntimeRoot() {
        return getStorageContext().getFilesDir().getAbsolutePath();
    }


    /**
     * 日志根目录：getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)/alipay/uniservice
     * @return "" if the directory cannot be resolved
     */
    public String getLoggerRoot() {
        String loggerRoot = "";

        try {
            // If getExternalFilesDir returns null, the NullPointerException is caught below and ""
            // is returned.
            loggerRoot = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/alipay/uniservice";

            Log.i(TAG, "LoggerRoot:" + loggerRoot);
            // The result of mkDir is ignored, so the path is returned even when the directory
            // could not be created.
            mkDir(loggerRoot);
        } catch (Throwable t) {
            Log.e(TAG, "getLoggerRoot error" + t.getMessage());
        }

        return loggerRoot;
    }

    /**
     * Whether the directory alipay/iotsdk exists in the public external storage.
     */
    public boolean isIoTSdkLoggerRoot() {
        // An empty type resolves to the root of public external storage; only existence is
        // checked, nothing is created.
        String loggerRoot = Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/alipay/iotsdk";
        Log.i(TAG, "IoTSdkLoggerRoot:" + loggerRoot);

        File sdKid = new File(loggerRoot);
        return sdKid.exists();
    }

    /**
     * Handler bound to the main looper.
     */
    public Handler getMainUIHandler() {
        return mMainUIHandler;
    }

    public void setProperty(String propertyKey, String propertyValue) {
        // Null or empty keys are ignored; null values are stored, and a repeated key overwrites
        // the earlier value.
        if (TextUtils.isEmpty(propertyKey)) {
            return;
        }
        if (null == extProperty) {
            extProperty = new HashMap<String,String>(2);
        }
        extProperty.put(propertyKey, propertyValue);
    }

    public String getProperty(String propertyKey) {
        // Returns null for an empty key, an unknown key, or a key stored with a null value.
        if (TextUtils.isEmpty(propertyKey) || null == extProperty) {
            return null;
        }
        String valProperty = extProperty.get(propertyKey);
        return valProperty;
    }

    /**
     * Returns true if the path already exists or mkdirs created it with any missing parents, and
     * false if creation failed.
     */
    private boolean mkDir(String save_path){
        boolean ret = true;
        File save_file = new File(save_path);
        if (!save_file.exists()){
            ret = save_file.mkdirs();
        }

        return ret;
    }

}
