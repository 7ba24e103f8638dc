/*
 * Contract for a security implementation with an init that takes a Context and a paired uninit.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
public interface ISecurityAdapter {
    void init(Context context);

    void uninit();
}
