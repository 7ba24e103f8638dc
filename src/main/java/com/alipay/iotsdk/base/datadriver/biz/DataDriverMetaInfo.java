/*
 * Registers the cloud device service with the SDK framework. The constructor builds one
 * ServiceDescription that pairs the CloudDeviceServiceAPI interface name with the
 * CloudDeviceServiceImpl class, marks it non-lazy with priority 4, and adds it through addService.
 * Any caller asking the framework for CloudDeviceServiceAPI is matched to this implementation.
 */
package com.alipay.iotsdk.base.datadriver.biz;

import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.base.datadriver.biz.clouddevice.CloudDeviceServiceImpl;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "unknown")
public class DataDriverMetaInfo extends MetaInfo {

    public DataDriverMetaInfo() {

        ServiceDescription cloudDeviceServiceDescription = new ServiceDescription();
        // 指定类
        cloudDeviceServiceDescription.setInterfaceName(CloudDeviceServiceAPI.class.getName());

        // 具体实现类
        cloudDeviceServiceDescription.setClazz(CloudDeviceServiceImpl.class);
        cloudDeviceServiceDescription.setLazy(false);
        cloudDeviceServiceDescription.setPriority(4);
        addService(cloudDeviceServiceDescription);
    }
}
