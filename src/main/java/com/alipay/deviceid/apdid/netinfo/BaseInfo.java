/*
 * Empty abstract base shared by the network info holders; it declares no members.
 */
package com.alipay.deviceid.apdid.netinfo;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public abstract class BaseInfo {
}
