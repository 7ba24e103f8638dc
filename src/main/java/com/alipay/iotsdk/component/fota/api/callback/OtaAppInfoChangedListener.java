package com.alipay.iotsdk.component.fota.api.callback;

import com.alipay.iotsdk.component.fota.api.bean.OTABaseInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The listener of ota task info changed.
 */
@MpaasClassInfo(ExportJarName="api", BundleName="iotsdk-component-fota", Level="base-component", Product="IoTSDK-Component")
public interface OtaAppInfoChangedListener {

    /**
     * Notifies the upper-layer app that the ota info has changed.
     *
     * @param otaBaseInfo the changed ota info
     */
    void onOtaInfoChanged(OTABaseInfo otaBaseInfo);
}
