package com.alipay.iot.bpaas.api;

/**
 * The answer to the first version of init.
 */
public interface BPaaSInitCallback {
    void onInitSuccess(String appId);

    void onInitFailure(String appId, String subCode);
}
