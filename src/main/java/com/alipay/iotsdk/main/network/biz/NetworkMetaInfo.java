/*
 * Registers one non-lazy service description for the SDK's service framework. It binds the
 * BioNetworkService interface name to BioNetworkServiceImpl at priority 1.
 */
package com.alipay.iotsdk.main.network.biz;

import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class NetworkMetaInfo extends MetaInfo {

    public NetworkMetaInfo() {
        ServiceDescription bioRpcService = new ServiceDescription();
        bioRpcService.setInterfaceName(BioNetworkService.class.getName());
        bioRpcService.setClazz(BioNetworkServiceImpl.class);
        // Non-lazy means the framework is told to create the implementation eagerly rather than on
        // first lookup.
        bioRpcService.setLazy(false);
        bioRpcService.setPriority(1);
        addService(bioRpcService);
    }

}
