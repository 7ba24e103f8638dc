/* Stand-in for the on-device media/OCR SDK (not served here): the members the device-id content checks call. There is no engine, so no service is supported. */
package com.alipay.android.phone.multimedia.xmediacorebiz.api.service;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class XResponse {
    Map<String, Object> extraData;
    int errorCode;
    JSONObject xResult;
    int transId;

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public JSONObject getXResult() {
        return xResult;
    }

    public int getTransId() {
        return transId;
    }
}
