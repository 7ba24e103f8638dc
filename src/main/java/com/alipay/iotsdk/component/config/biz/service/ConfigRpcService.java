/*
 * Declares the one remote call that pulls config data, taking a ConfigData.ConfigRequest and
 * returning a ConfigData.ConfigResponse.
 */
package com.alipay.iotsdk.component.config.biz.service;

import com.alipay.android.iot.iotsdk.transport.schema.ConfigData;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * The call is bound by annotation to an operation type string and is marked for sign checking.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-config", Level = "base-component", Product = "IoTSDK-Component")
public interface ConfigRpcService {
    /**
     * 配置文件拉取
     */
    @SignCheck("yes")
    @OperationType(value = "com.alipay.sdarttool.config.pull")
    ConfigData.ConfigResponse comAlipaySdarttoolConfigPull(ConfigData.ConfigRequest para);
}
