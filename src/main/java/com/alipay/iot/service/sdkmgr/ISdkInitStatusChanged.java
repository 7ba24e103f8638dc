package com.alipay.iot.service.sdkmgr;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 监听sdk初始化状态变化接口
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface ISdkInitStatusChanged {
    /**
     * SDK状态改变
     *
     * @param state 状态
     * @see com.alipay.iot.service.sdkmgr.SdkMgrState
     */
    void onStatusChanged(SdkMgrState state);
}
