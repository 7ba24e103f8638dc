package com.alipay.iot.iohub.core.listener;

/**
 * Listener the iohub bundle calls with each response to a tiny command request.
 */
public interface TinyCommandResponseListener {
    void onTinyCommandResponse(String channel, long requestId, int code, String response);
}
