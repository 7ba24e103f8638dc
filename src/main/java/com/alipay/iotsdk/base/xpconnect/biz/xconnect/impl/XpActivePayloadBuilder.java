/*
 * Builds the JSON body of an activation request. It makes a 16-character random string and a
 * 16-byte random IV, then takes the SHA-256 of "productKey,deviceName,random". That digest is
 * AES-CBC encrypted with the given secret and IV and Base64 encoded as authValue. The body carries
 * secretType, random, authValue and the Base64 IV. If encryption throws, the constructor returns
 * early and getContent returns null.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpActivePayloadBuilder {
    static final int IV_SIZE = 16;
    static final int RANDOM_SIZE = 16;
    static final String KEY_SECRET_TYPE = "secretType";
    static final String KEY_RANDOM = "random";
    static final String KEY_AUTHVALUE = "authValue";
    static final String KEY_IV = "iv";


    /**
     * Values for secretType, naming which secret was passed to the constructor.
     */
    public static final String TYPE_PRODUCT_SECRET = "pksecret";
    public static final String TYPE_DEVICE_SECRET = "devicesecret";

    String mRandom;
    String mIv;
    String mAuth;
    String mbody;

    private static String TAG = XpActivePayloadBuilder.class.getSimpleName();
    public XpActivePayloadBuilder(String productKey, String deviceName, String secret, String secretType) {
        Log.i(TAG, "XpActivePayloadBuilder , pk : " + productKey + ", dn : " + deviceName);
        //1. get random string
        mRandom = MeshUtils.getRandomString(XpActivePayloadBuilder.RANDOM_SIZE);

        //2. build iv
        byte[] ivTmp = MeshUtils.getRandomBytes(XpActivePayloadBuilder.IV_SIZE);
        // The raw ivTmp bytes are also the IV for the encryption below, so the iv field matches
        // the IV that produced authValue.
        mIv = SecurityTool.encodeBase64(ivTmp);

        //3. build authvalue
        byte[] digest = MeshUtils.getSha256Bytes(productKey + "," + deviceName + "," + mRandom);

        byte[] mAuthValueTmp = null;
        try {
            // A failure here is logged and ends the constructor, leaving mAuth and mbody null.
            mAuthValueTmp = SecurityTool.aesEncryptCBC(secret, ivTmp, digest);
        } catch (Exception e) {
            Log.e(TAG, "MeshUtils.aesEncrypt  get exception:" + e.toString());
            return;
        }
        mAuth = MeshUtils.getBase64(mAuthValueTmp);

        // Fields are added only after encryption succeeds, so a non-null body always carries an
        // authValue.
        JSONObject object = new JSONObject();
        object.put(KEY_SECRET_TYPE, secretType);
        object.put(KEY_RANDOM, mRandom);
        object.put(KEY_AUTHVALUE, mAuth);
        object.put(KEY_IV, mIv);
        mbody = object.toString();
    }

    public String getContent() {
        return mbody;
    }
}
