package com.alipay.iot.service.inspect;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The InspectAPI that IoTInitAPI creates; it offers nothing its callers use.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class InspectAPIImpl implements InspectAPI {
}
