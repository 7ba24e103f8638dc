package com.alipay.iot.sdk.iohub;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;

/**
 * Client of the tiny command proxy (action TINY_COMMAND_PROXY) where the device has no inner
 * sender beside it. It speaks the same TinyCommandInterface protocol, with the same fallback to
 * the calls without a channel Bundle when the server is older, so every call goes to a
 * TinyCommandManagerImplV3 of its own. It is a type of its own so that TinyCommandManager can tell
 * the two set-ups apart when it chooses again.
 */
public class TinyCommandManagerImplV2 implements TinyCommandManager.LocalInterface {
    private final TinyCommandManagerImplV3 mProxyClient;

    TinyCommandManagerImplV2(Context context) {
        CustomLog.i(TinyCommandManagerImplV2.class.getSimpleName(), "TinyCommandManagerImplV2: ");
        mProxyClient = new TinyCommandManagerImplV3(context);
    }

    @Override
    public void destroy() {
        mProxyClient.destroy();
    }

    @Override
    public void bind() {
        mProxyClient.bind();
    }

    @Override
    public void bind(ServiceConnection serviceConnection) {
        mProxyClient.bind(serviceConnection);
    }

    @Override
    public void unbind() {
        mProxyClient.unbind();
    }

    @Override
    public int sendCommand(int command, String content) {
        return mProxyClient.sendCommand(command, content);
    }

    @Override
    public int sendCommand(Bundle bundle, int command, String content) {
        return mProxyClient.sendCommand(bundle, command, content);
    }

    @Override
    public int init(String appId, String appKey) {
        return mProxyClient.init(appId, appKey);
    }

    @Override
    public int getState(Bundle bundle) {
        return mProxyClient.getState(bundle);
    }

    @Override
    public int setStateListener(TinyCommandManager.TinyCommandStateListener listener) {
        return mProxyClient.setStateListener(listener);
    }

    @Override
    public int registerRequestListener(TinyCommandManager.TinyCommandRequestListener listener) {
        return mProxyClient.registerRequestListener(listener);
    }

    @Override
    public int unregisterRequestListener() {
        return mProxyClient.unregisterRequestListener();
    }

    @Override
    public int requestCommandSync(Bundle bundle, String target, String command, int[] code, String[] response,
                                  long[] token, long timeout) {
        return mProxyClient.requestCommandSync(bundle, target, command, code, response, token, timeout);
    }

    @Override
    public int requestCommandAsync(Bundle bundle, String target, String command,
                                   TinyCommandManager.TinyCommandResponseCallback callback, long[] token, long timeout) {
        return mProxyClient.requestCommandAsync(bundle, target, command, callback, token, timeout);
    }

    @Override
    public int retryCommandSync(Bundle bundle, String target, String command, int[] code, String[] response,
                                long timeout, long interval) {
        return mProxyClient.retryCommandSync(bundle, target, command, code, response, timeout, interval);
    }

    @Override
    public int retryCommandAsync(Bundle bundle, String target, String command,
                                 TinyCommandManager.TinyCommandResponseCallback callback, long timeout, long interval) {
        return mProxyClient.retryCommandAsync(bundle, target, command, callback, timeout, interval);
    }

    @Override
    public int respond(Bundle bundle, long token, String msg) {
        return mProxyClient.respond(bundle, token, msg);
    }

    @Override
    public Bundle callWithBundle(Bundle extra) {
        return mProxyClient.callWithBundle(extra);
    }
}
