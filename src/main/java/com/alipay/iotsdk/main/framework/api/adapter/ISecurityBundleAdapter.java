/*
 * Plug-in point passed to setSecurityBundleAdapter; init starts it with a Context and uninit stops
 * it.
 */
package com.alipay.iotsdk.main.framework.api.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 *  Security Bundle 适配
 *
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public interface ISecurityBundleAdapter {

    void init(Context context);

    void uninit();
}
