/*
 * Gson-parsed CMD_PUBLISH body feeding IXPConnect.publish; if the JSON omits sessionId or header,
 * they keep 0 and "".
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class PublishRequest {
    String method;
    String body;
    long sessionId = 0;
    String header = "";
}
