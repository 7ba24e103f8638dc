/*
 * Event kinds for a tiny app starting or exiting and for a scan; the nested enum carries nothing
 * beyond its constant names.
 */
package com.alipay.deviceid.edge.contentsecurity.model.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")
public final class EventConst {
    public EventConst() {
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")
    public static enum EventType {
        TINY_APP_EXIT,
        TINY_APP_START,
        SCAN;
    }
}
