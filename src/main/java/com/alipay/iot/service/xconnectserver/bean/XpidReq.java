package com.alipay.iot.service.xconnectserver.bean;

/**
 * Payload of "cloudbus.topomng.xpid.get": the device whose xpId is asked for.
 */
public class XpidReq {
    private String productKey;
    private String deviceName;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
