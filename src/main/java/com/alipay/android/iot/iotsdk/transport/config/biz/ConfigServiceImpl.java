/*
 * ConfigService backed by the static ConfigOps calls, so every instance shares the same native
 * config state.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigServiceImpl implements ConfigService {

    /**
     * Unlike the other constructor, this one does not call ConfigOps.Init.
     */
    public ConfigServiceImpl() {

    }

    public ConfigServiceImpl(ConfigInfo info) {
        ConfigOps.Init(info);
    }

    @Override
    public String GetValue(String section, String key) {
        return ConfigOps.GetValue(section, key);
    }

    @Override
    public void EnableNotification(boolean bEnable) {
        ConfigOps.EnableNotification(bEnable);
    }
}
