/*
 * Declares the outward callbacks of the config logic: getting extra request info as a map,
 * reporting fetch results, and reporting a changed key.
 */
package com.alipay.iotsdk.component.config.biz.config;

import com.alipay.iot.api.pojo.ConfigRecord;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-config", Level = "base-component", Product = "IoTSDK-Component")
public interface CallbackAPI {

    boolean fireConfigExtraInfoGetterCallback();

    Map<String, String> getConfigExtraInfoFromCallback();

    void fireGetConfigCallback(Integer code, boolean isOk, List<ConfigRecord> configList);

    void fireConfigChangedCallback(String key, String oldValue);

    /**
     * Single-key overload of the list form above, with the same code and success flag.
     */
    void fireGetConfigCallback(Integer code, boolean isOk, String key, final String value);
}
