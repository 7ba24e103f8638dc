package com.alipay.iotsdk.component.config.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * config 改变时的回调
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-config", Level = "base-component", Product = "IoTSDK-Component")
public interface ConfigChangedCallback {

    /**
     * config 改变时的回调方法
     * @param key config key
     * @param value config new value
     */
    void onConfigChanged(String key, String value);
}
