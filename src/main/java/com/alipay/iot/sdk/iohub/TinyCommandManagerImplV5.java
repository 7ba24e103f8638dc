/*
 * Client-side wrapper around a remote TinyCommandInterface service. It forwards commands, state
 * queries and request/response traffic over the binder, using the bundle-carrying service methods
 * when the negotiated serverVersion is above zero and the legacy ones otherwise. Replies arrive
 * through three AIDL stubs, and response replies are posted to a private HandlerThread. There they
 * complete either a blocked synchronous caller (a Result in mResultMap, woken by notify) or an
 * asynchronous callback (an entry in mResponseCallbackMap, raced by a delayed MSG_TIMEOUT
 * message). Every service call passes mToken, which init and onConnected take from the service;
 * onConnected also repeats init and re-registers the stubs on each connection, and a binder death
 * starts a one-second MSG_REBIND_SERVICE loop that the next connection stops.
 */
package com.alipay.iot.sdk.iohub;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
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
import java.util.UUID;

public class TinyCommandManagerImplV5 implements TinyCommandManager.LocalInterface {
    private final static String TAG = TinyCommandManagerImplV5.class.getSimpleName();
    /**
     * Session token the service's init writes into a one-element out array; every later service
     * call passes it, and it stays 0 until an init succeeds.
     */
    private int mToken = 0;
    private TinyCommandManager.TinyCommandStateListener mStateListener = null;
    /**
     * Version reported by the service in onConnected; 0 selects the legacy methods without a
     * Bundle, anything above 0 selects the WithBundle variants. unbind resets it to 0.
     */
    private int serverVersion = 0;

    /**
     * Registered with the service in init, setStateListener and onConnected; it forwards each
     * state change to whichever client listener is current and drops it while none is set. The
     * plain variant reports a null channel bundle.
     */
    private final ITinyCommandStateListener.Stub mStateListenerStub = new ITinyCommandStateListener.Stub() {
        @Override
        public void onStateChange(int state) throws RemoteException {
            if (mStateListener != null) {
                mStateListener.onStateChange(null, state);
            }
        }

        @Override
        public void onStateChangeWithChannel(Bundle bundle, int state) throws RemoteException {
            if (mStateListener != null) {
                mStateListener.onStateChange(bundle, state);
            }
        }
    };

    private TinyCommandManager.TinyCommandRequestListener mRequestListener = null;
    /**
     * Forwards incoming requests from the service to the client listener, with a null bundle for
     * the legacy variant; the client answers through respond with the same requestId. While no
     * listener is set, requests are only logged.
     */
    private final ITinyCommandRequestListener.Stub mRequestListenerStub = new ITinyCommandRequestListener.Stub() {
        @Override
        public void onReceiveRequest(long requestId, String request) throws RemoteException {
            CustomLog.d(TAG, "onReceiveRequest, requestId: " + requestId);
            if (mRequestListener != null) {
                mRequestListener.onReceiveRequest(null, requestId, request);
            }
        }

        @Override
        public void onReceiveRequestWithChannel(Bundle requestInfoBundle, long requestId, String request) throws RemoteException {
            android.util.Log.d(TAG, "onReceiveRequestWithChannel, requestId: " + requestId);
            if (mRequestListener != null) {
                mRequestListener.onReceiveRequest(requestInfoBundle, requestId, request);
            }
        }
    };

