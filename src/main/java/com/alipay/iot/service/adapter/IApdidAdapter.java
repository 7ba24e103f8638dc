/*
 * Contract for the apdid implementation that ApdidAdapter fetches from IoTInitAPI, with a
 * Context-taking init and a matching uninit.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
public interface IApdidAdapter {

    void init(Context context);

    void uninit();
}
