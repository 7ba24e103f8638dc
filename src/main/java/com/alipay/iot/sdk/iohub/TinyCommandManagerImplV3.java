/*
 * Client side of a bound Android service that exchanges commands with another process over AIDL.
 * It binds to every service that answers KEY_ACTION and performs an init handshake that yields a
 * session token, then forwards commands, state queries and request/response traffic. One
 * HandlerThread runs connection handling, response delivery, timeout messages and the
 * once-per-second rebind loop in series. Synchronous requests park on a Result object in
 * mResultMap until the response runnable notifies it. Asynchronous ones store a callback in
 * mResponseCallbackMap plus a delayed MSG_TIMEOUT message, and whichever of response or timeout
 * runs first consumes the callback. When the service version reported on connect is above zero,
 * the Bundle-carrying variants of the remote calls are used.
 */
package com.alipay.iot.sdk.iohub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.iot.iohub.ITinyCommandRequestListener;
import com.alipay.iot.iohub.ITinyCommandResponseCallback;
import com.alipay.iot.iohub.ITinyCommandStateListener;
import com.alipay.iot.iohub.TinyCommandInterface;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Every public call needs a connected service; when there is none it triggers a fresh bind and
 * returns ERROR_SERVICE_DISCONNECT at once instead of waiting.
 */
public class TinyCommandManagerImplV3 implements TinyCommandManager.LocalInterface {
    private static final String TAG = TinyCommandManagerImplV3.class.getSimpleName();
    static final String KEY_ACTION = "com.alipay.iot.tinycommand.action.TINY_COMMAND_PROXY";
    static final String KEY_ACTION_INNER = "com.alipay.iot.tinycommand.action.TINY_COMMAND_SENDER_INNER";
    /**
     * Status codes shared with the remote service; SUCCESS (0) is what a remote call returns when
     * it accepts the work.
     */
    private static final int SUCCESS = 0;
    private static final int ERROR_METHOD_NOT_SUPPORT = -11;
    private static final int ERROR_SERVICE_DISCONNECT = -99;
    /**
     * Also serves as the "no response yet" marker in Result, and as the error handed to callbacks
     * when the local timeout fires.
     */
    private static final int ERROR_SEND_TIMEOUT = -10;
    private static final int ERROR_AUTH_FAIL  = -50;

    private final Context mContext;
    /**
     * Handler on the private HandlerThread; destroy sets it to null.
     */
    private Handler mHandler;

    /**
     * Optional caller connection, notified only after this class has finished its own handshake.
     */
    private ServiceConnection mConnection;
    private TinyCommandInterface mTinyCommandService;
    /**
     * Kept from init so that onConnected can repeat the handshake after a reconnect; both stay
     * null if init was never called.
     */
    private String mServiceKey;
    private String mServiceToken;
    /**
     * Session token returned by the service's init and passed to nearly every later remote call;
     * it stays 0 until an init succeeds.
     */
    private int mToken = 0;
    private TinyCommandManager.TinyCommandStateListener mStateListener = null;
    /**
     * Service version read in onConnected. A value of 0 selects the plain methods and a value
     * above 0 selects the ...WithBundle variants; unbind resets it.
     */
    private int serverVersion = 0;
    /**
     * Binder stub through which the service reports state changes. It forwards to whatever
     * listener is current, so replacing mStateListener needs no new registration.
     */
    private final ITinyCommandStateListener.Stub mStateListenerStub = new ITinyCommandStateListener.Stub() {
        @Override
        public void onStateChange(int i) throws RemoteException {
            if (mStateListener != null) {
                // The plain callback carries no channel, so a null Bundle is passed.
                mStateListener.onStateChange(null, i);
            }
        }

        @Override
        public void onStateChangeWithChannel(Bundle bundle, int state) throws RemoteException{
            if (mStateListener != null) {
                mStateListener.onStateChange(bundle, state);
            }
        }
    };

