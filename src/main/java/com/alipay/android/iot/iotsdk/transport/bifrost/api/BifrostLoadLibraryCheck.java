/*
 * Runs the factory's library load until one call completes, then skips it. The flag is set only
 * after loadLibrary returns, so a load that throws is attempted again on the next call.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostLoadLibraryCheck {
    private static boolean loaded = false;

    public static void loadLibraryProtect() {
        if (loaded) {
            return;
        }
        synchronized (BifrostLoadLibraryCheck.class) {
            if (loaded) {
                return;
            }
            BifrostLoadLibraryFactory.getInstance().loadLibrary();
            //set flag
            loaded = true;
        }
    }
}
