/*
 * Declares the remote call that takes an EdgeRequest and returns an EdgeResult, bound to the
 * alipay.security.edge.data.update.pb operation and marked with SignCheck.
 */
package com.alipay.deviceid.apdid.network.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public interface EdgePBService {

	@SignCheck
	@OperationType("alipay.security.edge.data.update.pb")
	public EdgeResult updateData(EdgeRequest request);
}
