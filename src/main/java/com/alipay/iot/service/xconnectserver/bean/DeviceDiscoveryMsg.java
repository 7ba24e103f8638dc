package com.alipay.iot.service.xconnectserver.bean;

import java.util.Map;

/**
 * Payload of "cloudbus.device.discovery.post": a device found by a client app, with its properties.
 */
public class DeviceDiscoveryMsg {
    private String deviceType;
    private String productKey;
    private String deviceName;
    private Map<String, String> ext;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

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

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
