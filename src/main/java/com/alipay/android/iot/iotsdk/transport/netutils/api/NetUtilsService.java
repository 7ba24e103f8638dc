/*
 * Public entry point: call init once, then submit requests; each evaluate method returns a task
 * id, or 0 when the request could not be sent.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "framework",
    Product = "IoTSDK-Core",
    BundleName = "iotsdk-main-network"
)
public interface NetUtilsService {
    void init();
    int evaluateNetQuality(NetUtilsReqInfo reqInfo);
    int evaluateNetQualityLite(NetUtilsReqInfo reqInfo);
}
