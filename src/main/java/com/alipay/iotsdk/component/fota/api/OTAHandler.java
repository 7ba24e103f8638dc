/*
 * Single-method callback through which update information arrives as an UpdateInfo; FotaServiceAPI
 * accepts it per app or as a default.
 */
package com.alipay.iotsdk.component.fota.api;

import com.alipay.iotsdk.component.fota.api.bean.UpdateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "api", Level = "base-component", Product = "IoTSDK-Component")
public interface OTAHandler {
    /**
     * 统一处理升级信息回调
     */
    public void handleUpdate(final UpdateInfo updateInfo);
}
