/*
 * Holds the settings a collection service is initialized or reconfigured with: device serial,
 * storage directory, public key, app and product identifiers, global parameters and a cache size.
 * Most fields are public and also have plain getters and setters, so callers may use either. The
 * nine-argument constructor also records the system type, OS release and locale, which the empty
 * constructor leaves null.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import android.os.Build;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Locale;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CollCfg {
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getPubkey() {
        return pubkey;
    }

    public void setPubkey(String pubkey) {
        this.pubkey = pubkey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * Returns productId despite the accessor name, and setProcutId below writes the same field.
     */
    public String getProcutId() {
        return productId;
    }

    public void setProcutId(String procutId) {
        this.productId = procutId;
    }

    public String getBizTid() {
        return bizTid;
    }

    public void setBizTid(String bizTid) {
        this.bizTid = bizTid;
    }

    public String getGlobalParams() {
        return globalParams;
    }

    public void setGlobalParams(String globalParams) {
        this.globalParams = globalParams;
    }


    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String pubkey; //公钥
    public String dir;
    public String sn;

    public String appCode;
    public String appVersion;
    public String productId;
    public String productKey;
    public String bizTid;
    public String globalParams;
    /**
     * Both constructors leave this at 10, so only setCacheSize changes it.
     */
    private int cacheSize = 10;

    private String sysType;//"android/ios/...", //应用类型
    private String sysVersion;//"11.0.1", //系统版本,
    private String language;//"zh-cn" //语言

    public CollCfg() { }

    /**
     * Argument order differs from field order: productKey comes before productId, and the public
     * key is last, so two same-typed strings swapped here still compile.
     */
    public CollCfg(String appCode,
                   String appVersion,
                   String productKey,
                   String productId,
                   String bizTid,
                   String sn,
                   String dir,
                   String globalParams,
                   String collPublicKey) {
        this.sn = sn;
        this.dir = dir;
        this.pubkey = collPublicKey;
        this.appCode = appCode;
        this.appVersion = appVersion;
        this.productKey = productKey;
        this.bizTid = bizTid;
        this.globalParams = globalParams;

        this.productId = productId;
        this.sysType = "android";
        this.sysVersion = Build.VERSION.RELEASE;
        final Locale currentLocale = Locale.getDefault();
        // Joins language and country with a hyphen, e.g. language zh and country CN give zh-CN; a
        // locale with no country gives a trailing hyphen such as en-.
        language = currentLocale.getLanguage() + "-" + currentLocale.getCountry();
    }
}
