package com.alipay.deviceid.apdid.network.model.report;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * One device-data report as ReportRequestBuilder fills it. deviceData holds the packed device JSON.
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public class ReportRequest implements Serializable {
    public String              bizType;
    public String              rpcVersion;
    public String              os;
    public String              appName;
    public String              appVersion;
    public String              sdkName;
    public String              sdkVersion;
    public String              deviceData;
    public Map<String, String> bizData;
}
