/*
 * Package-private lifecycle contract for plugin adapters: init takes a Context and returns a
 * success flag, and uninit is paired with it.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
interface IPluginAdapter {

    boolean init(Context context);

    void uninit();
}
