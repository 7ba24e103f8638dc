/*
 * Gson payload broadcast over IPC per downstream message: method, payload body, and the
 * Base64-encoded full request.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class DownMessage {
    String method;
    String body;
    String evertything;
}
