package com.alipay.iot.iohub.core.listener;

/**
 * Listener the iohub bundle calls when the state of a tiny command channel changes.
 */
public interface TinyCommandStateListener {
    void onStateChange(String channel, int state);
}
