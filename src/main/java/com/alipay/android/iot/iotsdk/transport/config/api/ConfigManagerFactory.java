/*
 * Hands out one shared ConfigManager, a ConfigManagerImpl created lazily on the first call; every
 * later call returns that same object.
 */
package com.alipay.android.iot.iotsdk.transport.config.api;

import com.alipay.android.iot.iotsdk.transport.config.biz.ConfigManagerImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigManagerFactory {

    private static volatile ConfigManager configManager;

    /**
     * 获取配置管理实例
     * @return Config管理器
     */
    public static final ConfigManager getInstance() {

        // Lock-free fast path once the volatile field is set; the re-check under the lock stops
        // two racing first callers from each building a manager.
        if (null != configManager) {
            return configManager;
        }

        synchronized (ConfigManager.class) {
            if (null == configManager) {
                configManager = new ConfigManagerImpl();
            }
        }
        return configManager;
    }

    private ConfigManagerFactory() {

    }
}
