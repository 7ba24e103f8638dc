/* Stand-in for the on-device media/OCR SDK (not served here): the members the device-id content checks call. There is no engine, so no service is supported. */
package com.alipay.android.phone.multimedia.xmediacorebiz.api.service;

import java.util.Map;

public class XServiceConfig {
    public String id;
    public String type;
    public Map<String, Object> options;

    @Override
    public String toString() {
        return "XServiceConfig{id=" + id + ", type=" + type + ", options=" + options + "}";
    }
}
