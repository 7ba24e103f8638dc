package com.alipay.iotsdk.component.fota.biz.policy;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * interface ota execute handler
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public interface OTAExecuteHandler {
    /**
     * handle catched execute information
     * @param executeItem
     */
    void handleExecute(OTAPolicyInfo executeItem);
}
