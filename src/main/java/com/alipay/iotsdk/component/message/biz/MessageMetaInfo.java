/*
 * Declares the message service to the SDK framework: building this object adds one description
 * that binds the MessageServiceAPI interface name to MessageServiceImpl, flagged as lazy with
 * priority 7.
 */
package com.alipay.iotsdk.component.message.biz;

import com.alipay.iotsdk.component.message.api.MessageServiceAPI;
import com.alipay.iotsdk.component.message.biz.message.MessageServiceImpl;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class MessageMetaInfo extends MetaInfo {

    public MessageMetaInfo() {
        ServiceDescription descriptor = new ServiceDescription();
        descriptor.setInterfaceName(MessageServiceAPI.class.getName());
        descriptor.setClazz(MessageServiceImpl.class);
        descriptor.setLazy(true);
        descriptor.setPriority(7);
        addService(descriptor);
    }
}
