/*
 * Reads the login reply JSON for its code and errorMsg. Null content, unparsed content or a
 * missing code leaves the code at -1, which XPLoginState treats as neither activated nor
 * unactivated.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * LoginReplyparser
 */

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpLoginReplyParser {

    /**
     * XPLoginState compares against 402 to move to activation and against 0 to mark the gateway
     * activated.
     */
    public static final int CODE_ACTIVED = 0;

    public static final int CODE_UNACTIVED = 402;

    private static final String KEY_CODE = "code";

    private static final String KEY_ERROR_MSG = "errorMsg";

    int mCode = -1;

    String mErrorMsg = null;

    public XpLoginReplyParser(String content) {
        if (null == content) return;
        JSONObject object = JSONObject.parseObject(content);
        if (null != object) {
            if (object.containsKey(KEY_CODE)) {
                mCode = object.getIntValue(KEY_CODE);
            }

            if (object.containsKey(KEY_ERROR_MSG)) {
                mErrorMsg = object.getString(KEY_ERROR_MSG);
            }
        }
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Returns the JSON key name "errorMsg", not the parsed message; the parsed text is only in
     * mErrorMsg.
     */
    public static String getKeyErrorMsg() {
        return KEY_ERROR_MSG;
    }
}