    /**
     * Async requests awaiting a reply, keyed by request id. The entry is taken out before its
     * callback runs, so a second event for the same id finds nothing.
     */
    private final HashMap<Long, TinyCommandManager.TinyCommandResponseCallback> mResponseCallbackMap = new HashMap<>();
    // Boxed id carried by each pending timeout message, guarded by mResponseCallbackMap.
    private final HashMap<Long, Long> mTimeoutTokens = new HashMap<>();
    /**
     * Registered with the service as the reply channel, and also called locally for failed sends
     * and timeouts. Both methods only post the work to mHandler and return, so all sync and async
     * bookkeeping runs on the single handler thread, in order with the MSG_TIMEOUT messages.
     */
    private final ITinyCommandResponseCallback.Stub mResponseCallbackStub = new ITinyCommandResponseCallback.Stub() {
        @Override
        public int onReceiveResponse(final long requestId, final int errorCode, final String response) throws RemoteException {
            mHandler.post(new RespRunnable(requestId, errorCode, response) {

                @Override
                public void run() {
                    // sync
                    synchronized (mResultMap) {
                        // Synchronous side: a waiting requestCommandSync or retryCommandSync
                        // caller has a Result under this id. Its fields are written before the
                        // notify, and the waiter reads them once it wakes.
                        final Result result = mResultMap.get(mRequestId);
                        if (result != null) {
                            result.mErrorCode = mErrorCode;
                            result.mResponse = mResponse;
                            // notify must hold the Result's monitor, the same one the waiting
                            // caller holds around wait.
                            synchronized (result) {
                                result.notify();
                            }
                            mResultMap.remove(mRequestId);
                        }
                    }

                    // async
                    final TinyCommandManager.TinyCommandResponseCallback callback;
                    final Long timeoutToken;
                    // Callback and timeout token are taken out together under one lock, so of a
                    // real reply and the local timeout only the first to run finds the callback,
                    // and the later one is dropped.
                    synchronized (mResponseCallbackMap) {
                        callback = mResponseCallbackMap.get(mRequestId);
                        mResponseCallbackMap.remove(mRequestId);
                        timeoutToken = mTimeoutTokens.remove(mRequestId);
                    }
                    if (callback != null) {
                        CustomLog.d(TAG, "notify async response");
                        // Handler.removeMessages matches obj by reference, so this must be the
                        // same boxed Long stored as the timeout message's obj; a freshly boxed id
                        // would not match.
                        if (timeoutToken != null) {
                            mHandler.removeMessages(MSG_TIMEOUT, timeoutToken);
                        }
                        // Invoked after the lock is released, so the callback may start new
                        // requests that take mResponseCallbackMap again.
                        callback.onReceiveResponse(null, mRequestId, mErrorCode, mResponse);
                    }
                }
            });
            // The 0 only acknowledges receipt; the reply itself is handled later on the handler
            // thread.
            return 0;
        }

        @Override
        public int onReceiveResponseWithChannel(final Bundle bundle, final long requestId, final int errorCode, final String response) throws RemoteException {
            // Same steps as onReceiveResponse, except that the service's channel bundle is passed
            // on to the async callback.
            mHandler.post(new RespRunnable(bundle, requestId, errorCode, response) {

                @Override
                public void run() {
                    // sync
                    synchronized (mResultMap) {
                        final Result result = mResultMap.get(mRequestId);
                        if (result != null) {
                            result.mErrorCode = mErrorCode;
                            result.mResponse = mResponse;
                            synchronized (result) {
                                result.notify();
                            }
                            mResultMap.remove(mRequestId);
                        }
                    }

                    // async
                    final TinyCommandManager.TinyCommandResponseCallback callback;
                    final Long timeoutToken;
                    synchronized (mResponseCallbackMap) {
                        callback = mResponseCallbackMap.get(mRequestId);
                        mResponseCallbackMap.remove(mRequestId);
                        timeoutToken = mTimeoutTokens.remove(mRequestId);
                    }
                    if (callback != null) {
                        CustomLog.d(TAG, "notify async response");
                        if (timeoutToken != null) {
                            mHandler.removeMessages(MSG_TIMEOUT, timeoutToken);
                        }
                        callback.onReceiveResponse(mBundle, mRequestId, mErrorCode, mResponse);
                    }
                }
            });
            return 0;
        }

    };

    /**
     * Carries the reply values into the posted anonymous subclass, whose run reads them on the
     * handler thread; mBundle stays null when built by the three-argument constructor.
     */
    private static abstract class RespRunnable implements Runnable {
        public long mRequestId;
        public int mErrorCode;
        public String mResponse;
        public Bundle mBundle;

        RespRunnable(long requestId, int errorCode, String response) {
            mRequestId = requestId;
            mErrorCode = errorCode;
            mResponse = response;

        }

