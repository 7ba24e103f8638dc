/*
 * Caches one boot-APK distribution config string and delivers it to remote callbacks. A getter
 * calling getAppDistributionConfig is answered at once when a value is cached; otherwise its
 * callback waits in mCallbackList while a polling chain on the main thread checks every 500 ms for
 * a value set by doDistributionConfig, then broadcasts it to every registered getter. Each new,
 * different value given to doDistributionConfig also sends onConfigChanged to mConfigChangeList,
 * keyed by the last key a getter asked for. All broadcasts run on the main looper, so they never
 * overlap one another.
 */
package com.alipay.iotsdk.component.dist.biz.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.alipay.iot.service.config.IConfigChangedCallback;
import com.alipay.iot.service.config.IGetConfigCallback;
import com.alipay.iot.service.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 配置分发通信层，接收处理相关配置更新结果
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public class AppDistributionConfig {
    private static final String TAG = "[DistributionConfig]:" + AppDistributionConfig.class.getSimpleName();

    private static AppDistributionConfig distributionConfig = null;
    private Context mContext;    //上下文
    /**
     * Last key passed to getAppDistributionConfig; while it is still empty, doDistributionConfig
     * stores new values but sends no change broadcast.
     */
    private String mBootKey = "";    //启动apk键值
    // 启动apk分发信息
    private String distributionBootConfig = "";
    /**
     * Bound to the main looper, so polling and every broadcast run on the main thread in posting
     * order.
     */
    private Handler mMainHandler;
    /**
     * Getters wait here for the first value; RemoteCallbackList drops a callback once its hosting
     * process dies.
     */
    private RemoteCallbackList<IGetConfigCallback> mCallbackList = null;
    private RemoteCallbackList<IConfigChangedCallback> mConfigChangeList = null;
    /**
     * True while a polling chain is scheduled; compareAndSet lets concurrent getters start at most
     * one chain.
     */
    private final AtomicBoolean mSyncPending = new AtomicBoolean(false);

    /**
     * 启动向导配置key
     */
    public static final String BOOT_WIZARD_KEY = "bootWizard";
    /**
     * 启动向导结果码定义
     */
    //成功
    public static final String WIZARD_ERR_CODE_OK = "F4000";
    //业务结果错误
    public static final String WIZARD_ERR_CODE_GENERAL = "F4001";
    //sign 异常
    public static final String WIZARD_ERR_CODE_SIGN = "F4002";
    //网络失败
    public static final String WIZARD_ERR_CODE_NETWORK = "F4003";
    //服务端错误
    public static final String WIZARD_ERR_SERVER_ERROR = "F6666";
    //限流错误
    public static final String WIZARD_ERR_CODE_LIMITED = "F1007";

    /**
     * 启动向导错误分类code
     */
    //包含提示语错误类型——统一错误
    public static final int WIZARD_LOGIC_COMMON_ERR_CODE = 0;
    //网络错误类型
    public static final int WIZARD_NETWORK_ERR_CODE = 100;
    //服务端调用错误类型
    public static final int WIZARD_SERVICE_ERR_CODE = 200;
    //服务端 code==1007 限制认证设备调用错误类型
    public static final int WIZARD_SERVICE_LIMIT_CODE = 300;
    //链路错误类型
    public static final int WIZARD_LINK_ERR_CODE = 666;
    public static final int SERVER_MOSN_LIMIT_EXCEPTION = 1007;

    /**
     * The handler targets the main looper explicitly, so the object can be constructed on any
     * thread.
     */
    public AppDistributionConfig() {
        mMainHandler = new Handler(Looper.getMainLooper());
        mCallbackList = new RemoteCallbackList<>();
        mConfigChangeList = new RemoteCallbackList<>();
    }

    public static AppDistributionConfig getInstance() {
        if (distributionConfig == null) {
            distributionConfig = new AppDistributionConfig();
        }
        return distributionConfig;
    }

    /**
     * 初始化
     * @param context 安卓context资源
     */
    public void init(Context context) {
        // Only the context is stored; no config is loaded here, so the log line shows whatever
        // value is cached at that moment, empty on a first start.
        mContext = context;
        Logger.i(TAG, "init DistributionConfig " + distributionBootConfig);
    }

    /**
     * 获取启动apk分发机制配置信息
     * 用于获取初始化信息
     * @return 启动apk分发配置
     */
    public String getDistributionBootConfig() {
        return distributionBootConfig;
    }

    /**
     * OS端获取启动apk分发相关配置
     * @param configKey 配置key值
     * @param configCallback 配置结果回调
     * @return true: 成功， false：失败
     */
    public boolean getAppDistributionConfig(String configKey, IGetConfigCallback configCallback) {
        // Overwritten on every call, so change broadcasts carry only the most recent key: getters
        // for "bootWizard" and then "other" make later change broadcasts use "other".
        mBootKey = configKey;
        // Registered before the branch so that a getter arriving while the cache is empty is
        // included in the broadcast the polling chain sends.
        mCallbackList.register(configCallback);
        // 本地不存在启动工具分发信息时，发起获取启动工具分发消息获取
        if (TextUtils.isEmpty(distributionBootConfig)) {
            // Only the caller that flips the flag from false to true starts polling; with three
            // getters arriving while empty, one chain runs and its single broadcast reaches all
            // three.
            if (mSyncPending.compareAndSet(false, true)) {
                localSyncDistributionConfig(configKey);
            }
        } else {
            // With a cached value the caller is answered synchronously on its own thread instead
            // of through the handler, and any exception from the callback is swallowed.
            try {
                configCallback.onConfigCome(true, configKey, distributionBootConfig);
            } catch (Exception e) {

            }
        }
        // Returns true whether the answer was sent now or is left to the polling chain.
        return true;
    }

    /**
     * OS端通知分发启动apk相关信息变更
     * @param configKey 配置key值
     * @param configCallback 配置变更回调
     * @return 成功 0， 失败 具体错误码
     */
    public int registerDistributionConfigChanged(String configKey, IConfigChangedCallback configCallback) {
        int result = 0;
        // Registration always reports 0.
        mConfigChangeList.register(configCallback);
        return result;
    }

    /**
     * 配置分发回调处理
     *
     * @param value 新的启动apk分发配置
     */
    public void doDistributionConfig(String value) {
        Logger.e(TAG, "mBootKey: " + mBootKey);
        Logger.e(TAG, "doDistributionConfig: " + value);
        Logger.e(TAG, "current distributionBootConfig: " + distributionBootConfig);
        // Empty and repeated values are ignored, so the cache never returns to empty and a value
        // is broadcast only once: feeding "A", "A", "B" with a key set gives two change
        // broadcasts.
        if (TextUtils.isEmpty(value)) {
            return;
        } else if (value.equals(distributionBootConfig)) {
            return;
        } else {
            // A running polling chain sees this value on its next tick and hands it to the waiting
            // getters.
            distributionBootConfig = value;
            if (!TextUtils.isEmpty(mBootKey)) {
                //通知获取到启动apk相关分发配置消息
                dispatchDistributionConfigChanged(mBootKey);
            }
        }
    }

    /**
     * 首次获取本地启动apk配置分发信息
     * @param configKey 配置key值
     */
    private void dispatchDistributionConfig(String configKey) {
        // The runnable reads distributionBootConfig when it runs, not when it is posted, so it
        // sends the latest cached value.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int count = mCallbackList.beginBroadcast();
                // Walks the callbacks from the highest index down; a callback that throws is
                // logged and the loop moves on to the next.
                while (count > 0) {
                    count--;
                    try {
                        mCallbackList.getBroadcastItem(count).onConfigCome(true, configKey, distributionBootConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every beginBroadcast must be matched by finishBroadcast, otherwise the next
                // beginBroadcast on this list throws IllegalStateException.
                mCallbackList.finishBroadcast();
            }
        });
    }

    /**
     * 工具启动配置信息变更回调
     * @param configKey 配置key值
     */
    private void dispatchDistributionConfigChanged(String configKey) {
        Logger.i(TAG, "dispatchDistributionConfigChanged key: " + configKey);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int count = mConfigChangeList.beginBroadcast();
                while (count > 0) {
                    count--;
                    try {
                        // The key is the one captured when the broadcast was posted, while the
                        // value is read when the runnable runs.
                        mConfigChangeList.getBroadcastItem(count).onConfigChanged(configKey, distributionBootConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mConfigChangeList.finishBroadcast();
            }
        });
    }

    /**
     * Re-posts itself every 500 ms until a non-empty configuration has arrived through
     * doDistributionConfig, then broadcasts once. Only one chain runs at a time while the cache
     * is empty.
     */
    private void localSyncDistributionConfig(final String configKey) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(distributionBootConfig)) {
                    // 配置尚未下发，延时500ms后重试
                    localSyncDistributionConfig(configKey);
                } else {
                    // Cleared before the broadcast is posted; because the cache never goes back to
                    // empty, later getters take the direct path and no new chain starts.
                    mSyncPending.set(false);
                    dispatchDistributionConfig(configKey);
                }
            }
        }, 500);
    }

}
