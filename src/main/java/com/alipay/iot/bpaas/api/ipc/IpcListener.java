package com.alipay.iot.bpaas.api.ipc;

import com.alipay.iot.bpaas.api.abcp.IpcConnectionState;

/**
 * Told of the binder connection to the remote BPaaS service.
 */
public interface IpcListener {
    void onConnected(IpcConnectionState connectionState);

    void onConnectionFailed(IpcConnectionState connectionState);

    void onDisconnected(IpcConnectionState connectionState);
}
