/*
 * Plug-in point that SdkServiceManager accepts through setApdidBundleAdapter; init starts it with
 * a Context and uninit stops it.
 */
package com.alipay.iotsdk.main.framework.api.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 *  Apdid Bundle 适配
 *
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public interface IApdidBundleAdapter {

    void init(Context context);

    void uninit();
}
