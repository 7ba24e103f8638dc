/*
 * Holds the BifrostLoadLibrary used across the SDK and creates the default BifrostLoadLibraryImpl
 * lazily, under a lock, on first use. setBifrostLoadLibrary replaces it for later getInstance
 * calls, and setting null makes the next getInstance recreate the default.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: load library factory
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostLoadLibraryFactory {

    private static volatile BifrostLoadLibrary bifrostLoadLibrary;

    public static final BifrostLoadLibrary getInstance() {

        BifrostLoadLibrary temp = bifrostLoadLibrary;
        if (temp != null) {
            return temp;
        }

        synchronized (BifrostLoadLibrary.class) {
            if (bifrostLoadLibrary == null) {
                bifrostLoadLibrary = BifrostLoadLibraryImpl.getInstance();
            }
            return bifrostLoadLibrary;
        }
    }

    /**
     * Takes effect only for loads requested after this call, such as BifrostLoadLibraryCheck's
     * first run or each call to activate.
     */
    public static final void setBifrostLoadLibrary(BifrostLoadLibrary bifrostLoadLibrary) {
        BifrostLoadLibraryFactory.bifrostLoadLibrary = bifrostLoadLibrary;
    }
}
