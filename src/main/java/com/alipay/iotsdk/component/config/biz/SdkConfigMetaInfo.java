/*
 * Registers the config service with the framework. The constructor builds one ServiceDescription
 * that binds the SdkConfigService interface name to the SdkConfigServiceImpl class, marks it lazy
 * with priority 3, and adds it through addService.
 */
package com.alipay.iotsdk.component.config.biz;

import com.alipay.iotsdk.component.config.api.SdkConfigService;
import com.alipay.iotsdk.component.config.biz.config.SdkConfigServiceImpl;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-config", Level = "base-component", Product = "IoTSDK-Component")
public class SdkConfigMetaInfo extends MetaInfo {

    public SdkConfigMetaInfo() {
        ServiceDescription description = new ServiceDescription();
        // The registered name comes from the class itself, so moving or renaming SdkConfigService
        // changes the string stored here.
        description.setInterfaceName(SdkConfigService.class.getName());
        description.setClazz(SdkConfigServiceImpl.class);
        description.setLazy(true);
        description.setPriority(3);
        addService(description);
    }

}
