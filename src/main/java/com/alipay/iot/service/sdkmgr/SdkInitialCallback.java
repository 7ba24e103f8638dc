package com.alipay.iot.service.sdkmgr;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * SDK初始化完成回调监听.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface SdkInitialCallback {
    /**
     * SDK初始化完成
     *
     * @param wasSuccessful 初始化是否成功
     */
    void InitComplete(boolean wasSuccessful);
}
