package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

/**
 * The caller's side of a BPaaS request: any number of events, then one response.
 */
public interface BPaaSCallback {
    void onResponse(BPaaSResponse response);

    void onEvent(String eventId, String data, Bundle extInfo);
}
