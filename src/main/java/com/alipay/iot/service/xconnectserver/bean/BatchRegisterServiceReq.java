package com.alipay.iot.service.xconnectserver.bean;

import com.alipay.iot.sdk.xconnect.XpService;

import java.util.List;

/**
 * Payload of "service.bundle.batchRegister.post": the services (key and version) a device offers.
 */
public class BatchRegisterServiceReq {
    private String xpId;
    private List<XpService> serviceList;

    public String getXpId() {
        return xpId;
    }

    public void setXpId(String xpId) {
        this.xpId = xpId;
    }

    public List<XpService> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<XpService> serviceList) {
        this.serviceList = serviceList;
    }
}
