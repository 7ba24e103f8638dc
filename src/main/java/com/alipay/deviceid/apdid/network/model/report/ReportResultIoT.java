/*
 * Carries a report result whose integer resultCode ReportResultWrap compares with
 * ServerStatus.SUCCESS's code, plus a description and a string map.
 */
package com.alipay.deviceid.apdid.network.model.report;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public class ReportResultIoT {
	/** code of a ServerStatus */
    public int                 resultCode;
    public String              description;
    public Map<String, String> resultData;
}
