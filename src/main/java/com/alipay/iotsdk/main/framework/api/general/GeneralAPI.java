package com.alipay.iotsdk.main.framework.api.general;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 *  一些通用功能
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public interface GeneralAPI {

    /**
     * 设置 IPC 调用的消息发布回调
     */
    void setIpcMsgPublishCallback();
}
