package com.alipay.iot.sdk.api;

/**
 * Told once whether {@link APIManager#initialize} connected to the IoT service.
 */
public interface InitFinishCallback {
    void initFinished(boolean success);
}
