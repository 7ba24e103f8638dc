package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;

/**
 * Where the topics the remote service pushes arrive (on the main thread). No part of this app subscribes to a topic,
 * so each push is logged.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String topic, String data, Bundle extra) {
        BPaaSLog.info("EventDispatcher", "push topic=" + topic + ", data=" + data + ", extra=" + extra);
    }
}
