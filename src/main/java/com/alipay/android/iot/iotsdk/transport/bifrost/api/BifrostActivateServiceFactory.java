/*
 * Lazily creates one shared BifrostActivateServiceImpl with double-checked locking. The volatile
 * field lets the unlocked first read see a fully built instance, and the second read under the
 * lock stops two threads from both creating one.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostActivateServiceFactory {

    private static volatile BifrostActivateService singletion;

    public static final BifrostActivateService getInstance() {
        BifrostActivateService temp = singletion;
        if (temp != null) {
            return temp;
        }
        synchronized (BifrostActivateService.class) {
            temp = singletion;
            if (temp != null) {
                return temp;
            }
            singletion = new BifrostActivateServiceImpl();
        }
        return singletion;
    }
}
