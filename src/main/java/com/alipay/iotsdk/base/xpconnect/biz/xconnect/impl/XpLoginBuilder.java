/*
 * Builds the login request body, a JSON object with productKey and deviceName, once in the
 * constructor; getContent returns that string. XPLoginState builds one for the first request and
 * one for each retry.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpLoginBuilder {

    String mBody;
    private static final String KEY_PRODUCT_KEY = "productKey";
    private static final String KEY_DEVICE_NAME = "deviceName";

    public XpLoginBuilder(String productKey, String deviceName) {
        JSONObject object = new JSONObject();
        object.put(KEY_PRODUCT_KEY, productKey);
        object.put(KEY_DEVICE_NAME, deviceName);
        // fastjson leaves out null values by default, so a null product key gives a body without
        // that field.
        mBody = object.toString();
    }

    public String getContent() {
        return mBody;
    }
}
