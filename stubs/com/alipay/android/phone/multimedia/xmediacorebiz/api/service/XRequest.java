/* Stand-in for the on-device media/OCR SDK (not served here): the members the device-id content checks call. There is no engine, so no service is supported. */
package com.alipay.android.phone.multimedia.xmediacorebiz.api.service;

import java.util.Map;

public class XRequest {
    private XServiceConfig serviceConfig;
    private String data;
    Map<String, Object> extraData;
    int transId;

    public void setServiceConfig(XServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }

    public void setTransId(int transId) {
        this.transId = transId;
    }
}
