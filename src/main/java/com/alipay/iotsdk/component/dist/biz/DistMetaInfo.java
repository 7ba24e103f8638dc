/*
 * Registers the distribution service with the SDK framework. One ServiceDescription binds the
 * DistServiceAPI interface name to DistServiceImpl and is handed to the MetaInfo base class
 * through addService.
 */
package com.alipay.iotsdk.component.dist.biz;

import com.alipay.iotsdk.component.dist.api.DistServiceAPI;
import com.alipay.iotsdk.component.dist.biz.amc.DistServiceImpl;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.NotLoad;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public class DistMetaInfo extends MetaInfo {

    public DistMetaInfo() {
        ServiceDescription serviceDescription = new ServiceDescription();
        serviceDescription.setInterfaceName(DistServiceAPI.class.getName());
        serviceDescription.setClazz(DistServiceImpl.class);
        // The service is marked not lazy and given priority 5; the framework's service manager
        // decides what these two values mean for loading order.
        serviceDescription.setLazy(false);
        serviceDescription.setPriority(5);
        // The not-load list holds a single entry, USER_LOCK, so this is the only NotLoad condition
        // attached to the service.
        List<NotLoad> notLoadList = new ArrayList<>();
        notLoadList.add(NotLoad.USER_LOCK);
        serviceDescription.setNotLoadList(notLoadList);
        addService(serviceDescription);
    }

}
