/*
 * Lazily creates the one shared ConfigService, initialising native config with a default
 * ConfigInfo on the first call.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigServiceFactory {

    private static volatile ConfigService configService;

    public static final ConfigService getInstance() {

        if (null != configService) {
            return configService;
        }

        synchronized (ConfigService.class) {
            if (null == configService) {
                // Built inside the lock so native init runs at most once, even with racing first
                // callers.
                ConfigInfo info = new ConfigInfo();
                configService = new ConfigServiceImpl(info);
            }
        }
        return configService;
    }

    private ConfigServiceFactory() {

    }
}
