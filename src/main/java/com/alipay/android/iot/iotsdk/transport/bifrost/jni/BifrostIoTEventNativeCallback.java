/*
 * Static entry point that forwards the SDK-init-finished event to BifrostIoTEventHelper, with no
 * logic of its own.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.biz.BifrostIoTEventHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostIoTEventNativeCallback {
    public static void onIoTSdkInitFinished() {
        BifrostIoTEventHelper.onIoTSdkInitFinished();
    }
}
