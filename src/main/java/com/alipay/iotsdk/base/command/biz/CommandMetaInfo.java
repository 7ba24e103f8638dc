package com.alipay.iotsdk.base.command.biz;

import com.alipay.iotsdk.base.command.api.SdkCommandService;
import com.alipay.iotsdk.base.command.biz.config.SdkCommandServiceImpl;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class CommandMetaInfo extends MetaInfo {

    public CommandMetaInfo() {
        // Lookups by the SdkCommandService name return SdkCommandServiceImpl; SdkService calls its
        // start() once the SDK is initialised. It is registered non-lazy with priority 8.
        ServiceDescription description = new ServiceDescription();
        description.setInterfaceName(SdkCommandService.class.getName());
        description.setClazz(SdkCommandServiceImpl.class);
        description.setLazy(false);
        description.setPriority(8);
        addService(description);
    }
}