    private TinyCommandManager.TinyCommandRequestListener mRequestListener = null;
    /**
     * Incoming requests from the service; the listener answers later through respond, using the
     * same request id.
     */
    private final ITinyCommandRequestListener.Stub mRequestListenerStub = new ITinyCommandRequestListener.Stub() {
        @Override
        public void onReceiveRequest(long l, String s) throws RemoteException {
            CustomLog.d(TAG, "onReceiveRequest, requestId: " + l);
            if (mRequestListener != null) {
                mRequestListener.onReceiveRequest(null, l, s);
            }
        }

        @Override
        public void onReceiveRequestWithChannel(Bundle bundle, long l, String s) throws RemoteException {
            Log.d(TAG, "onReceiveRequestWithChannel, requestId: " + l);
            if (mRequestListener != null) {
                mRequestListener.onReceiveRequest(bundle, l, s);
            }
        }
    };

    /**
     * Pending async callbacks keyed by request id. An entry is removed when either the response or
     * the timeout is delivered, whichever runs first.
     */
    private final HashMap<Long, TinyCommandManager.TinyCommandResponseCallback> mResponseCallbackMap = new HashMap<>();
    /**
     * Receives responses from the service on a binder thread and returns SUCCESS at once. The real
     * handling is posted to mHandler, so it runs in series with MSG_TIMEOUT handling and the two
     * cannot both deliver to the same callback.
     */
    private final ITinyCommandResponseCallback.Stub mResponseCallbackStub = new ITinyCommandResponseCallback.Stub() {
        @Override
        public int onReceiveResponse(long requestId, final int errorCode, final String response) throws RemoteException {
            mHandler.post(new RespRunnable(requestId, errorCode, response) {
                @Override
                public void run() {
                    // Sync path: fill and wake the waiting Result, then drop it. The fields are
                    // written before the notify, and the waiter reads them under the same monitor,
                    // so it sees the values.
                    synchronized (mResultMap) {
                        Result result = mResultMap.get(mRequestId);
                        if (result != null) {
                            result.mErrorCode = mErrorCode;
                            result.mResponse = mResponse;
                            synchronized (result) {
                                result.notify();
                            }
                            mResultMap.remove(mRequestId);
                        }
                    }
                    TinyCommandManager.TinyCommandResponseCallback callback;
                    Long token;
                    synchronized (mResponseCallbackMap) {
                        // The stored key instance is fetched because Handler.removeMessages
                        // matches its object argument by identity. That same Long was used as
                        // msg.obj when the timeout was scheduled, so a freshly boxed value would
                        // not match.
                        token = findCallbackKey(mRequestId);
                        callback = mResponseCallbackMap.get(mRequestId);
                        mResponseCallbackMap.remove(mRequestId);
                    }
                    if (callback != null) {
                        CustomLog.d(TAG, "notify async response");
                        // Cancels the pending timeout so the callback is not invoked a second time
                        // with ERROR_SEND_TIMEOUT.
                        mHandler.removeMessages(MSG_TIMEOUT, token);
                        callback.onReceiveResponse(null, mRequestId, mErrorCode, mResponse);
                    }
                }
            });
            return SUCCESS;
        }

        @Override
        public int onReceiveResponseWithChannel(final Bundle bundle, long requestId,  final int errorCode, final String response) throws RemoteException {
            // Same handling as onReceiveResponse, except that the channel Bundle is handed on to
            // the async callback.
            mHandler.post(new RespRunnable(bundle, requestId, errorCode, response) {
                @Override
                public void run() {
                    synchronized (mResultMap) {
                        Result result = mResultMap.get(mRequestId);
                        if (result != null) {
                            result.mErrorCode = mErrorCode;
                            result.mResponse = mResponse;
                            synchronized (result) {
                                result.notify();
                            }
                            mResultMap.remove(mRequestId);
                        }
                    }
                    TinyCommandManager.TinyCommandResponseCallback callback;
                    Long token;
                    synchronized (mResponseCallbackMap) {
                        token = findCallbackKey(mRequestId);
                        callback = mResponseCallbackMap.get(mRequestId);
                        mResponseCallbackMap.remove(mRequestId);
                    }
                    if (callback != null) {
                        CustomLog.d(TAG, "notify async response");
                        mHandler.removeMessages(MSG_TIMEOUT, token);
                        callback.onReceiveResponse(mBundle, mRequestId, mErrorCode, mResponse);
                    }
                }
            });
            return SUCCESS;
        }
    };

