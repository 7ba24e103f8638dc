package com.alipay.deviceid.tool.logger;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Log工具类
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class LogExport {
}
