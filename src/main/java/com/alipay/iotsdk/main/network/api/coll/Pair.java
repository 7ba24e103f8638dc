/*
 * Mutable holder of one string key and one value, used as the element of CollectionAPI's Pair
 * arrays.
 */
package com.alipay.iotsdk.main.network.api.coll;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class Pair
{
    public String key;
    public String value;
}