    /**
     * Waiting sync requests keyed by request id. Entries are put in before the remote call, so a
     * response that arrives before that call returns is not lost.
     */
    private final HashMap<Long, Result> mResultMap = new HashMap<>();

    /**
     * Grace time added to the caller's timeout: with timeOut 3000, both the sync wait and the
     * async timeout come to 8000 ms.
     */
    private static final int REQUEST_DELAY_TIME = 5000;
    private static final int MSG_TIMEOUT = 100;
    private static final int MSG_REBIND_SERVICE = 101;

    /**
     * Guards mStartRebinding together with the scheduling of MSG_REBIND_SERVICE, because the death
     * recipient runs on a binder thread rather than the handler thread.
     */
    private final Object mRebindLock = new Object();
    private boolean mStartRebinding = false;

    /**
     * Starts the private HandlerThread. Only the application context is kept, so a passed-in
     * Activity is not held.
     */
    TinyCommandManagerImplV3(Context context) {
        CustomLog.i(TAG, "TinyCommandManagerImplV3: ");
        mContext = context.getApplicationContext();
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        mHandler = new Handler(ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TIMEOUT) {
                    Long requestId = (Long) msg.obj;
                    // msg.obj is the same Long instance that serves as the key in
                    // mResponseCallbackMap.
                    handleTimeout(requestId);
                } else if (msg.what == MSG_REBIND_SERVICE) {
                    handleRebindService();
                }
            }
        };
    }

    @Override
    public void destroy() {
        // unbind comes first because stopRebindService inside it still needs mHandler. The looper
        // is then quit and pending messages, including timeouts, are dropped, so those callbacks
        // are never invoked.
        unbind();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.getLooper().quitSafely();
        mHandler = null;
    }

    @Override
    public void bind() {
        bind(null);
    }

    @Override
    public void bind(ServiceConnection conn) {
        CustomLog.i(TAG, "bind: ");
        mConnection = conn;
        // Arms the retry loop before the first attempt. If no service resolves or the bind fails,
        // bindInner is repeated every second until onServiceConnected stops it.
        startReBindService();
        bindInner();
    }

    @Override
    public void unbind() {
        // Only the local state and request listeners are cleared; nothing is unregistered on the
        // service side, so later state or request calls from the service find null listeners and
        // are ignored.
        mConnection = null;
        mStateListener = null;
        unregisterRequestListener();
        stopRebindService();
        // Unlinking first keeps the death of a binder no longer in use from restarting the rebind
        // loop.
        if (mTinyCommandService != null) {
            try {
                mTinyCommandService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            } catch (Exception ignored) {
            }
        }
        mTinyCommandService = null;
        serverVersion = 0;
        // unbindService throws IllegalArgumentException when the connection is not registered, for
        // example on a second unbind, so the error is ignored.
        try {
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
        }
    }

    /**
     * Binds to every service that resolves the action, all through the same mServiceConnection.
     * With several matches, the last one to connect becomes mTinyCommandService; an empty query
     * result does nothing.
     */
    private void bindInner() {
        Intent intent = new Intent(KEY_ACTION);
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> ris = pm.queryIntentServices(intent, 0);
        for (ResolveInfo ri : ris) {
            CustomLog.d(TAG, "bindInner: " + ri);
            try {
                ComponentName cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
                // A failing component must not stop the attempts on the others.
                bindService(cn);
            } catch (Exception e) {
                CustomLog.e(TAG, "bindInner: ", e);
            }
        }
    }

    @Override
    public int sendCommand(int commandType, String data) {
        return sendCommand(null, commandType, data);
    }

    @Override
    public int sendCommand(Bundle bundle, int commandType, String data) {
        Log.i(TAG, "sendCommand: " + TinyCommandManager.commandType2String(commandType) + "/" + data);
        // Nothing is queued: the caller gets ERROR_SERVICE_DISCONNECT and must retry once the bind
        // started here has completed.
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // Until onConnected has negotiated the version, serverVersion is still 0 and the older
            // method is used.
            if (serverVersion > 0) {
                return mTinyCommandService.sendCommandWithBundle(bundle, commandType, data);
            }
            return mTinyCommandService.sendCommand(commandType, data);
        } catch (Exception e) {
            bindInner();
            Log.e(TAG, "sendCommand: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int init(String key, String token) {
        CustomLog.i(TAG, "init");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        // Stored before the remote call so that onConnected can repeat init on every later
        // connection.
        mServiceKey = key;
        mServiceToken = token;
        try {
            // Single-element out array that receives the session token.
            int[] tc = new int[1];
            int ret = mTinyCommandService.init(key, token, tc);
            if (ret == SUCCESS) {
                mToken = tc[0];
                CustomLog.d(TAG, "init, ret: " + ret + ", token: " + mToken);

                // The three registrations hand the service the fixed stubs. Only the
                // response-callback result replaces ret; the other two results are just logged.
                int ret1 = mTinyCommandService.setStateListener(mToken, mStateListenerStub);
                CustomLog.d(TAG, "init, setStateListener, ret: " + ret1);

                ret1 = mTinyCommandService.registerRequestListener(mToken, mRequestListenerStub);
                CustomLog.d(TAG, "init, registerRequestListener, ret: " + ret1);

                ret = mTinyCommandService.registerResponseCallback(mToken, mResponseCallbackStub);
                CustomLog.d(TAG, "init, registerResponseCallback, ret: " + ret);
            }
            // This is the init result if init failed; otherwise it is the result of
            // registerResponseCallback.
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "init: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }


    @Override
    public int getState(Bundle bundle) {
        CustomLog.i(TAG, "getState");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            if(serverVersion > 0) {
                // Returns the state, or a negative error code from the service.
                return mTinyCommandService.getStateWithBundle(bundle, mToken);
            }
            return mTinyCommandService.getState(mToken);
        } catch (Exception e) {
            CustomLog.e(TAG, "getState: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int setStateListener(TinyCommandManager.TinyCommandStateListener listener) {
        CustomLog.i(TAG, "setStateListener");
        // Stored even when disconnected, so the stub delivers to it once onConnected has
        // re-registered.
        mStateListener = listener;
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            int ret = mTinyCommandService.setStateListener(mToken, mStateListenerStub);
            // After registration the current state is pushed at once, so the listener need not
            // wait for the next change.
            if (ret == SUCCESS) {
                if (serverVersion > 0) {
                    // With a versioned service the state is queried per channel, for nfc and for
                    // dragonfly, and each is reported with its own Bundle.
                    Bundle nfcBundle = new Bundle();
                    nfcBundle.putString("channel", "nfc");
                    int nfcConnect = getState(nfcBundle);

                    Bundle dragonflyBundle = new Bundle();
                    dragonflyBundle.putString("channel", "dragonfly");
                    int dragonflyConnect = getState(dragonflyBundle);
                    if (mStateListener != null) {
                        // Negative results are error codes rather than states, so they are not
                        // reported.
                        if (nfcConnect >= 0) {
                            mStateListener.onStateChange(nfcBundle, nfcConnect);
                        }
                        if (dragonflyConnect >= 0) {
                            mStateListener.onStateChange(dragonflyBundle, dragonflyConnect);
                        }
                    }

                } else {
                    int connectState = getState(null);
                    if (connectState >= 0) {
                        if (mStateListener != null) {
                            mStateListener.onStateChange(null, connectState);
                        }
                    }
                }

            }
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "setStateListener: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int registerRequestListener(TinyCommandManager.TinyCommandRequestListener listener) {
        CustomLog.i(TAG, "registerRequestListener");
        // Stored before the connection check; onConnected registers the stub, and the stub
        // forwards to this field.
        mRequestListener = listener;
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            int ret = mTinyCommandService.registerRequestListener(mToken, mRequestListenerStub);
            CustomLog.d(TAG, "registerRequestListener, ret: " + ret);
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "registerRequestListener: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int unregisterRequestListener() {
        CustomLog.i(TAG, "unregisterRequestListener");
        // Only the local field is cleared. The stub stays registered with the service and drops
        // requests while the field is null.
        mRequestListener = null;
        return SUCCESS;
    }

    @Override
    public int requestCommandSync(Bundle bundle, String commandType, String request, int[] errorCode, String[] response, long[] requestId, long timeOut) {
        CustomLog.i(TAG, "requestCommandSync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // The request id is the upper 64 bits of a random UUID. It is returned through
            // requestId[0] so the caller can match it or pass it to retryCommandSync.
            long id = UUID.randomUUID().getMostSignificantBits();
            requestId[0] = id;
            Result result = new Result();
            synchronized (mResultMap) {
                mResultMap.put(id, result);
            }

            int ret;
            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle, mToken, commandType, request, id, timeOut);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, commandType, request, id, timeOut);
            }

            // Rejected at once: nothing will answer this id, so its entry is removed and the
            // service's code becomes the error.
            if (ret != SUCCESS) {
                synchronized (mResultMap) {
                    mResultMap.remove(id);
                }
                errorCode[0] = ret;
                return ret;
            }
            // If the response was handled before this block, mErrorCode already differs from
            // ERROR_SEND_TIMEOUT and there is no wait. Otherwise the thread waits until it is
            // notified or the time runs out.
            synchronized (result) {
                if (result.mErrorCode == ERROR_SEND_TIMEOUT) {
                    // 等待时间为设定的超时时间再加5秒
                    long waitTime = timeOut + REQUEST_DELAY_TIME;
                    try {
                        result.wait(waitTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag so the caller can still see the
                        // interruption.
                        Thread.currentThread().interrupt();
                    }
                }
                // On timeout this is still ERROR_SEND_TIMEOUT and response[0] is left unchanged.
                // The return value stays SUCCESS either way, so the outcome must be read from
                // errorCode[0].
                errorCode[0] = result.mErrorCode;
                if (result.mResponse != null) {
                    response[0] = result.mResponse;
                }
            }
            // Removes the entry after a timed-out wait. After a delivered response the entry is
            // already gone, and removing it again does nothing.
            synchronized (mResultMap) {
                mResultMap.remove(id);
            }
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "requestCommandSync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int requestCommandAsync(Bundle bundle, String commandType, String request, TinyCommandManager.TinyCommandResponseCallback callback, long[] requestId, final long timeOut) {
        CustomLog.i(TAG, "requestCommandAsync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // The boxed token is kept because this same instance serves as both the callback key
            // and the timeout message object.
            final long id = UUID.randomUUID().getMostSignificantBits();
            requestId[0] = id;
            final Long token = id;
            // Registered before the remote call, so an early response finds the callback.
            synchronized (mResponseCallbackMap) {
                mResponseCallbackMap.put(token, callback);
            }

            int ret;
            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle, mToken, commandType, request, id, timeOut);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, commandType, request, id, timeOut);
            }

            if (ret != SUCCESS) {
                // Routes the rejection through the normal response path: later, on the handler
                // thread, the callback is invoked with ret and a null response and its map entry
                // is removed, in addition to ret being returned here.
                mResponseCallbackStub.onReceiveResponse(id, ret, null);
                return ret;
            }
            // 超时消息在设定的超时时间再加5秒后触发
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_TIMEOUT, token), timeOut + REQUEST_DELAY_TIME);
            // SUCCESS only means the service accepted the request; the outcome arrives through the
            // callback.
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "requestCommandAsync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int respond(Bundle bundle, long requestId, String response) {
        CustomLog.i(TAG, "respond");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.respondWithBundle(bundle, mToken, requestId, response);
            }
            return mTinyCommandService.respond(mToken, requestId, response);
        } catch (Exception e) {
            CustomLog.e(TAG, "respond: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public Bundle callWithBundle(Bundle bundle) {
        Bundle err = new Bundle();
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.callWithBundle(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e(TAG, "respond: ", e);
            err.putInt("code", -1);
            return err;
        }
        return null;
    }


    @Override
    public int retryCommandSync(Bundle bundle, String commandType, String request, int[] errorCode, String[] response, long requestId, long timeOut) {
        CustomLog.i(TAG, "retryCommandSync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            Result result = new Result();
            synchronized (mResultMap) {
                // An existing entry for the same id is replaced, so only this call's Result is
                // woken by the response.
                mResultMap.put(requestId, result);
            }

            int ret;
            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle,mToken, commandType, request, requestId, timeOut);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, commandType, request, requestId, timeOut);
            }

            if (ret != SUCCESS) {
                synchronized (mResultMap) {
                    mResultMap.remove(requestId);
                }
                errorCode[0] = ret;
                return ret;
            }
            synchronized (result) {
                if (result.mErrorCode == ERROR_SEND_TIMEOUT) {
                    // 等待时间为设定的超时时间再加5秒
                    long waitTime = timeOut + REQUEST_DELAY_TIME;
                    try {
                        result.wait(waitTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                errorCode[0] = result.mErrorCode;
                if (result.mResponse != null) {
                    response[0] = result.mResponse;
                }
            }
            synchronized (mResultMap) {
                mResultMap.remove(requestId);
            }
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "retryCommandSync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int retryCommandAsync(Bundle bundle, String commandType, String request, TinyCommandManager.TinyCommandResponseCallback callback, final long requestId, final long timeOut) {
        CustomLog.i(TAG, "retryCommandAsync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            final Long token = requestId;
            synchronized (mResponseCallbackMap) {
                mResponseCallbackMap.put(token, callback);
            }
            int ret;
            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle, mToken, commandType, request, requestId, timeOut);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, commandType, request, requestId, timeOut);
            }

            if (ret != SUCCESS) {
                // Same early delivery as in requestCommandAsync: the callback receives ret on the
                // handler thread.
                mResponseCallbackStub.onReceiveResponse(requestId, ret, null);
                return ret;
            }
            // 超时消息在设定的超时时间再加5秒后触发
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_TIMEOUT, token), timeOut + REQUEST_DELAY_TIME);
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "retryCommandAsync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    /**
     * Returns the stored Long instance equal to requestId, or null when no callback is waiting.
     * The comparison unboxes key, so matching is by value.
     */
    private Long findCallbackKey(long requestId) {
        synchronized (mResponseCallbackMap) {
            for (Long key : mResponseCallbackMap.keySet()) {
                if (key == requestId) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * Runs on the handler thread and delivers a response carrying ERROR_SEND_TIMEOUT. A callback
     * that is still waiting is removed and told of the timeout; one already answered is untouched
     * because its entry is gone.
     */
    private void handleTimeout(long requestId) {
        try {
            mResponseCallbackStub.onReceiveResponse(requestId, ERROR_SEND_TIMEOUT, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mailbox for one sync request. mErrorCode starts at ERROR_SEND_TIMEOUT, so a Result that was
     * never filled reads as timed out.
     */
    private static class Result {
        public int mErrorCode = ERROR_SEND_TIMEOUT;
        public String mResponse;
    }

    /**
     * Carries the response values into the posted runnable; mBundle stays null when the
     * constructor without a Bundle is used.
     */
    private abstract static class RespRunnable implements Runnable {
        public long mRequestId;
        public int mErrorCode;
        public String mResponse;
        public Bundle mBundle;

        RespRunnable(long requestId, int errorCode, String response) {
            mRequestId = requestId;
            mErrorCode = errorCode;
            mResponse = response;
        }

        RespRunnable(Bundle bundle,long requestId, int errorCode, String response) {
            mRequestId = requestId;
            mErrorCode = errorCode;
            mResponse = response;
            mBundle = bundle;
        }

    }

    /**
     * Explicit intent to one component, with the action repeated as an extra. BIND_AUTO_CREATE
     * starts the service if it is not running.
     */
    private void bindService(ComponentName cn) {
        Intent it = new Intent();
        it.setComponent(cn);
        it.putExtra("action", KEY_ACTION);
        try {
            mContext.bindService(it, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            CustomLog.e(TAG, "startService failed", e);
        }
    }

    /**
     * Runs on the handler thread after each connection. It repeats init with the saved key and
     * token, keeping the old mToken if init fails, then re-registers all three stubs so that
     * listeners set earlier keep working across reconnects, and finally negotiates the version.
     */
    private void onConnected(ComponentName name) {
        if (mTinyCommandService != null) {
            try {
                int[] tc = new int[1];
                int ret = mTinyCommandService.init(mServiceKey, mServiceToken, tc);
                if (ret == SUCCESS) {
                    mToken = tc[0];
                }
                CustomLog.d(TAG, "onConnected, init, ret: " + ret + ", token: " + mToken);
                int ret1 = mTinyCommandService.setStateListener(mToken, mStateListenerStub);
                CustomLog.d(TAG, "onConnected, setStateListener, ret: " + ret1);

                ret1 = mTinyCommandService.registerRequestListener(mToken, mRequestListenerStub);
                CustomLog.d(TAG, "onConnected, registerRequestListener, ret: " + ret1);

                ret1 = mTinyCommandService.registerResponseCallback(mToken, mResponseCallbackStub);
                CustomLog.d(TAG, "onConnected, registerResponseCallback, ret: " + ret1);
                try {
                    Bundle bundle = new Bundle();
                    // Version handshake: a reply with a version above 0 switches later calls to
                    // the Bundle variants, and this client then reports version 1.
                    bundle.putString("key", "getServiceVersion");
                    Bundle vErr = mTinyCommandService.callWithBundle(bundle);
                    if (vErr != null) {
                        serverVersion = vErr.getInt("version", 0);
                    } else {
                        serverVersion = 0;
                    }
                    CustomLog.d(TAG, "onConnected, getServiceVersion, ret: " + serverVersion);
                    if (serverVersion > 0) {
                        bundle = new Bundle();
                        bundle.putString("key", "setClientVersion");
                        bundle.putInt("version", 1);
                        ret = mTinyCommandService.callWithBundle(bundle).getInt("code");
                        CustomLog.d(TAG, "onConnected, setClientVersion, ret: " + ret);
                    }
                } catch (RemoteException e) {
                    CustomLog.e(TAG, "callWithBundle error ", e);
                }
            } catch (Exception e) {
                CustomLog.e(TAG, "onConnected: ", e);
            }
        }
    }

    /**
     * A single connection object serves every bind. Its callbacks arrive on the main thread and
     * hand the work to mHandler.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            CustomLog.d(TAG, "onServiceConnected: " + name + "/" + service);
            mTinyCommandService = TinyCommandInterface.Stub.asInterface(service);
            if (mTinyCommandService != null) {
                // A live connection ends the retry loop started by bind or by binder death.
                stopRebindService();
                // The handshake runs off the main thread, and the caller's mConnection is notified
                // only after it, so the token and version are set by then.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onConnected(name);
                        if (mConnection != null) {
                            mConnection.onServiceConnected(name, service);
                        }
                    }
                });
                try {
                    // Lets mDeathRecipient restart the rebind loop if the service process dies.
                    mTinyCommandService.asBinder().linkToDeath(mDeathRecipient, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            CustomLog.d(TAG, "onServiceDisconnected: " + name);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Tries to bind the same component again; the caller is told of the disconnect
                    // afterwards.
                    bindService(name);
                    if (mConnection != null) {
                        mConnection.onServiceDisconnected(name);
                    }
                }

            });
        }
    };

    /**
     * One step of the retry loop. It binds and re-arms itself one second later, but only while
     * mStartRebinding holds, so stopRebindService ends the chain.
     */
    private void handleRebindService() {
        CustomLog.d(TAG, "handleRebindService");
        synchronized (mRebindLock) {
            if (mStartRebinding) {
                bindInner();
                Message message = Message.obtain(null, MSG_REBIND_SERVICE);
                mHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    private void startReBindService() {
        CustomLog.d(TAG, "startReBindService");
        synchronized (mRebindLock) {
            mStartRebinding = true;
            // Dropping any pending message first keeps a single chain of retries, even when the
            // loop is started twice.
            mHandler.removeMessages(MSG_REBIND_SERVICE);
            Message message = Message.obtain(null, MSG_REBIND_SERVICE);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    private void stopRebindService() {
        CustomLog.d(TAG, "stopRebindService");
        synchronized (mRebindLock) {
            mStartRebinding = false;
            mHandler.removeMessages(MSG_REBIND_SERVICE);
        }
    }

    /**
     * Called on a binder thread when the service process dies. It detaches itself and starts the
     * one-second retry loop, which runs until a new connection arrives.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            CustomLog.e(TAG, "==> binder died");
            if (mTinyCommandService != null) {
                mTinyCommandService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            startReBindService();
        }
    };
}
