package com.alipay.bifrost;

/**
 * Stand-in for the network library's app-info callback: holds the device id the native side asks
 * for when it connects.
 */
public class AppLogicICallBackImpl {
    private static final AppLogicICallBackImpl INSTANCE = new AppLogicICallBackImpl();
    private volatile String did;

    public static AppLogicICallBackImpl getInstance() {
        return INSTANCE;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }
}
