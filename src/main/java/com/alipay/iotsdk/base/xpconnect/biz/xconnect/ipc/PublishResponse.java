/*
 * Gson reply for both publish commands; onPublish always sets true, onPublishEx copies publish's
 * outcome.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class PublishResponse {
    boolean result = false;
}
