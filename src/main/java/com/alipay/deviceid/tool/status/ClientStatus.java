/*
 * Defines client-side integer status codes as public constants, with zero for success and a large
 * negative value for each kind of failure.
 */
package com.alipay.deviceid.tool.status;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class ClientStatus {

    /**
     * Each failure code below differs from every other and from STATUS_OK, so callers can test for
     * a specific status with ==.
     */
    public static final int STATUS_BASE = -2097152000;
    public static final int STATUS_OK = 0;
    public static final int STATUS_PARAM = -2097151659; //invalid parameter
    public static final int STATUS_UNINIT = -2097151660;  //uninit
    public static final int STATUS_INIT_ERROR = -2097151656;  //init failed
    public static final int STATUS_JSON = -2097151657;//json exception
    public static final int STATUS_NETWORK = -2097151658;//network exception
    public static final int STATUS_APDIDTOKEN_SWITCH_OFF = -2097151655; //apdidtoken service is closed

}
