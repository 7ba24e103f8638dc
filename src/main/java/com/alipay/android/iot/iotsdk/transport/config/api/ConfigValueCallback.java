package com.alipay.android.iot.iotsdk.transport.config.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 值变化回调
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public interface ConfigValueCallback {

    /**
     * 配置值更新采用回调方式，不定周期
     * @param section 类目
     * @param key 值
     */
    void onValueChange(String section, String key);
}
