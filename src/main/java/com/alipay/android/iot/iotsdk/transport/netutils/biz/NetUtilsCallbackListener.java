package com.alipay.android.iot.iotsdk.transport.netutils.biz;

import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Listener callback for net utils results.
 */
@MpaasClassInfo(
        ExportJarName = "api",
        Level = "framework",
        Product = "IoTSDK-Core",
        BundleName = "iotsdk-main-network"
)
public interface NetUtilsCallbackListener extends NetUtilsCallback {
}
