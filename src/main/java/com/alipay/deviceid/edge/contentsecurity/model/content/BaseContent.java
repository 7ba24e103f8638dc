package com.alipay.deviceid.edge.contentsecurity.model.content;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 端智能内容检测内容基类
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BaseContent {
}
