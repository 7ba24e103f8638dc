/*
 * Declares an empty annotated class with no fields or methods.
 */
package com.alipay.deviceid.tool.other;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ReflectTool {
}
