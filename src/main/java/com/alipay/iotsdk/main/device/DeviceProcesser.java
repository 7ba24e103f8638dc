/*
 * Has no fields or behaviour; the class holds only a public no-argument constructor.
 */
package com.alipay.iotsdk.main.device;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
public class DeviceProcesser {
    public DeviceProcesser(){
    }
}
