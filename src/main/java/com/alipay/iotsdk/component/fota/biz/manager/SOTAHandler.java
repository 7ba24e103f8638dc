/*
 * Callback interface with one method, which receives a list of OTA source descriptions to act on
 * as an update.
 */
package com.alipay.iotsdk.component.fota.biz.manager;

import com.alipay.iotsdk.component.fota.biz.bean.OtaSourceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public interface SOTAHandler {


    public void handleUpdate(List<OtaSourceInfo> infos);
}
