/*
 * Singleton relay for config value changes: the static onValueChange looks up the one instance,
 * fetches the listener that ConfigManagerImpl installed, and forwards section and key to it.
 * Notices that arrive before a listener is set are logged and dropped.
 */
package com.alipay.android.iot.iotsdk.transport.config.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.config.biz.ConfigCallbackListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigNativeJniCallbacks {
    private static final String TAG = "ConfigJniCallbacks";
    private static volatile ConfigNativeJniCallbacks instance = null;

    /**
     * Only one listener is held; each setCallbackListener call replaces the previous one.
     */
    private ConfigCallbackListener callbackListener = null;

    public static ConfigNativeJniCallbacks getInstance() {
        if (null != instance) {
            return instance;
        }

        synchronized(ConfigNativeJniCallbacks.class) {
            if (null == instance) {
                instance = new ConfigNativeJniCallbacks();
            }
        }
        return instance;
    }

    public ConfigCallbackListener getCallbackListener() {
        return callbackListener;
    }

    public void setCallbackListener(ConfigCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /*
        回调函数: onValueChange(String section, String key)
    */
    public static void onValueChange(String section, String key) {
        LogUtil.info(TAG, "[onValueChange]" + section + "->" + key);
        ConfigNativeJniCallbacks instance = getInstance();

        ConfigCallbackListener callbackListener = instance.getCallbackListener();
        // With no listener yet the notice is lost, not queued.
        if (null == callbackListener) {
            LogUtil.warn(TAG, "[onValueChange] listener is null.");
            return;
        }

        // Catches anything the listener throws so it does not propagate back to the caller of this
        // static method.
        try {
            callbackListener.onValueChange(section, key);
        } catch (Throwable ex) {
            LogUtil.error(TAG, "onValueChange ex:" + ex.toString());
        }
    }
}