        RespRunnable(Bundle bundle, long requestId, int errorCode, String response) {
            mRequestId = requestId;
            mErrorCode = errorCode;
            mResponse = response;
            mBundle = bundle;

        }
    }

    /**
     * Sync requests awaiting a reply, keyed by request id. Its monitor is never held while waiting
     * on a Result; the reply path takes it first and the Result's monitor second.
     */
    private final HashMap<Long, Result> mResultMap = new HashMap<>();

    private TinyCommandInterface mTinyCommandService;
    private final Context mContext;
    private String mServiceKey;
    private String mServiceToken;

    /**
     * Guards mStartRebinding and the scheduling of MSG_REBIND_SERVICE, because binderDied and
     * onServiceConnected can run on threads other than the handler's.
     */
    private final Object mRebindLock = new Object();
    private boolean mStartRebinding = false;

    private Handler mHandler;
    private final static int MSG_TIMEOUT = 100;
    private final static int MSG_REBIND_SERVICE = 101;

    private static final int SUCCESS = 0;
    private static final int ERROR_SEND_TIMEOUT = -10;//command client request timeout
    private static final int ERROR_METHOD_NOT_SUPPORT = -11;
    private static final int ERROR_SERVICE_DISCONNECT = -99;
    private static final int ERROR_AUTH_FAIL = -50;//user auth fail

    /**
     * Added to every caller-supplied timeout: a sync caller waits, and an async MSG_TIMEOUT fires,
     * timeout + 5000 ms after the send. For example, timeout 3000 gives 8000 ms.
     */
    private static final int REQUEST_DELAY_TIME = 5000;

