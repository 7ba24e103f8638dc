package com.alipay.iot.service.xconnectserver.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the JSON payload of a device's online/offline status post ("sys.device.status.online"):
 * product key and device name, plus the xpId and extra info when given.
 */
public class XpSubDeviceLineActionPayloadBuilder {
    private final String productKey;
    private final String deviceName;
    private final String xpId;
    private final String extInfo;

    public XpSubDeviceLineActionPayloadBuilder(String productKey, String deviceName, String xpId, String extInfo) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.xpId = xpId;
        this.extInfo = extInfo;
    }

    public String getContent() {
        JSONObject content = new JSONObject();
        content.put("productKey", productKey);
        content.put("deviceName", deviceName);
        if (xpId != null) {
            content.put("xpId", xpId);
        }
        if (extInfo != null && extInfo.length() > 0) {
            content.put("extInfo", extInfo);
        }
        return content.toJSONString();
    }
}
