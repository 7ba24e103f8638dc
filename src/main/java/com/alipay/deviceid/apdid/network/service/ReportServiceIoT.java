/*
 * Declares the IoT variant of the report call, which sends a ReportRequest to the
 * alipay.security.device.data.report.iot operation with SignCheck and returns a ReportResultIoT
 * that ReportResultWrap can wrap.
 */
package com.alipay.deviceid.apdid.network.service;

import com.alipay.deviceid.apdid.network.model.report.ReportRequest;
import com.alipay.deviceid.apdid.network.model.report.ReportResultIoT;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public interface ReportServiceIoT {
	@SignCheck
	@OperationType("alipay.security.device.data.report.iot")
	public ReportResultIoT reportData(ReportRequest request);
}