    /**
     * Keeps the application context and starts a dedicated HandlerThread; mHandler on its looper
     * runs timeouts, rebind ticks, posted replies and connection callbacks one at a time.
     */
    TinyCommandManagerImplV5(Context context) {
        CustomLog.i(TAG, "TinyCommandManagerImplV4: ");
        mContext = context.getApplicationContext();
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                if (msg.what == MSG_TIMEOUT) {
                    // obj is the boxed Long request id stored by the async request methods.
                    final long requestId = (long) msg.obj;
                    handleTimeout(requestId);
                } else if (msg.what == MSG_REBIND_SERVICE) {
                    handleRebindService();
                }
            }
        };
    }

    @Override
    public void destroy() {
        // unbind runs first, then pending timeouts, replies and rebind ticks are dropped and the
        // looper quits. With mHandler null afterwards, the reply stub and async requests, which
        // post to it, cannot be used again.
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
    public void unbind() {
        // Clears only local client state; mTinyCommandService and mToken are left as they are, and
        // unregisterRequestListener here just drops the client listener.
        mConnection = null;
        mStateListener = null;
        unregisterRequestListener();
        // Back to 0, so later calls use the legacy methods until onConnected negotiates a version
        // again.
        serverVersion = 0;
    }

    private ServiceConnection mConnection;

    @Override
    public void bind(ServiceConnection conn) {
        CustomLog.i(TAG, "bind: ");
        mConnection = conn;
        if (mConnection != null) {
            // Notifies the supplied connection at once with a fixed component name and a null
            // binder; mTinyCommandService is not changed.
            mConnection.onServiceConnected(new ComponentName("com.alipay.iot.sdk.core.service", "com.alipay.iot.sdk.core.service.SdkService"), null);
        }
    }

    @Override
    public int sendCommand(int commandType, String commandData) {
        return sendCommand(null, commandType, commandData);
    }

    @Override
    public int sendCommand(Bundle bundle, int commandType, String commandData) {
        android.util.Log.i(TAG, "sendCommand: " + TinyCommandManager.commandType2String(commandType) + "/" + commandData);
        // Like every service call below, returns ERROR_SERVICE_DISCONNECT both when no service is
        // held and when the remote call throws.
        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // A versioned service gets the caller's bundle; the legacy call ignores it.
            if (serverVersion > 0) {
                return mTinyCommandService.sendCommandWithBundle(bundle, commandType, commandData);
            } else {
                return mTinyCommandService.sendCommand(commandType, commandData);
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "sendCommand: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CustomLog.d(TAG, "onServiceConnected: " + name + "/" + service);
            // asInterface returns null for a null binder, in which case nothing else here runs.
            mTinyCommandService = TinyCommandInterface.Stub.asInterface(service);

            if (mTinyCommandService != null) {
                // A live connection ends any rebind loop started by binderDied.
                stopRebindService();

                // re-init and notify the client on the handler thread
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-init runs before the client's own onServiceConnected, so the client
                        // is told of a connection whose token, listeners and version are already
                        // set up.
                        onConnected(name);

                        if (mConnection != null){
                            mConnection.onServiceConnected(name,service);
                        }
                    }
                });

                try {
                    // Links the death recipient so a later binder death starts the rebind loop; a
                    // failure to link is only printed.
                    mTinyCommandService.asBinder().linkToDeath(mDeathRecipient, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CustomLog.d(TAG, "onServiceDisconnected: " + name);

            // Only forwards to the client connection on the handler thread; mTinyCommandService is
            // left set.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConnection != null){
                        mConnection.onServiceDisconnected(name);
                    }
                }
            });

        }
    };

    @Override
    public int init(String id, String key) {
        CustomLog.i(TAG, "init");
        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        // Saved even when init fails, so onConnected can repeat init with them after a reconnect.
        mServiceKey = id;
        mServiceToken = key;
        try {
            int[] token = new int[1];
            int ret = mTinyCommandService.init(id, key, token);
            if (ret == SUCCESS) {
                mToken = token[0];

                CustomLog.d(TAG, "init, ret: " + ret + ", token: " + mToken);
                ret = mTinyCommandService.setStateListener(mToken, mStateListenerStub);
                CustomLog.d(TAG, "init, setStateListener, ret: " + ret);
                ret = mTinyCommandService.registerRequestListener(mToken, mRequestListenerStub);
                CustomLog.d(TAG, "init, registerRequestListener, ret: " + ret);
                ret = mTinyCommandService.registerResponseCallback(mToken, mResponseCallbackStub);
                CustomLog.d(TAG, "init, registerResponseCallback, ret: " + ret);

            }
             // After a successful init this is the result of registerResponseCallback, the last
             // registration; otherwise it is init's own error code.
             return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "init: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int getState(Bundle bundle) {
        CustomLog.i(TAG, "getState");

        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.getStateWithBundle(bundle, mToken);
            } else {
                return mTinyCommandService.getState(mToken);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "getState: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int setStateListener(TinyCommandManager.TinyCommandStateListener listener) {
        CustomLog.i(TAG, "setStateListener");
        // Stored before the service check, so the listener is kept even when
        // ERROR_SERVICE_DISCONNECT is returned, and the stub that onConnected registers will reach
        // it.
        mStateListener = listener;

        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            int ret = mTinyCommandService.setStateListener(mToken, mStateListenerStub);
            if (SUCCESS == ret) {
                // With a versioned service the current state is read per channel, nfc and
                // dragonfly, and each is pushed to the listener right away; the legacy path reads
                // one state without a channel.
                if (serverVersion > 0) {
                    Bundle nfcBundle = new Bundle();
                    nfcBundle.putString("channel", "nfc");
                    int nfcState = getState(nfcBundle);
                    Bundle dragonflyBundle = new Bundle();
                    dragonflyBundle.putString("channel", "dragonfly");
                    int dragonflyState = getState(dragonflyBundle);
                    if (mStateListener != null) {
                        // getState returns negative error codes such as ERROR_SERVICE_DISCONNECT
                        // through the same int, so only values of 0 or more are treated as states.
                        if(nfcState >= 0) {
                            mStateListener.onStateChange(nfcBundle, nfcState);
                        }
                        if (dragonflyState >= 0) {
                            mStateListener.onStateChange(dragonflyBundle, dragonflyState);
                        }
                    }
                } else {
                    int state = getState(null);
                    if (state >= 0) {
                        if (mStateListener != null) {
                            mStateListener.onStateChange(null, state);
                        }
                    }
                }
            }
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "setStateListener: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int registerRequestListener(TinyCommandManager.TinyCommandRequestListener listener) {
        CustomLog.i(TAG, "registerRequestListener");
        // Kept even when no service is held, as in setStateListener.
        mRequestListener = listener;

        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            int ret = mTinyCommandService.registerRequestListener(mToken, mRequestListenerStub);
            CustomLog.d(TAG, "registerRequestListener, ret: " + ret);
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "registerRequestListener: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int unregisterRequestListener() {
        CustomLog.i(TAG, "unregisterRequestListener");
        // Only drops the local listener; the stub stays registered with the service, so later
        // requests are logged and ignored.
        mRequestListener = null;
        return SUCCESS;
    }

    @Override
    public int requestCommandSync(Bundle bundle, String aid, String request, int[] errorCode, String[] response, long[] requestId, long timeout) {
        CustomLog.i(TAG, "requestCommandSync");
        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // put to result map
            long id = UUID.randomUUID().getMostSignificantBits();
            // Random 64-bit id taken from the high half of a random UUID; it may be negative, and
            // it reaches the caller through requestId[0] before the send.
            requestId[0] = id;
            Result result = new Result();
            synchronized (mResultMap) {
                mResultMap.put(id, result);
            }

            int ret;
            // Sent through the service's retryCommand methods with this locally made id, so the
            // reply can be matched to the Result.
            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle, mToken, aid, request, id, timeout);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, aid, request, id, timeout);
            }
            // On a rejected send the Result is removed at once and the service's code is returned
            // both directly and in errorCode[0].
            if (ret != SUCCESS) {
                synchronized (mResultMap) {
                    mResultMap.remove(id);
                }
                errorCode[0] = ret;
                return ret;
            }

            synchronized (result) {
                // The wait happens only while mErrorCode still holds the ERROR_SEND_TIMEOUT it
                // started with. A reply whose notify has already run has changed it, so the caller
                // does not wait.
                if (result.mErrorCode == ERROR_SEND_TIMEOUT) {
                    try {
                        // Waits once, up to timeout + REQUEST_DELAY_TIME; for example, timeout
                        // 3000 waits at most 8000 ms. An interrupt ends the wait early and the
                        // interrupt flag is restored.
                        result.wait(timeout + REQUEST_DELAY_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                // With no reply, the starting ERROR_SEND_TIMEOUT ends up in errorCode[0] and
                // response[0] is left untouched.
                errorCode[0] = result.mErrorCode;
                if (result.mResponse != null) {
                    response[0] = result.mResponse;
                }
            }
            synchronized (mResultMap) {
                mResultMap.remove(id);
            }

            // ret is SUCCESS here; the reply's own outcome is reported only through errorCode[0].
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "requestCommandSync: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int requestCommandAsync(Bundle bundle, String aid, String request, TinyCommandManager.TinyCommandResponseCallback callback, long[] requestId, long timeout) {
        CustomLog.i(TAG, "requestCommandAsync");
        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // put to callback map
            long id = UUID.randomUUID().getMostSignificantBits();
            requestId[0] = id;

            // One boxed Long is kept both in mTimeoutTokens and as the timeout message's obj, so
            // the reply path can cancel exactly that message.
            final Long timeoutToken = id;
            synchronized (mResponseCallbackMap) {
                mResponseCallbackMap.put(id, callback);
                mTimeoutTokens.put(id, timeoutToken);
            }

            int ret;
            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle, mToken, aid, request, id, timeout);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, aid, request, id, timeout);
            }
            if (ret == SUCCESS) {
                // Unless a reply removes the callback first, the timeout fires timeout +
                // REQUEST_DELAY_TIME later and reaches the callback as ERROR_SEND_TIMEOUT.
                Message message = Message.obtain(mHandler, MSG_TIMEOUT, timeoutToken);
                mHandler.sendMessageDelayed(message, timeout + REQUEST_DELAY_TIME);
            } else {
                // A failed send is reported through the reply stub, so the callback receives the
                // service's error code on the handler thread and both map entries are cleared; no
                // timeout was scheduled.
                mResponseCallbackStub.onReceiveResponse(id, ret, null);
            }

            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "requestCommandAsync: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int respond(Bundle bundle, long requestId, String response) {
        CustomLog.i(TAG, "respond");
        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.respondWithBundle(bundle, mToken, requestId, response);
            } else {
                return mTinyCommandService.respond(mToken, requestId, response);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "respond: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public Bundle callWithBundle(Bundle bundle) {
        // Returned only when the call throws, carrying code -1; a legacy service (serverVersion 0)
        // yields null instead.
        Bundle ret = new Bundle();
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.callWithBundle(bundle);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e(TAG, "respond: ", e);
            ret.putInt("code", -1);
            return ret;
        }
    }

    @Override
    public int retryCommandSync(Bundle bundle, String aid, String request, int[] errorCode, String[] response, long requestId, long timeout) {
        CustomLog.i(TAG, "retryCommandSync");
        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // put to result map
            Result result = new Result();
            synchronized (mResultMap) {
                // put replaces any Result already stored under this caller-supplied id.
                mResultMap.put(requestId, result);
            }

            int ret;
            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle, mToken, aid, request, requestId, timeout);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, aid, request, requestId, timeout);
            }
            if (ret != SUCCESS) {
                // removeResult deletes the entry only while it is still this call's Result, so a
                // newer call that reused the id keeps its own.
                removeResult(requestId, result);
                errorCode[0] = ret;
                return ret;
            }

            synchronized (result) {
                if (result.mErrorCode == ERROR_SEND_TIMEOUT) {
                    try {
                        result.wait(timeout + REQUEST_DELAY_TIME);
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
            removeResult(requestId, result);

            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "retryCommandSync: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int retryCommandAsync(Bundle bundle, String aid, String request, TinyCommandManager.TinyCommandResponseCallback callback, long requestId, long timeout) {
        CustomLog.i(TAG, "retryCommandAsync");
        if (mTinyCommandService == null) {
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            //add to map
            final Long timeoutToken = requestId;
            synchronized (mResponseCallbackMap) {
                // Same bookkeeping as requestCommandAsync, but with the caller's id; any existing
                // entries under that id are replaced.
                mTimeoutTokens.put(requestId, timeoutToken);
                mResponseCallbackMap.put(requestId, callback);
            }

            int ret;

            if (serverVersion > 0) {
                ret = mTinyCommandService.retryCommandWithBundle(bundle, mToken, aid, request, requestId, timeout);
            } else {
                ret = mTinyCommandService.retryCommand(mToken, aid, request, requestId, timeout);
            }
            if (ret == SUCCESS) {
                Message message = Message.obtain(mHandler, MSG_TIMEOUT, timeoutToken);
                mHandler.sendMessageDelayed(message, timeout + REQUEST_DELAY_TIME);
            } else {//notify failed reason
                mResponseCallbackStub.onReceiveResponse(requestId, ret, null);
            }

            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "retryCommandAsync: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    /**
     * Runs on the handler thread when MSG_TIMEOUT fires. It feeds ERROR_SEND_TIMEOUT through the
     * reply stub, so it takes the same take-once path as a real reply and is dropped if that reply
     * came first.
     */
    private void handleTimeout(long requestId) {
        try {
            mResponseCallbackStub.onReceiveResponse(requestId, ERROR_SEND_TIMEOUT, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The identity check avoids removing a Result that a later call stored under the same id.
     */
    private void removeResult(long requestId, Result result) {
        synchronized (mResultMap) {
            if (mResultMap.get(requestId) == result) {
                mResultMap.remove(requestId);
            }
        }
    }

    /**
     * mErrorCode starts as ERROR_SEND_TIMEOUT, which also means "no reply yet": the sync methods
     * wait only while it holds that value and report it unchanged when the wait runs out.
     */
    private static class Result {
        public int mErrorCode = ERROR_SEND_TIMEOUT;
        public String mResponse;
    }

    /**
     * Runs on the handler thread after each connection, before the client's connection is
     * notified.
     */
    private void onConnected(ComponentName name) {
        // re-init
        if (mTinyCommandService != null) {
            try {
                int[] token = new int[1];
                // Repeats init with the credentials saved by init. On failure mToken keeps its
                // earlier value, and the stubs are still registered with it.
                int ret = mTinyCommandService.init(mServiceKey, mServiceToken, token);
                if (ret == SUCCESS) {
                    mToken = token[0];
                }

                CustomLog.d(TAG, "onConnected, init, ret: " + ret + ", token: " + mToken);
                ret = mTinyCommandService.setStateListener(mToken, mStateListenerStub);
                CustomLog.d(TAG, "onConnected, setStateListener, ret: " + ret);
                ret = mTinyCommandService.registerRequestListener(mToken, mRequestListenerStub);
                CustomLog.d(TAG, "onConnected, registerRequestListener, ret: " + ret);
                ret = mTinyCommandService.registerResponseCallback(mToken, mResponseCallbackStub);
                CustomLog.d(TAG, "onConnected, registerResponseCallback, ret: " + ret);

                //callWithBundle
                try {
                    Bundle requestbundle = new Bundle();
                    requestbundle.putString("key", "getServiceVersion");
                    // Version negotiation: a null reply or a missing version key leaves
                    // serverVersion at 0, keeping the legacy methods.
                    Bundle ret2 = mTinyCommandService.callWithBundle(requestbundle);
                    if (ret2 != null)
                    {
                        serverVersion = ret2.getInt("version", 0);
                    } else {
                        serverVersion = 0;
                    }
                    CustomLog.d(TAG, "onConnected, getServiceVersion, ret: " + serverVersion);

                    // Only a versioned service is told the client version, 1; the logged code is
                    // read from its reply bundle.
                    if (serverVersion > 0) {
                        requestbundle = new Bundle();
                        requestbundle.putString("key", "setClientVersion");
                        requestbundle.putInt("version", 1);
                        ret2 = mTinyCommandService.callWithBundle(requestbundle);
                        ret = ret2.getInt("code");
                        CustomLog.d(TAG, "onConnected, setClientVersion, ret: " + ret);
                    }
                } catch (RemoteException e) {
                    // A RemoteException here is logged without undoing the registrations above;
                    // other exceptions fall to the outer catch.
                    CustomLog.e(TAG, "callWithBundle error ", e);
                }
            } catch (Exception e) {
                CustomLog.e(TAG, "onConnected: ", e);
            }
        }
    }

    /**
     * One rebind tick: while mStartRebinding is set, it schedules the next tick a second later, so
     * the loop repeats until stopRebindService clears the flag.
     */
    private void handleRebindService() {
        CustomLog.d(TAG, "handleRebindService");
        synchronized (mRebindLock) {
            if (!mStartRebinding) {
                return;
            }

            // Obtained without a target; sendMessageDelayed sets mHandler as the target.
            final Message message = Message.obtain(null, MSG_REBIND_SERVICE);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Called from binderDied. It sets the flag and replaces any pending tick with one due in 1000
     * ms, so repeated deaths do not stack ticks.
     */
    private void startReBindService() {
        CustomLog.d(TAG, "startReBindService");
        synchronized (mRebindLock) {
            mStartRebinding = true;
            mHandler.removeMessages(MSG_REBIND_SERVICE);

            final Message message = Message.obtain(null, MSG_REBIND_SERVICE);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Clearing the flag and removing the pending tick under the same lock ends the loop; a tick
     * already running sees the cleared flag and returns.
     */
    private void stopRebindService() {
        CustomLog.d(TAG, "stopRebindService");
        synchronized (mRebindLock) {
            mStartRebinding = false;
            mHandler.removeMessages(MSG_REBIND_SERVICE);
        }
    }

    /**
     * Runs when the service's binder dies: it unlinks itself from the dead binder and starts the
     * rebind loop. mTinyCommandService keeps the dead proxy until the next onServiceConnected
     * replaces it.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            CustomLog.e(TAG, "==> binder died");
            if (mTinyCommandService != null) {
                mTinyCommandService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            startReBindService();
        }
    };
}
