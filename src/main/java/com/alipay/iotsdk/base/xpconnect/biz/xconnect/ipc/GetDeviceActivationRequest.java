/*
 * Empty target for activation-query JSON; onGetDeviceActivation parses it but reads no field.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class GetDeviceActivationRequest {
}
