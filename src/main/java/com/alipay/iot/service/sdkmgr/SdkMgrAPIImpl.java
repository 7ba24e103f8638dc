/*
 * Implements the SDK lifecycle on top of native methods. initSdk needs the Stopped state and a
 * device manager given earlier through syncDeviceManager; it prepares directories and profile
 * files, starts the native IPC server, passes paths and device data to native code, waits briefly
 * for the network and then starts native services asynchronously. Their completion updates the
 * profile data and posts the result to the main thread, where the state becomes Started. uninitSdk
 * needs Started, tears down native state, returns to Stopped and waits for the looper thread that
 * runRpcServer started. The remaining getters forward to native code, and the token and signing
 * calls return an empty string unless online.
 */
package com.alipay.iot.service.sdkmgr;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.service.device.IDeviceManager;
import com.alipay.iot.service.util.SdkInitUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Alipay SDK框架初始化实现.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SdkMgrAPIImpl implements SdkMgrAPI {
    private static final String TAG = "SdkMgrAPIImpl";
    /**
     * The wait loop starts its counter at 1 and stops below this value, so it checks the network
     * at most 49 times with 100 ms sleeps, about 4.9 seconds in all.
     */
    private static final int MAX_WAIT_NETWORK_TRY = 50;
    private static final String FACTORY_PARAM_SYSPROP_KEY = "ro.product.alipay.profile";
    /**
     * Read once when the class loads; the network wait in initSdk runs only when the property
     * equals "1", with "1" passed as the default.
     */
    private static final boolean NETWORK_DETECTION_SUPPORT = (SdkInitUtils.getSystemProperty("ro.alipayiot.network.detect", "1").equals("1")) ? true : false;
    private static final String PROFILE_FILE = "profile.dat";
    private static final String PROFILE_NW_FILE = "profile_nw.dat";


    /**
     * Single listener, replaced by each registration; initSdk calls it on the main thread,
     * uninitSdk on the caller's thread.
     */
    private ISdkInitStatusChanged sdkInitStatusChanged;
    private Context mContext = null;
    /**
     * Bound to the main looper so that init and uninit callbacks are delivered on the UI thread.
     */
    private Handler mMainUIHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because the init completion writes it on the main thread while other threads read
     * it through GetSdkState.
     */
    private volatile SdkMgrState mState = SdkMgrState.Stopped;
    /**
     * Set by runRpcServer; uninitSdk joins it so the native run loop can end before uninit
     * returns.
     */
    private Thread mIpcLooperThread = null;
    private IDeviceManager deviceManager;


    protected native void nativeStartIpcServer();

    protected native void nativeInitEnv(String sdkAppVersion,
                                        String alipayRoot,
                                        String runtimeRoot,
                                        String loggerRoot,
                                        String netProxyPrefix,
                                        String cpuAbi,
                                        String release,
                                        String serial,
                                        String alipayProfile,
                                        String sdkType);

    protected native void nativeInitService(Context context,
                                            SDKFrameWorkInitListener listener);

    protected native int nativeIsOnline();

    protected native void nativeUninitSdk();

    protected native void nativeStartRunLoop();

    protected native String nativeGetBizTid();

    protected native String nativeGetApdidToken();

    protected native String nativeGetAppId();

    protected native String nativeGetIotdid();

    protected native String nativeGetSdkMode();

    protected native String nativeGetItemId();

    protected native String nativeGetRealItemId();

    protected native void nativeSetRelItemId(String itemId);

    protected native String nativeGetDc();

    protected native String nativeGetSupplierId();

    protected native String nativeGetSdkVersion();

    protected native void nativeSetDeviceInfo(String hwId,
                                              String dataDetails,
                                              String hwCoreId);

    protected native String nativeSecSign(String content);

    public SdkMgrAPIImpl(Context context) {
        mContext = context;
    }

    @Override
    public SdkMgrState GetSdkState() {
        return mState;
    }

    /**
     * 注册SDK状态变化监听
     *
     * @param statusChangedLis sdk初始化状态监听
     */
    @Override
    public void registerStatusChangedListener(ISdkInitStatusChanged statusChangedLis) {
        Log.e(TAG, "registerStatusChangedListener statusChangedLis" + statusChangedLis);
        sdkInitStatusChanged = statusChangedLis;
    }

    @Override
    public void syncDeviceManager(IDeviceManager devMgr) {
        deviceManager = devMgr;
    }

    /**
     * synchronized together with uninitSdk so that state checks and transitions from different
     * threads do not interleave.
     */
    @Override
    public synchronized boolean initSdk(final SdkInitialCallback callback) {
        // Only a stopped SDK may start; mState stays Starting until the posted completion runs, so
        // calls made before then return false.
        if (mState != SdkMgrState.Stopped) {
            Log.e(TAG, "invalid mState = " + mState);
            return false;
        }

        // syncDeviceManager must have been called first, because every step below reads paths and
        // device data from it.
        if (deviceManager == null) {
            Log.e(TAG, " invalid device manager data for initial! ");
            return false;
        }
        mState = SdkMgrState.Starting;
        Log.i(TAG, "init SDK begin");
        // Files and log directories are prepared before native code receives the paths.
        initDeviceEnv();
        nativeStartIpcServer();    // 初始化Native层rpc监听
        // The profile is loaded before the getters passed to nativeInitEnv read values derived
        // from it.
        deviceManager.loadDeviceIotProfile(deviceManager.getAlipayProfile());//读取配置
        IDeviceManager man = deviceManager;
        nativeInitEnv(man.getSdkAppVersion(),
                man.getAlipayRoot(),
                man.getRuntimeRoot(),
                man.getLoggerRoot(),
                man.getNetProxyPrefix(),
                Build.CPU_ABI2,
                man.getBuildVersionRelease(),
                man.getSerialNumber(),
                man.getAlipayProfile(),
                man.getSdkType());
        Log.d(TAG, "nativeInitEnv");
        deviceManager.initNetworkJavaLog();
        // Hardware ids are handed over after the environment is set and before native services
        // start.
        nativeSetDeviceInfo(deviceManager.getIotHwId(),
                deviceManager.getDataDetails(),
                deviceManager.getIotHwCoreId());

        // 网络检测
        try {
            int tryCount = 1;
            // Breaks as soon as the network is available; otherwise it gives up after the last try
            // and still continues the init.
            while (NETWORK_DETECTION_SUPPORT && tryCount < MAX_WAIT_NETWORK_TRY) {
                if (SdkInitUtils.isNetworkAvailable(mContext.getApplicationContext())) {
                    break;
                }
                tryCount++;
                Thread.sleep(100);
            }
        } catch (Exception ex) {
            // An interrupt during the sleep is caught here, which ends the wait early and lets the
            // init go on.
            ex.printStackTrace();
        }

        // Native code completes asynchronously; onComplete runs on whatever thread native code
        // calls it from, and only the posted part runs on the main thread.
        nativeInitService(mContext, new SDKFrameWorkInitListener() {
            @Override
            public void onComplete(final int status) {
                deviceManager.updateIotProfileData(nativeGetSupplierId(), nativeGetItemId(), nativeGetDc());//更新最新metaInfo
                // The app id is split on a literal dot, and the second segment is stored only when
                // there are at least two; for example "a.b.c" stores "b".
                if (nativeGetAppId().split("\\.").length > 1) {
                    deviceManager.updateIotProfileDT(nativeGetAppId().split("\\.")[1]);
                }

                mMainUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "nativeInitService");
                        // With no callback the state still becomes Started, but the status
                        // listener is not notified.
                        if (callback == null) {
                            mState = SdkMgrState.Started;
                            return;
                        }
                        // Status 0 means success and reports Active; any other value reports
                        // InActive. mState becomes Started in both cases, so uninitSdk is allowed
                        // even after a failed init.
                        if (status == 0) {
                            callback.InitComplete(true);
                            if (sdkInitStatusChanged != null) {
                                sdkInitStatusChanged.onStatusChanged(SdkMgrState.Active);
                            }
                        } else {
                            callback.InitComplete(false);
                            if (sdkInitStatusChanged != null) {
                                sdkInitStatusChanged.onStatusChanged(SdkMgrState.InActive);
                            }
                        }
                        mState = SdkMgrState.Started;
                        Log.i(TAG, "init sdk complete, status = " + status);
                    }
                });
            }
        });
        return true;
    }

    @Override
    public int isOnline() {
        return nativeIsOnline();
    }

    @Override
    public synchronized boolean uninitSdk(final SdkUninitialCallback callback) {
        // Only a started SDK can be torn down, so a call made while init is still pending returns
        // false.
        if (mState != SdkMgrState.Started) {
            Log.e(TAG, "invalid mState = " + mState);
            return false;
        }
        mState = SdkMgrState.Stopping;
        Log.i(TAG, "uninitSdk enter");
        nativeUninitSdk();
        // The callback is posted, so it runs on the main thread after this method has moved the
        // state to Stopped.
        mMainUIHandler.post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.UninitComplete();
                }
            }
        });
        mState = SdkMgrState.Stopped;
        Log.i(TAG, "uninitSdk exit");
        if (sdkInitStatusChanged != null) {
            // Unlike initSdk, the listener is invoked synchronously on the calling thread.
            sdkInitStatusChanged.onStatusChanged(SdkMgrState.InActive);
        }
        try {
            if (mIpcLooperThread != null) {
                // Waits at most 3000 ms for the native run loop thread to exit, and returns true
                // even if it is still alive.
                mIpcLooperThread.join(3000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void runRpcServer() {
        // Allows only one live looper thread; a new one can start after the previous loop has
        // returned.
        if (mIpcLooperThread != null && mIpcLooperThread.isAlive()) {
            Log.e(TAG, "Already in ipc looper");
            return;
        }

        mIpcLooperThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "StartRunLoop enter");
                // Blocks this background thread inside the native loop until native code returns.
                nativeStartRunLoop();
                Log.i(TAG, "StartRunLoop exit");
            }
        });
        mIpcLooperThread.start();
    }

    @Override
    public String getBizTid() {
        return nativeGetBizTid();
    }

    @Override
    public String getApdidToken() {
        // Returns an empty string unless nativeIsOnline reports exactly 1.
        if (isOnline() != 1)
            return "";
        return nativeGetApdidToken();
    }

    @Override
    public String getAppId() {
        return nativeGetAppId();
    }

    @Override
    public String getIotDid() {
        return nativeGetIotdid();
    }

    @Override
    public int getAppSdkMode() {
        if (nativeGetSdkMode() != null) {
            // A null mode gives 0; a non-numeric string makes Integer.valueOf throw
            // NumberFormatException. The native getter is called twice.
            return Integer.valueOf(nativeGetSdkMode());
        }
        return 0;
    }

    @Override
    public String getItemId() {
        // 首先判断下外部设置的ItemId是否为空，不为空则返回外部设置的ItemID
        String realItemId = nativeGetRealItemId();
        return TextUtils.isEmpty(realItemId) ? nativeGetItemId() : realItemId;
    }

    @Override
    public void setRealItemId(String itemId) {
        // Null or empty input is ignored, so this method cannot clear an id set earlier.
        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        nativeSetRelItemId(itemId);
    }

    @Override
    public String getSupplierId() {
        return nativeGetSupplierId();
    }

    @Override
    public String getAppVersion() {
        return nativeGetSdkVersion();
    }

    @Override
    public String securitySign(String content) {
        if (isOnline() != 1)
            return "";
        return nativeSecSign(content);
    }

    /**
     * dir env
     */
    private void initDeviceEnv() {
        String runtimeRoot = getRuntimeRoot();
        String loggerRoot = getLoggerRoot();

        // The base profile from external storage overwrites the copy in the app's files directory
        // on every init.
        copyDstProfile(runtimeRoot, PROFILE_FILE);

        // Network environments 2 and 3 also copy the network profile file.
        if (SdkInitUtils.getSdkNetworkEnv() == 3
                || SdkInitUtils.getSdkNetworkEnv() == 2) {
            copyDstProfile(runtimeRoot, PROFILE_NW_FILE);
        }

        String traceLogDir = loggerRoot + "/log";
        SdkInitUtils.mkDir(traceLogDir);
    }

    // 拷贝配置文件到data目录
    private void copyDstProfile(String runtimeRoot, String profile) {
        try {
            String sdcardExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alipay/iotsdk/runtime/" + profile;
            // A missing source file throws FileNotFoundException, an IOException, which is caught
            // below, so init goes on without the copy.
            copyConfigFileToDst(new FileInputStream(sdcardExternalPath),
                    runtimeRoot + File.separator + profile);
        } catch (IOException exception) {
            Log.d(TAG, "copy sdcard config files failed");
        }
    }

    private void copyConfigFileToDst(InputStream is, String fileDst) throws IOException {
        File profile = new File(fileDst);
        // An existing destination is deleted first, so the copy always replaces it.
        if (profile.exists()) {
            profile.delete();
        }
        FileOutputStream fos = new FileOutputStream(profile);

        // a zero-length buffer would make read() return 0 forever
        byte[] buf = new byte[Math.max(is.available(), 1)];
        int num = 0;
        // Copies in chunks the size of the first available() estimate until read returns -1 at end
        // of stream.
        while ((num = is.read(buf)) != -1) {
            fos.write(buf, 0, num);
        }
        fos.flush();
        fos.close();
        is.close();
    }

    private String getNetProxyPrefix() {
        File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard == null) {
            return "";
        }
        File[] subFiles = sdcard.getParentFile().listFiles();
        if (subFiles == null) {
            return sdcard.getAbsolutePath();
        }
        for (File subFile : subFiles) {
            if (subFile.getAbsoluteFile().equals(sdcard.getAbsoluteFile())) {
                return subFile.getAbsolutePath();
            }
            if (subFile.getAbsolutePath().contains("sdcard")) {
                return subFile.getAbsolutePath();
            }

        }
        return "";
    }

    private String getAlipayRoot() {
        return mContext.getFilesDir().getAbsolutePath();
    }

    private String getRuntimeRoot() {
        // The runtime root is the app's internal files directory, the destination of the profile
        // copies.
        return mContext.getFilesDir().getAbsolutePath();
    }

    private String getLoggerRoot() {
        // The logger root is alipay/iotsdk under public external storage, created if needed;
        // initDeviceEnv adds a log subdirectory.
        String loggerPath = Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/alipay/iotsdk";
        SdkInitUtils.mkDir(loggerPath);
        return loggerPath;
    }

    /**
     * SDK framework listener: 实际依赖于基础框架初始化回调
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface SDKFrameWorkInitListener {
        /**
         * Complete.
         *
         * @param status the status
         */
        void onComplete(final int status);
    }
}
