package com.alipay.android.iot.iotsdk.transport.netutils.biz;

import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsCallback;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Manager for net utils operations.
 */
@MpaasClassInfo(
        ExportJarName = "api",
        Level = "framework",
        Product = "IoTSDK-Core",
        BundleName = "iotsdk-main-network"
)
public interface NetUtilsManager extends NetUtilsService, NetUtilsCallback {
}
