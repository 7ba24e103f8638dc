/*
 * Lifecycle contract for services: create receives the owning SdkServiceManager and destroy tears
 * the service down. LocalService implements both as final methods around its hooks.
 */
package com.alipay.iotsdk.main.framework.api.service;

import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public interface IService {

    /**
     * 创建服务时调用
     */
    void create(SdkServiceManager manager);

    /**
     * 销毁服务时调用
     */
    void destroy();
}
