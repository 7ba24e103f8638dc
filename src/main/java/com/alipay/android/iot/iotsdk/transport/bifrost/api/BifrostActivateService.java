package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: bifrost激活对外暴露的服务
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public interface BifrostActivateService {

    /**
     * bifrost run
     *
     * @param bifrostActivateInfo activate info
     * @return result
     * @throws Exception activate exception
     */
    boolean activate(BifrostActivateInfo bifrostActivateInfo) throws Exception;

    /**
     * 预连接长链接
     */
    void preConnectMultiplexLink();
}
