/*
 * Reads the activation reply JSON, keeping its code and, when present, deviceSecret.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpActiveReplyParser {
    static final String KEY_CODE = "code";

    static final String KEY_DEVICE_SECRET = "deviceSecret";

    /**
     * Defaults to 0, not -1 as in the other parsers, so a reply with no code field reads as code
     * 0.
     */
    int mCode = 0;
    /**
     * Only package-visible and has no getter; it stays null when the reply has no deviceSecret.
     */
    String mDeviceSecret = null;

    public XpActiveReplyParser(String content) {
        JSONObject object = JSONObject.parseObject(content);
        if (null != object) {
            if (object.containsKey(KEY_CODE)) {
                mCode = object.getIntValue(KEY_CODE);
            }
            if (object.containsKey(KEY_DEVICE_SECRET)) {
                mDeviceSecret = object.getString(KEY_DEVICE_SECRET);
            }
        }
    }

    public int getCode() {
        return mCode;
    }
}
