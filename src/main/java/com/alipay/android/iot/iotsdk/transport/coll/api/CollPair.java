/*
 * Plain key-value holder with public fields and no checks, passed in arrays to
 * CollService.collWritePairs.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
/**
 * 打点中K-V的结构.
 */
public class CollPair {
    public String key;
    public String val;
}
