/*
 * Fallback chosen when none of the tiny-command service actions resolve. Nothing is bound, and
 * every operation reports failure with -99 instead of throwing. Synchronous requests also write
 * -99 into code[0], and asynchronous ones invoke the callback before returning. Callers therefore
 * take their normal failure path.
 */
package com.alipay.iot.sdk.iohub;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;

public class TinyCommandManagerImplV0 implements TinyCommandManager.LocalInterface {
    private static final String TAG = TinyCommandManagerImplV0.class.getSimpleName();

    /**
     * Returned by every int method here and placed in code[0] or passed to callbacks.
     */
    private static final int ERROR_SERVICE_DISCONNECT = -99;

    @Override
    public void bind() {
        bind(null);
    }

    @Override
    public void bind(ServiceConnection serviceConnection) {
        // Logged with a fresh Throwable so that the calling stack appears in the log.
        CustomLog.e(TAG, "bind: NOT IMPLEMENTED !!!!", new Throwable());
    }

    @Override
    public void unbind() {
        CustomLog.e(TAG, "unbind: NOT IMPLEMENTED !!!!", new Throwable());
    }

    @Override
    public int sendCommand(final int command, final String content) {
        return sendCommand(null, command, content);
    }

    @Override
    public int sendCommand(final Bundle bundle, int command, final String content) {
        Log.e(TAG, "sendCommand: NOT IMPLEMENTED !!!!", new Throwable());
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int init(String appId, String appKey) {
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int getState(final Bundle bundle) {
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int setStateListener(TinyCommandManager.TinyCommandStateListener listener) {
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int registerRequestListener(TinyCommandManager.TinyCommandRequestListener listener) {
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int unregisterRequestListener() {
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int requestCommandSync(Bundle bundle, String target, String command, int[] code, String[] response,
                                  long token[], long timeout) {
        // code must be non-null with at least one element. response and token are left untouched.
        code[0] = ERROR_SERVICE_DISCONNECT;
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int requestCommandAsync(Bundle bundle, String target, String command,
                                   TinyCommandManager.TinyCommandResponseCallback callback, long token[], long timeout) {
        // The callback runs on the calling thread before this returns, with token 0 and a null
        // Bundle and message; callback must be non-null.
        callback.onReceiveResponse(null, 0, ERROR_SERVICE_DISCONNECT, null);
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int retryCommandSync(Bundle bundle, String target, String command, int[] code,
                                String[] response, long token, long timeout) {
        code[0] = ERROR_SERVICE_DISCONNECT;

        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int retryCommandAsync(Bundle bundle, String target, String command,
                                 TinyCommandManager.TinyCommandResponseCallback callback, long token, long timeout) {
        // The callback receives this method's fourth long-typed argument as its token, together
        // with code -99.
        callback.onReceiveResponse(null, token, ERROR_SERVICE_DISCONNECT, null);

        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public int respond(Bundle bundle, long token, String msg) {
        return ERROR_SERVICE_DISCONNECT;
    }

    @Override
    public Bundle callWithBundle(final Bundle extra) {
        // null signals that there is no reply.
        return null;
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }
}
