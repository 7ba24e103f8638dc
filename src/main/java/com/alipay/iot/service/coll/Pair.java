/*
 * Mutable string key/value holder that Coll's pair-writing methods pass to native code.
 */
package com.alipay.iot.service.coll;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
public class Pair {
    public String key;
    public String value;
}
