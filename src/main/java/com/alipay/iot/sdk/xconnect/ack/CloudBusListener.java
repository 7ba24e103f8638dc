package com.alipay.iot.sdk.xconnect.ack;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.iot.sdk.xconnect.XpContext;
import com.alipay.iot.sdk.xconnect.XpService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives a cloud request aimed at a local service. The returned ErrorCodeEnum is the handling
 * result.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public interface CloudBusListener {

    /**
     * 收到云端消息
     *
     * @param xpContext   云端请求context
     * @param xpService   本地服务信息
     * @param serviceName 约定的serviceid
     * @param payload     数据json
     */
    ErrorCodeEnum remoteReqThis(XpContext xpContext, XpService xpService, String serviceName, String payload);

}
