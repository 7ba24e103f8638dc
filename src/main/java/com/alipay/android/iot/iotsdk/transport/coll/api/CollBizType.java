/*
 * Enumerates the categories of collected data, each tied to a fixed integer code from 1 to 5 that
 * getBizType returns unchanged.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public enum CollBizType {
    PERFORMANCE(1),         //性能
    BEHAVIOR(2),            //行为
    NETWORK(3),             //网络
    CRASH(4),               //crash
    INSPECT(5);             //诊断

    /**
     * The constructor sets this code once, e.g. NETWORK holds 3.
     */
    public final int bizType;

    public final int getBizType() {
        return this.bizType;
    }

    CollBizType(int bizType) {
        this.bizType = bizType;
    }
}
