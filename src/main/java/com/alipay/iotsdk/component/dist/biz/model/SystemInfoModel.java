/*
 * Public string fields describing the system: system version, SDK version, OS version and OS type.
 * toString prints all four quoted, and MODEL_NAME tags the record as "systemInfo".
 */
package com.alipay.iotsdk.component.dist.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 系统信息。
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class SystemInfoModel {
    public static final String MODEL_NAME = "systemInfo";
    public String systemVersionCode;
    public String sdkVersionCode;
    public String osVersion;
    public String osType;

    @Override
    public String toString() {
        return "SystemInfoModel{" +
                "systemVersionCode='" + systemVersionCode + '\'' +
                ", sdkVersionCode='" + sdkVersionCode + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", osType='" + osType + '\'' +
                '}';
    }
}
