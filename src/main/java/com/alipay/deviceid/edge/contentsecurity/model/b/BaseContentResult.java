/*
 * Abstract base with no state or behavior, which the generic content check result extends.
 */
package com.alipay.deviceid.edge.contentsecurity.model.b;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")
public abstract class BaseContentResult {
    public BaseContentResult() {}
}
