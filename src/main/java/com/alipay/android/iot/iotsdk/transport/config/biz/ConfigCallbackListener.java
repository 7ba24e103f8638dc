/*
 * Marker type for the value-change listener that native notices are routed to; it adds nothing to
 * ConfigValueCallback.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.android.iot.iotsdk.transport.config.api.ConfigValueCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public interface ConfigCallbackListener extends ConfigValueCallback {

}
