/*
 * Carries a report result with a string resultCode and its own success flag, both copied by
 * ReportResultWrap, plus a string map; it is Serializable.
 */
package com.alipay.deviceid.apdid.network.model.report;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public class ReportResultOpen implements Serializable {
    public String              resultCode;
    public boolean             success;
    public Map<String, String> resultData;
}
