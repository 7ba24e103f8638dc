/*
 * Declares the Open variant of the report call, bound to alipay.security.device.data.report.open;
 * unlike the IoT variant it has no SignCheck annotation, and it returns a ReportResultOpen.
 */
package com.alipay.deviceid.apdid.network.service;

import com.alipay.deviceid.apdid.network.model.report.ReportRequest;
import com.alipay.deviceid.apdid.network.model.report.ReportResultOpen;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public interface ReportServiceOpen {
    @OperationType("alipay.security.device.data.report.open")
    public ReportResultOpen reportData(ReportRequest request);

}
