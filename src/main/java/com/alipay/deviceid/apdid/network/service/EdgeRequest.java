package com.alipay.deviceid.apdid.network.service;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * Request of EdgePBService.updateData; no field of it is used yet.
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public class EdgeRequest implements Serializable {
}
