/*
 * Reads the init reply JSON: the top-level code and errorMsg, plus productKey, productSecret, key,
 * iv and aes from a nested data object. Each field is read only when its key is present, so
 * missing fields stay null and a missing code stays -1. A null config returns at once with every
 * default intact, and a missing data object leaves all five nested fields null.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpInitReplyParser {
    /**
     * Reply codes; 402 has the same value as XpLoginReplyParser.CODE_UNACTIVED.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_INVALID_PARAM = 2;
    public static final int CODE_NOT_ACTIVED = 402;
    private static final String KEY_CODE = "code";
    private static final String KEY_ERROR_MSG = "errorMsg";
    private static final String KEY_DATA = "data";
    private static final String KEY_PRODUCT_KEY = "productKey";
    private static final String KEY_PRODUCTSECRET = "productSecret";

    private static final String KEY_KEY = "key";
    private static final String KEY_IV = "iv";
    private static final String KEY_AES = "aes";


    /**
     * -1 tells a missing or unparsed code apart from CODE_SUCCESS 0.
     */
    int mCode = -1;
    String mErrorMsg = null;

    String mProductKey = null;

    String mProductSecret = null;

    String mKey = null;
    String mIV = null;
    String mAES = null;

    public XpInitReplyParser(String config) {
        // the reply carries secrets, so only its presence is logged
        Log.i("xpconnect", "config is : " + (null != config));
        if (null == config) return;

        JSONObject object = JSONObject.parseObject(config);
        // Like the line above, this logs only whether parsing produced an object, not its
        // contents.
        Log.i("xpconnect", "xpconnect is : " + (null != object));

        if (null != object) {
            if (object.containsKey(KEY_CODE)) {
                mCode = object.getIntValue(KEY_CODE);
            }

            if (object.containsKey(KEY_ERROR_MSG)) {
                mErrorMsg = object.getString(KEY_ERROR_MSG);
            }

            // Stays null when the reply has no data key, which skips all nested reads below.
            JSONObject dataObject = null;
            if (object.containsKey(KEY_DATA)) {
                dataObject = object.getJSONObject(KEY_DATA);
            }

            if (null != dataObject) {
                if (dataObject.containsKey(KEY_PRODUCT_KEY)) {
                    mProductKey = dataObject.getString(KEY_PRODUCT_KEY);
                }

                if (dataObject.containsKey(KEY_PRODUCTSECRET)) {
                    mProductSecret = dataObject.getString(KEY_PRODUCTSECRET);
                }

                if (dataObject.containsKey(KEY_KEY)) {
                    mKey = dataObject.getString(KEY_KEY);
                }

                if (dataObject.containsKey(KEY_IV)) {
                    mIV = dataObject.getString(KEY_IV);
                }

                if (dataObject.containsKey(KEY_AES)) {
                    mAES = dataObject.getString(KEY_AES);
                }
            }
        }
    }

    public int getCode() {
        return mCode;
    }

    public String getKeyErrorMsg() {
        return mErrorMsg;
    }

    public String getProductKey() {
        return mProductKey;
    }

    public String getProductsecret() {
        return mProductSecret;
    }
    public String getKey() {
        return mKey;
    }

    public String getIv() {
        return mIV;
    }

    public String getAES() {
        return mAES;
    }

}
