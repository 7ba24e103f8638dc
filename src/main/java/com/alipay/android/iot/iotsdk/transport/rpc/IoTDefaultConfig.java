/*
 * Adapts the mPaaS default configuration so that its transport is the shared
 * IoTHttpTransportSevice singleton and its app key is a fixed string.
 */
package com.alipay.android.iot.iotsdk.transport.rpc;

import android.content.Context;

import com.alipay.mobile.common.transport.Transport;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.MpaasDefaultConfig;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class IoTDefaultConfig extends MpaasDefaultConfig {

    private Context appContext;

    public IoTDefaultConfig(Context context) {
        super(context);
        this.appContext = context;
    }

    @Override
    public Transport getTransport() {
        // The stored context matters only on the first singleton creation; later calls return the
        // existing instance whatever context they pass.
        return IoTHttpTransportSevice.getInstance(appContext);
    }
    @Override
    public String getAppKey() {
        return "iot_rpc_def_key";
    }
}
