/*
 * Declares an empty annotated class with no fields or methods.
 */
package com.alipay.android.iot.iotsdk.transport.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class HelloRpc {
}
