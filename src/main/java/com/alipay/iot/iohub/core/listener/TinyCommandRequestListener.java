package com.alipay.iot.iohub.core.listener;

/**
 * Listener the iohub bundle calls with each request received on a tiny command channel.
 */
public interface TinyCommandRequestListener {
    void onReceiveRequest(String channel, long requestId, String request);
}
