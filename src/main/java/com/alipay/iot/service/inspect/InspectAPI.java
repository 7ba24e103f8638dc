package com.alipay.iot.service.inspect;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The device-inspection API that IoTInitAPI holds and hands out through getInspect(). Nothing in the tree calls a
 * member of it.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface InspectAPI {
}
