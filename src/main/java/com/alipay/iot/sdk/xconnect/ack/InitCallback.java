/*
 * Callback with one method that reports whether an initialization finished successfully.
 */
package com.alipay.iot.sdk.xconnect.ack;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public interface InitCallback {
    void initFinished(boolean success);
}
