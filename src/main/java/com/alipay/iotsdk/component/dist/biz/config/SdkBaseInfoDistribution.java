/*
 * Receives device base-info entries from distribution tasks, keeps them as a list of key/value
 * models and as one JSON string, and delivers that string to remote callbacks.
 * processBaseInfoDistribution rebuilds the list, saves a non-empty item id to shared preferences
 * and broadcasts the new JSON to change listeners. getSdkBaseConfig answers at once when JSON
 * exists; otherwise it registers the callback and polls every 500 ms on the main thread until
 * processing has filled the JSON, then broadcasts to every waiting getter. init must run before
 * processing for the item id to be saved.
 */
package com.alipay.iotsdk.component.dist.biz.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.iot.iotsdk.transport.schema.DistributionAppQuery;
import com.alipay.iot.service.config.IConfigChangedCallback;
import com.alipay.iot.service.config.IGetConfigCallback;
import com.alipay.iot.service.log.Logger;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iotsdk.component.dist.biz.model.DeviceBaseInfoModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public class SdkBaseInfoDistribution {
    private static final String TAG = "[BaseInfo]:" + SdkBaseInfoDistribution.class.getSimpleName();

    private static SdkBaseInfoDistribution distributionAdapter = null;

    private Context mContext = null;
    public static final String BASE_CONFIG_KEY = "baseConfig";
    /**
     * Opened in init from the AppInfo context rather than the context passed in; null until then,
     * and while null the item id is not saved.
     */
    private SharedPreferences mSdkSharedPreference;
    /**
     * JSON of the last non-empty model list; it keeps its previous value when a batch produces no
     * models.
     */
    private String sdkBaseConfigInfo = "";
    public static final String STATIC_BASE_INFO_ITEMID = "itemId";
    private static final String BASE_ITEMID_PROP = "ro.alipayiot.itemid";

    private Handler mMainHandler;
    /**
     * Copy-on-write so readers of getDeviceBaseInfoList can iterate while processing clears and
     * refills it; they see the contents as of the moment they read, including states in the middle
     * of a rebuild.
     */
    private List<DeviceBaseInfoModel> mDeviceBaseInfoList = new CopyOnWriteArrayList<>();
    private RemoteCallbackList<IGetConfigCallback> mCallbackList = null;
    private RemoteCallbackList<IConfigChangedCallback> mConfigChangeList = null;
    /**
     * True while a polling chain is scheduled; compareAndSet lets at most one chain start at a
     * time.
     */
    private final AtomicBoolean mSyncPending = new AtomicBoolean(false);

    public SdkBaseInfoDistribution() {
        mMainHandler = new Handler(Looper.getMainLooper());
        mCallbackList = new RemoteCallbackList<>();
        mConfigChangeList = new RemoteCallbackList<>();
    }

    public static SdkBaseInfoDistribution getInstance() {
        if (distributionAdapter == null) {
            distributionAdapter = new SdkBaseInfoDistribution();
        }
        return distributionAdapter;
    }

    /**
     * Always returns true; it only stores the context and opens the preferences file.
     */
    public boolean init(Context context) {
        mContext = context;
        // 基础信息（itemId）缓存
        mSdkSharedPreference = AppInfo.getInstance().getContext().getSharedPreferences("com.alipay.iot.service", Context.MODE_PRIVATE);
        return true;
    }

    public void uninit() {

    }

    /**
     * 获取分发下发的baseinfo信息
     * @return baseinfo list 集合
     */
    public List<DeviceBaseInfoModel> getDeviceBaseInfoList() {
        // Returns the live list itself, so later batches change what the caller holds.
        return mDeviceBaseInfoList;
    }

    public int registerBaseConfigChanged(IConfigChangedCallback configCallback) {
        int result = 0;
        // Registration always reports 0; these listeners are notified on every non-empty batch.
        mConfigChangeList.register(configCallback);
        return result;
    }

    /**
     * configKey is used only for onConfigCome replies; change broadcasts always use
     * BASE_CONFIG_KEY instead.
     */
    public boolean getSdkBaseConfig(String configKey, IGetConfigCallback configCallback) {
        boolean result = true;
        // Registered before the branch so that a getter arriving while the JSON is empty receives
        // the polling chain's broadcast.
        mCallbackList.register(configCallback);
        if (TextUtils.isEmpty(sdkBaseConfigInfo)) {
            // Only the caller that flips the flag from false to true starts polling; others just
            // wait in the list.
            if (mSyncPending.compareAndSet(false, true)) {
                localSyncDistributionConfig(configKey);
            }
        } else {
            // With JSON cached the caller is answered synchronously on its own thread, and
            // exceptions from the callback are swallowed.
            try {
                configCallback.onConfigCome(true, configKey, sdkBaseConfigInfo);
            } catch (Exception e) {

            }
        }
        return result;
    }

    public void processBaseInfoDistribution(String taskId, List<DistributionAppQuery.BaseInfo> baseInfoList) {
        Logger.e(TAG, "processBaseInfoDistribution, taskId: " + taskId);
        // An empty batch leaves the list, the JSON and the listeners untouched; a null list throws
        // NullPointerException here.
        if (baseInfoList.isEmpty()) {
            return ;
        }
        // Cleared only after that check, so each non-empty batch replaces the earlier entries
        // instead of adding to them.
        mDeviceBaseInfoList.clear();
        for (DistributionAppQuery.BaseInfo baseInfoConfig : baseInfoList) {
            if (baseInfoConfig == null) {
                continue;
            }
            String baseInfoConfigKey = baseInfoConfig.getKey();
            Logger.e(TAG, "baseInfoConfigKey: " + baseInfoConfigKey);
            // An itemId entry with an empty value is skipped entirely, while other keys with empty
            // values are still kept: [itemId="", mode=""] yields just the model for mode.
            if (STATIC_BASE_INFO_ITEMID.equals(baseInfoConfigKey)) {
                if (TextUtils.isEmpty(baseInfoConfig.getValue())) {
                    continue;
                }
                String apkItemid = baseInfoConfig.getValue();
                Logger.e(TAG, "processBaseInfoDistribution, itemId: " + apkItemid);
                if (mSdkSharedPreference != null) {
                    // apply() commits to memory at once and writes the file in the background.
                    mSdkSharedPreference.edit().putString(STATIC_BASE_INFO_ITEMID, apkItemid).apply();
                }
            }
            Logger.e(TAG, "baseInfoConfigValue: " + baseInfoConfig.getValue());
            // Every non-null entry except an empty itemId becomes a model, in input order, with
            // duplicate keys kept.
            DeviceBaseInfoModel infoModel = new DeviceBaseInfoModel();
            infoModel.key = baseInfoConfigKey;
            infoModel.value = baseInfoConfig.getValue();
            mDeviceBaseInfoList.add(infoModel);
        }
        // If every entry was null or an empty itemId, the JSON keeps its previous value, and the
        // change broadcast below still sends that older value.
        if (!mDeviceBaseInfoList.isEmpty()) {
            sdkBaseConfigInfo = JSON.toJSONString(mDeviceBaseInfoList);
        }
        // Sent for every non-empty batch even when the JSON is unchanged.
        dispatchBaseConfigChanged();
    }

    /**
     * 拉取本地配置分发信息
     * @param configKey 配置key值
     */
    private void localSyncDistributionConfig(final String configKey) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keeps re-posting itself every 500 ms while the JSON is empty.
                if (TextUtils.isEmpty(sdkBaseConfigInfo)) {
                    // 配置尚未下发，延时500ms后重试
                    localSyncDistributionConfig(configKey);
                } else {
                    // Cleared before the broadcast, so a later empty state could start a fresh
                    // chain.
                    mSyncPending.set(false);
                    dispatchBaseConfigInfo(configKey);
                }
            }
        }, 500);
    }

    /**
     * 首次获取本地配置分发信息
     * @param configKey 配置key值
     */
    private void dispatchBaseConfigInfo(String configKey) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int count = mCallbackList.beginBroadcast();
                // Walks the callbacks from the highest index down; a callback that throws is
                // logged and skipped.
                while (count > 0) {
                    count--;
                    try {
                        mCallbackList.getBroadcastItem(count).onConfigCome(true, configKey, sdkBaseConfigInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Must pair with beginBroadcast, or the next broadcast on this list throws
                // IllegalStateException.
                mCallbackList.finishBroadcast();
            }
        });
        
    }

    private void dispatchBaseConfigChanged() {
        Logger.i(TAG, "dispatchBaseConfigChanged");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int count = mConfigChangeList.beginBroadcast();
                while (count > 0) {
                    count--;
                    try {
                        // Always keyed by BASE_CONFIG_KEY, with the JSON read when the runnable
                        // runs rather than when it was posted.
                        mConfigChangeList.getBroadcastItem(count).onConfigChanged(BASE_CONFIG_KEY, sdkBaseConfigInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mConfigChangeList.finishBroadcast();
            }
        });
    }

}
