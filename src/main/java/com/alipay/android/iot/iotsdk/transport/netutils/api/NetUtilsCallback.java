/*
 * Callback the manager invokes at most once with a finished request's NetUtilsResultInfo, matched
 * to the request by its task id.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "framework",
    Product = "IoTSDK-Core",
    BundleName = "iotsdk-main-network"
)
public interface NetUtilsCallback {
    void onFinish(NetUtilsResultInfo resultInfo);
}
