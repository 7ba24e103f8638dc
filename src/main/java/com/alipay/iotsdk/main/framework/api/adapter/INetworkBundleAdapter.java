/*
 * Plug-in point passed to setNetworkBundleAdapter; besides init and uninit it has a separate
 * initMqtt step, which also takes a Context.
 */
package com.alipay.iotsdk.main.framework.api.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 *  Network Bundle 适配
 *
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public interface INetworkBundleAdapter {

    void init(Context context);

    void initMqtt(Context context);

    void uninit();
}
