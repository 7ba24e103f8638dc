package com.alipay.iot.bpaas.api.abcp;

/**
 * Told by a request that the remote side has answered it, so that the channel can let go of it.
 */
public interface FeatureCallback {
    void onFinish(AsyncRequest request);
}
