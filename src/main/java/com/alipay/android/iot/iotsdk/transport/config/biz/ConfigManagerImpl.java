/*
 * Public config manager: reads go straight to the shared ConfigService, while value-change
 * callbacks are kept in a handle-keyed map. Native change notices reach runConfigCallbacks through
 * the listener wired up in the constructor, and the service's notification switch follows whether
 * the map holds any callback.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigManager;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigValueCallback;
import com.alipay.android.iot.iotsdk.transport.config.jni.ConfigNativeJniCallbacks;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigManagerImpl implements ConfigManager {

    private static final String TAG = "ConfigManagerImpl";
    private ConfigService service;
    private Map<Integer, ConfigValueCallback> configCallbackMap;
    /**
     * Next handle to hand out, starting at 1 and rising by one for each successful registration.
     */
    private int mapId = 1;

    public ConfigManagerImpl() {
        configCallbackMap = new ConcurrentHashMap<>(4);
        service = ConfigServiceFactory.getInstance();

        // Routes native notices into this manager's callbacks; a later setCallbackListener call on
        // the singleton would replace this wiring.
        ConfigCallbackListenerImpl configCallback = new ConfigCallbackListenerImpl();
        ConfigNativeJniCallbacks callbacks = ConfigNativeJniCallbacks.getInstance();
        callbacks.setCallbackListener(configCallback);
    }

    @Override
    public String getValue(String section, String key) {
        return service.GetValue(section, key);
    }

    @Override
    public synchronized int registerCallback(ConfigValueCallback callback) {
        if (null == callback) {
            return 0;
        }

        // Registering the same callback object twice returns 0 instead of a second handle.
        if (configCallbackMap.containsValue(callback)) {
            return 0;
        }

        // Notifications are switched on only when the first callback joins an empty map.
        if (configCallbackMap.isEmpty()) {
            service.EnableNotification(true);
            LogUtil.info(TAG, "[registerCallback] enable callback.");
        }

        int handle = mapId++;
        configCallbackMap.put(handle, callback);
        return handle;
    }

    @Override
    public synchronized void unregisterCallback(int handle) {
        configCallbackMap.remove(handle);
        // Checked after every removal, so unregistering an unknown handle while the map is empty
        // also sends the disable.
        if (configCallbackMap.isEmpty()) {
            service.EnableNotification(false);
            LogUtil.info(TAG, "[unregisterCallback] disable callback.");
        }
    }

    /**
     * Synchronized, so register and unregister wait until every callback for this notice has
     * returned.
     */
    public synchronized void runConfigCallbacks(String section, String key) {
        for (Map.Entry<Integer, ConfigValueCallback> entry : configCallbackMap.entrySet()) {
            ConfigValueCallback callback = entry.getValue();
            if (null != callback) {
                callback.onValueChange(section, key);
            }
        }
    }
}
