/*
 * Gson reply to an activation query; isActivated stays false when no IXPConnect is attached.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class GetDeviceActivationResponse {
    public boolean isActivated = false;
}
