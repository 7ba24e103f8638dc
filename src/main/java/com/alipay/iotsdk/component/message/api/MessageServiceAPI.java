package com.alipay.iotsdk.component.message.api;

import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Local service for acking consumed messages. MessageMetaInfo registers MessageServiceImpl as its
 * implementation.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "api", Level = "base-component", Product = "IoTSDK-Component")
public abstract class MessageServiceAPI extends LocalService {

    /**
     * @param msgId         必填
     * @param isSuccess     必填
     * @param topic         必填
     * @param errCode       选填
     * @param errMsg        选填
     */
    public abstract boolean reportMessageConsume(String msgId, String topic, boolean isSuccess, String errCode, String errMsg);
}
