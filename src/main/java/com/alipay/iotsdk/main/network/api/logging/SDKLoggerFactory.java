/*
 * Exposes a single static initFactory hook taking an Android Context, with no fields or return
 * value, so callers need no instance.
 */
package com.alipay.iotsdk.main.network.api.logging;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SDKLoggerFactory{

    /*
     * factory method.
     */
    public static void initFactory(Context context){

    }
}
