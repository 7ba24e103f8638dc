/*
 * Gson-parsed CMD_PUBLISH_EX body, whose protoString goes whole to IXPConnect.publish(String).
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class PublishExRequest {
    String protoString;
}
