/*
 * Declares how the fota service is registered with the framework: building this meta info creates
 * one service description that binds the FotaServiceAPI interface name to FotaServiceImpl and adds
 * it.
 */
package com.alipay.iotsdk.component.fota.biz;

import com.alipay.iotsdk.component.fota.api.FotaServiceAPI;
import com.alipay.iotsdk.component.fota.biz.fota.FotaServiceImpl;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.NotLoad;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

/**
 * Registers the fota service, which is not loaded in user-lock state.
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Level="base-component", Product="IoTSDK-Component")
public class FotaMetaInfo extends MetaInfo {
    /**
     * The interface name is the API's fully qualified class name, so lookups must use that same
     * name; the entry has priority 2, is not lazy, and lists USER_LOCK as a state in which it is
     * not loaded.
     */
    public FotaMetaInfo() {
        ServiceDescription serviceDescription = new ServiceDescription();
        serviceDescription.setInterfaceName(FotaServiceAPI.class.getName());
        serviceDescription.setClazz(FotaServiceImpl.class);
        serviceDescription.setLazy(false);
        serviceDescription.setPriority(2);
        ArrayList<NotLoad> notLoads = new ArrayList<>();
        notLoads.add(NotLoad.USER_LOCK);
        serviceDescription.setNotLoadList(notLoads);

        addService(serviceDescription);
    }
}
