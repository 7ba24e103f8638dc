package com.alipay.iot.service.sdkmgr;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * SDK反初始回调接口.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface SdkUninitialCallback {

    /**
     * Uninit complete
     */
    void UninitComplete();
}
