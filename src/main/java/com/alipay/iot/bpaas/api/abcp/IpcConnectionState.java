package com.alipay.iot.bpaas.api.abcp;

/**
 * The state of the binder connection to the remote service, as IpcListener is told of it.
 */
public enum IpcConnectionState {
    CONNECTED, CONNECTION_FAILED, DISCONNECTED
}
