package com.alipay.android.iot.iotsdk.transport.config.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * In the shown implementation, registerCallback returns 0 when it refuses a callback, so callers
 * should treat 0 as failure.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public interface ConfigManager {

    /**
     * 根据section和key获取配置项结果
     * @param section 配置类目
     * @param key 配置项
     * @return 结果
     */
    String getValue(String section, String key);

    /**
     * 注册值变化回调
     * @param callback 回调
     * @return 回调映射ID
     */
    int registerCallback(ConfigValueCallback callback);

    /**
     * 取消注册配置项值更新回调
     * @param handle 映射ID
     */
    void unregisterCallback(int handle);
}
