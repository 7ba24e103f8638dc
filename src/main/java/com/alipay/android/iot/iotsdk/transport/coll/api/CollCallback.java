/*
 * Receives formatted collection data together with a configuration string, as forwarded by
 * CollServiceFactory.nativeCallback.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface CollCallback {
    void formatColl(String formatData, String cfgStr);
}
