/*
 * Binds to a service in this app's own package that answers the internal proxy action, keeps that
 * binding alive with a one-second rebind loop on a private handler thread, and forwards commands,
 * state queries and request/response traffic over the remote interface. After each connect,
 * onConnected replays init with the stored key and token, re-registers the three listener stubs
 * and reads serverVersion, which selects the Bundle-carrying calls when above zero. Replies are
 * matched to requests by a long id: sync callers wait on a Result in mResultMap, while async
 * callers store a callback in mResponseCallbackMap guarded by a delayed MSG_TIMEOUT message. Most
 * public calls return ERROR_SERVICE_DISCONNECT and start bindInner when the binder is absent or a
 * call throws.
 */
package com.alipay.iot.sdk.iohub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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
import java.util.UUID;

public class TinyCommandManagerImplV4 implements TinyCommandManager.LocalInterface {
    private static final String TAG = "TinyCommandManagerImplV4";
    private static final int SUCCESS = 0;
    /**
     * Returned when mTinyCommandService is null or a remote call throws; the caller gets this at
     * once and must retry after a reconnect.
     */
    private static final int ERROR_SERVICE_DISCONNECT = -99;
    /**
     * Also the "no reply yet" marker: a Result starts with this code, so a sync waiter that still
     * sees it after waking reports a timeout, and handleTimeout sends it to async callbacks.
     */
    private static final int ERROR_SEND_TIMEOUT = -10;
    private static final int ERROR_METHOD_NOT_SUPPORT = -11;
    private final Context mContext;
    private static final int ERROR_AUTH_FAIL = -50;
    static final String KEY_ACTION_INNER = "com.alipay.iot.tinycommand.action.SDK_TINY_COMMAND_SENDER_INNER";
    /**
     * Used both to discover candidate services in bindInner and as the "action" extra on the bind
     * intent.
     */
    static final String KEY_ACTION_INTERNAL = "com.alipay.iot.tinycommand.action.TINY_COMMAND_PROXY_INTERNAL";
    /**
     * Grace period in milliseconds added to the caller's timeout before a sync wait ends or an
     * async timeout fires; a timeout of 3000 gives 8000 ms.
     */
    private static final int REQUEST_DELAY_TIME = 5000;
    /**
     * Session token from the service's init, passed to every token-scoped call; stays 0 until the
     * first successful init and keeps its old value when a later init fails.
     */
    private int mToken = 0;
    /**
     * Kept so onConnected can repeat init after a reconnect; set only when init runs with a live
     * binder, otherwise still null when onConnected replays it.
     */
    private String mServiceKey;
    private String mServiceToken;
    private static final int MSG_TIMEOUT = 100;
    private static final int MSG_REBIND_SERVICE = 101;
    /**
     * Current remote proxy, set in onServiceConnected and read without locking from caller
     * threads; null until the first connection, and every public call except callWithBundle checks
     * it first.
     */
    private TinyCommandInterface mTinyCommandService;
    /**
     * Optional caller connection, notified on the handler thread only after onConnected has set up
     * the session.
     */
    private ServiceConnection mConnection;
    /**
     * Handler on a private HandlerThread that serializes reply dispatch, timeouts, rebind ticks
     * and post-connect setup; null after destroy.
     */
    private Handler mHandler;

    private TinyCommandManager.TinyCommandStateListener mStateListener = null;
    /**
     * 0 means only the legacy calls are used; above 0 the WithBundle variants are chosen. Set in
     * onConnected from getServiceVersion and reset to 0 by unbind.
     */
    private int serverVersion = 0;

    /**
     * Stub the service calls with state changes; the legacy form passes a null Bundle and the
     * channel form passes the service's Bundle through. It reads mStateListener at call time, so
     * replacing or clearing the listener needs no new remote registration.
     */
    private final ITinyCommandStateListener.Stub mStateListenerStub = new ITinyCommandStateListener.Stub() {

        @Override
        public void onStateChange(int state) throws RemoteException {
            if (mStateListener != null) {
                mStateListener.onStateChange(null, state);
            }
        }

        @Override
        public void onStateChangeWithChannel(Bundle extra, int state) throws RemoteException {
            if (mStateListener != null) {
                mStateListener.onStateChange(extra, state);
            }
        }
    };

    private TinyCommandManager.TinyCommandRequestListener mRequestListener = null;
    /**
     * Registered with the service once per session; forwards each incoming request to whatever
     * listener is current and drops it when none is set, which is how unregisterRequestListener
     * works without a remote call.
     */
    private final ITinyCommandRequestListener.Stub mRequestListenerStub = new ITinyCommandRequestListener.Stub() {

        @Override
        public void onReceiveRequest(long requestId, String data) throws RemoteException {
            CustomLog.d(TAG, "onReceiveRequest, requestId: " + requestId);
            if (mRequestListener != null) {
                mRequestListener.onReceiveRequest(null, requestId, data);
            }
        }

        @Override
        public void onReceiveRequestWithChannel(Bundle extra, long requestId, String data) throws RemoteException {
            Log.d(TAG, "onReceiveRequestWithChannel, requestId: " + requestId);
            if (mRequestListener != null) {
                mRequestListener.onReceiveRequest(extra, requestId, data);
            }
        }
    };

    /**
     * Async callbacks keyed by request id; an entry is taken out when its reply, send failure or
     * timeout is delivered through mResponseCallbackStub.
     */
    private final HashMap<Long, TinyCommandManager.TinyCommandResponseCallback> mResponseCallbackMap = new HashMap<>();
    /**
     * Ids with a queued MSG_TIMEOUT. The value is the same Long object used as msg.obj, because
     * Handler.removeMessages matches the object by identity, and a freshly boxed Long might not be
     * that object.
     */
    private final HashMap<Long, Long> mTimeoutIds = new HashMap<>();
    /**
     * Shared reply path for both request modes. The binder thread only posts a RespRunnable to
     * mHandler and returns SUCCESS at once; the runnable first completes any sync waiter in
     * mResultMap, then pops and invokes any async callback. Send failures and timeouts are routed
     * through here too, so all replies reach callers on the handler thread.
     */
    private final ITinyCommandResponseCallback.Stub mResponseCallbackStub = new ITinyCommandResponseCallback.Stub() {

        @Override
        public int onReceiveResponse(long requestId, int code, String response) throws RemoteException {
            mHandler.post(new RespRunnable(requestId, code, response) {
                @Override
                public void run() {
                    synchronized (mResultMap) {
                        // The code and text are written into the Result before the waiter is
                        // woken, so on waking it reads the final values.
                        Result mResult = mResultMap.get(mRequestId);
                        if (mResult != null) {
                            mResult.mErrorCode = mErrorCode;
                            mResult.mResponse = mResponse;
                            synchronized (mResult) {
                                mResult.notify();
                            }
                            mResultMap.remove(mRequestId);
                        }
                    }
                    TinyCommandManager.TinyCommandResponseCallback callback;
                    // Fetch and remove under the lock, so a second reply for the same id, such as
                    // a late answer after a timeout, finds no callback and is dropped.
                    synchronized (mResponseCallbackMap) {
                        callback = mResponseCallbackMap.get(mRequestId);
                        mResponseCallbackMap.remove(mRequestId);
                    }
                    if (callback != null) {
                        CustomLog.d(TAG, "notify async response");
                        // Cancels the queued MSG_TIMEOUT; when this runnable was itself started by
                        // the timeout, only the map entry is cleared.
                        removeTimeout(mRequestId);
                        // The legacy reply carries no channel Bundle, so the callback receives
                        // null.
                        callback.onReceiveResponse(null, mRequestId, mErrorCode, mResponse);
                    }
                }
            });
            return SUCCESS;
        }

        @Override
        public int onReceiveResponseWithChannel(Bundle bundle, long requestId, int code, String response) throws RemoteException {
            // Same as onReceiveResponse but keeps the service's Bundle for the async callback;
            // sync waiters get only the code and text.
            mHandler.post(new RespRunnable(bundle, requestId, code, response) {
                @Override
                public void run() {
                    synchronized (mResultMap) {
                        Result mResult = mResultMap.get(mRequestId);
                        if (mResult != null) {
                            mResult.mErrorCode = mErrorCode;
                            mResult.mResponse = mResponse;
                            synchronized (mResult) {
                                mResult.notify();
                            }
                            mResultMap.remove(mRequestId);
                        }
                    }
                    TinyCommandManager.TinyCommandResponseCallback callback;
                    synchronized (mResponseCallbackMap) {
                        callback = mResponseCallbackMap.get(mRequestId);
                        mResponseCallbackMap.remove(mRequestId);
                    }
                    if (callback != null) {
                        CustomLog.d(TAG, "notify async response");
                        removeTimeout(mRequestId);
                        callback.onReceiveResponse(mBundle, mRequestId, mErrorCode, mResponse);
                    }
                }
            });
            return SUCCESS;
        }
    };

    /**
     * Mailbox for one synchronous request and the monitor its caller waits on; mErrorCode starts
     * at ERROR_SEND_TIMEOUT so an unanswered wait reports a timeout.
     */
    private static class Result {
        public String mResponse;
        public int mErrorCode = ERROR_SEND_TIMEOUT;
    }

    /**
     * Carries a reply's fields onto the handler thread; mBundle stays null for legacy replies.
     */
    private abstract static class RespRunnable implements Runnable {
        public long mRequestId;
        public int mErrorCode;
        public String mResponse;
        public Bundle mBundle;

        RespRunnable(long requestId, int errorCode, String response) {
            this.mRequestId = requestId;
            this.mErrorCode = errorCode;
            this.mResponse = response;
        }

        RespRunnable(Bundle bundle, long requestId, int errorCode, String response) {
            this.mRequestId = requestId;
            this.mErrorCode = errorCode;
            this.mResponse = response;
            this.mBundle = bundle;
        }
    }

    /**
     * Pending sync requests keyed by request id; filled by the sync request methods and emptied by
     * their finally blocks as well as by the reply runnable.
     */
    private final HashMap<Long, Result> mResultMap = new HashMap<>();

    /**
     * Guards mStartRebinding and the scheduling of MSG_REBIND_SERVICE, so start, stop and a rebind
     * tick see a consistent flag.
     */
    private final Object mRebindLock = new Object();
    /**
     * While true, each MSG_REBIND_SERVICE tick calls bindInner and schedules the next tick one
     * second later.
     */
    private boolean mStartRebinding = false;

    /**
     * Connection passed to every bindService call; wraps the optional caller connection in
     * mConnection.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            CustomLog.d(TAG, "onServiceConnected: " + name + "/" + service);
            // If asInterface returns null, the rebind loop keeps running so the next tick tries
            // again.
            mTinyCommandService = TinyCommandInterface.Stub.asInterface(service);
            if (mTinyCommandService != null) {
                // A usable binder now exists, so the retry loop is stopped before setup.
                stopRebindService();
                // Session setup runs on the handler thread because it makes several blocking
                // remote calls; the caller's connection is told only after it finishes.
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
                    // Binder death then restarts the one-second rebind loop through
                    // mDeathRecipient.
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
                    bindService(name);
                    if (mConnection != null) {
                        mConnection.onServiceDisconnected(name);
                    }
                }
            });
        }
    };

    /**
     * Runs on a binder thread when the service process dies; unlinks from the dead proxy and
     * starts the rebind loop, which stops once onServiceConnected gets a usable proxy.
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

    /**
     * Starts the handler thread that lives until destroy and keeps the application context, so the
     * binding does not hold a shorter-lived context; no binding is tried until bind is called.
     */
    TinyCommandManagerImplV4(Context context) {
        CustomLog.i(TAG, "TinyCommandManagerImplV4: ");
        mContext = context.getApplicationContext();
        HandlerThread evtThread = new HandlerThread(TAG);
        evtThread.start();
        // MSG_TIMEOUT carries the request id boxed in msg.obj; MSG_REBIND_SERVICE carries nothing.
        mHandler = new Handler(evtThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TIMEOUT) {
                    Long requestId = (Long) msg.obj;
                    handleTimeout(requestId);
                } else if (msg.what == MSG_REBIND_SERVICE) {
                    handleRebindService();
                }
            }
        };
    }

    @Override
    public void destroy() {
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
    public void bind(ServiceConnection connection) {
        CustomLog.i(TAG, "bind: ");
        mConnection = connection;
        startReBindService();
        bindInner();
    }

    @Override
    public void unbind() {
        mConnection = null;
        mStateListener = null;
        unregisterRequestListener();
        serverVersion = 0;
        stopRebindService();
        if (mTinyCommandService != null) {
            try {
                mTinyCommandService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            } catch (Exception ignored) {
            }
        }
        try {
            mContext.unbindService(mServiceConnection);
        } catch (Exception ignored) {
        }
    }

    /**
     * Queries every service answering KEY_ACTION_INTERNAL and binds only those in this app's own
     * package, logging and skipping the rest; when none match it does nothing, and the rebind loop
     * or the next call tries again.
     */
    private void bindInner() {
        // find all services
        for (ResolveInfo info : mContext.getPackageManager()
                .queryIntentServices(new Intent(KEY_ACTION_INTERNAL), 0)) {
            CustomLog.d(TAG, "bindInner: " + info);
            try {
                String currentPkgName = mContext.getPackageName();
                if (!info.serviceInfo.packageName.equals(currentPkgName)) {
                    CustomLog.i(TAG, "bindInner: " + info.serviceInfo.packageName + "/" + currentPkgName);
                    continue;
                }
                // Every attempt reuses mServiceConnection, so attempts from the loop and from
                // failed calls share one connection object.
                bindService(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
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
    public int sendCommand(Bundle extra, int commandType, String data) {
        Log.i(TAG, "sendCommand: " + TinyCommandManager.commandType2String(commandType) + "/" + data);
        // A missing binder starts a bind attempt without waiting for it; the caller gets
        // ERROR_SERVICE_DISCONNECT and must retry.
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            // The Bundle variant is used only when the service reported a version above 0 at
            // connect time; the legacy call ignores extra.
            if (serverVersion > 0) {
                return mTinyCommandService.sendCommandWithBundle(extra, commandType, data);
            } else {
                return mTinyCommandService.sendCommand(commandType, data);
            }
        } catch (Exception e) {
            bindInner();
            Log.e(TAG, "sendCommand: ", e);
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int init(String serviceKey, String serviceToken) {
        CustomLog.i(TAG, "init");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        mServiceKey = serviceKey;
        mServiceToken = serviceToken;
        try {
            // A one-element array serves as the out parameter that receives the session token.
            int[] token = new int[1];
            int ret = mTinyCommandService.init(serviceKey, serviceToken, token);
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
            return ret;
        } catch (Exception e) {
            CustomLog.e(TAG, "init: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int getState(Bundle extra) {
        CustomLog.i(TAG, "getState");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.getStateWithBundle(extra, mToken);
            } else {
                return mTinyCommandService.getState(mToken);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "getState: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int setStateListener(TinyCommandManager.TinyCommandStateListener listener) {
        CustomLog.i(TAG, "setStateListener");
        mStateListener = listener;
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            int ret = mTinyCommandService.setStateListener(mToken, mStateListenerStub);
            if (ret == SUCCESS) {
                if (serverVersion > 0) {
                    Bundle extra = new Bundle();
                    extra.putString("channel", "nfc");
                    int stateData = getState(extra);

                    Bundle extra1 = new Bundle();
                    extra1.putString("channel", "dragonfly");
                    int stateWifi = getState(extra1);

                    // Rechecked because the caller may have passed null to clear the listener.
                    if (mStateListener != null) {
                        if (stateData >= 0) {
                            mStateListener.onStateChange(extra, stateData);
                        }
                        if (stateWifi >= 0) {
                            mStateListener.onStateChange(extra1, stateWifi);
                        }
                    }
                } else {
                    int state = getState(null);
                    if (state >= 0 && mStateListener != null) {
                        mStateListener.onStateChange(null, state);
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
        this.mRequestListener = null;
        return SUCCESS;
    }

    @Override
    public int requestCommandSync(Bundle extra, final String serviceKey, final String serviceToken,
                                  final int[] errorCode, final String[] response, long[] requestId, long timeout) {
        CustomLog.i(TAG, "requestCommandSync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        long reqId = UUID.randomUUID().getMostSignificantBits();
        try {
            requestId[0] = reqId;
            Result result = new Result();
            // Registered before sending so a reply that arrives during the remote call still finds
            // its Result.
            synchronized (mResultMap) {
                mResultMap.put(reqId, result);
            }

            int retCode;

            if (serverVersion > 0) {
                retCode = mTinyCommandService.retryCommandWithBundle(extra, mToken, serviceKey, serviceToken,
                        reqId, timeout);
            } else {
                retCode = mTinyCommandService.retryCommand(mToken, serviceKey, serviceToken,
                        reqId, timeout);
            }


            if (retCode != SUCCESS) {
                errorCode[0] = retCode;
                return retCode;
            } else {
                synchronized (result) {
                    // Skips waiting when the reply already landed during the send; the check and
                    // the wait both hold result's lock, which the notifier must also take, so the
                    // notify cannot run between them.
                    if (result.mErrorCode == ERROR_SEND_TIMEOUT) {
                        try {
                            // With a timeout of 2000 this waits at most 7000 ms; an interrupt ends
                            // the wait early, restores the interrupt flag and the Result is read
                            // as it stands.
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
                    return retCode;
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "requestCommandSync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        } finally {
            // Removed on every exit path, so a late reply for this id finds no Result to fill.
            synchronized (mResultMap) {
                mResultMap.remove(reqId);
            }
        }
    }

    @Override
    public int requestCommandAsync(Bundle extra, final String serviceKey, final String serviceToken,
                                   final TinyCommandManager.TinyCommandResponseCallback callback,
                                   long[] requestId, long timeout) {
        CustomLog.i(TAG, "requestCommandAsync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            long reqId = UUID.randomUUID().getMostSignificantBits();
            requestId[0] = reqId;
            synchronized (mResponseCallbackMap) {
                mResponseCallbackMap.put(reqId, callback);
            }

            int retCode;

            if (serverVersion > 0) {
                retCode = mTinyCommandService.retryCommandWithBundle(extra, mToken, serviceKey, serviceToken, reqId, timeout);
            } else {
                retCode = mTinyCommandService.retryCommand(mToken, serviceKey, serviceToken, reqId, timeout);
            }

            if (retCode != SUCCESS) {
                mResponseCallbackStub.onReceiveResponse(reqId, retCode, null);
                return retCode;
            } else {
                // This exact Long object becomes msg.obj and is what removeTimeout later matches
                // against.
                Long timeoutId = reqId;
                synchronized (mTimeoutIds) {
                    mTimeoutIds.put(reqId, timeoutId);
                }
                Message msg = Message.obtain(mHandler, MSG_TIMEOUT, timeoutId);
                mHandler.sendMessageDelayed(msg, timeout + REQUEST_DELAY_TIME);
                return retCode;
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "requestCommandAsync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public int respond(Bundle extra, long requestId, String response) {
        CustomLog.i(TAG, "respond");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.respondWithBundle(extra, mToken, requestId, response);
            } else {
                return mTinyCommandService.respond(mToken, requestId, response);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "respond: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    @Override
    public Bundle callWithBundle(Bundle extra) {
        Bundle bundle = new Bundle();
        try {
            if (serverVersion > 0) {
                return mTinyCommandService.callWithBundle(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e(TAG, "respond: ", e);
            bundle.putInt("code", -1);
            return bundle;
        }
        return null;
    }

    @Override
    public int retryCommandSync(Bundle extra, final String serviceKey, final String serviceToken,
                                final int[] errorCode, final String[] response, long id, long timeout) {
        CustomLog.i(TAG, "retryCommandSync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            Result result = new Result();
            synchronized (mResultMap) {
                // HashMap.put replaces any Result still held under this id, so only this call's
                // Result receives the reply.
                mResultMap.put(id, result);
            }

            int retCode;

            if (serverVersion > 0) {
                retCode = mTinyCommandService.retryCommandWithBundle(extra, mToken, serviceKey, serviceToken,
                        id, timeout);
            } else {
                retCode = mTinyCommandService.retryCommand(mToken, serviceKey, serviceToken,
                        id, timeout);
            }

            if (retCode != SUCCESS) {
                errorCode[0] = retCode;
                return retCode;
            } else {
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
                    return retCode;
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "retryCommandSync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        } finally {
            synchronized (mResultMap) {
                mResultMap.remove(id);
            }
        }
    }

    @Override
    public int retryCommandAsync(Bundle extra, final String serviceKey, final String serviceToken,
                                 final TinyCommandManager.TinyCommandResponseCallback callback, final long id, long timeout) {
        CustomLog.i(TAG, "retryCommandAsync");
        if (mTinyCommandService == null) {
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
        try {
            synchronized (mResponseCallbackMap) {
                mResponseCallbackMap.put(id, callback);
            }

            int retCode;

            if (serverVersion > 0) {
                retCode = mTinyCommandService.retryCommandWithBundle(extra, mToken, serviceKey, serviceToken, id, timeout);
            } else {
                retCode = mTinyCommandService.retryCommand(mToken, serviceKey, serviceToken, id, timeout);
            }

            if (retCode != SUCCESS) {
                mResponseCallbackStub.onReceiveResponse(id, retCode, null);
                return retCode;
            } else {
                Long timeoutId = id;
                synchronized (mTimeoutIds) {
                    mTimeoutIds.put(id, timeoutId);
                }
                Message msg = Message.obtain(mHandler, MSG_TIMEOUT, timeoutId);
                mHandler.sendMessageDelayed(msg, timeout + REQUEST_DELAY_TIME);
                return retCode;
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "retryCommandAsync: ", e);
            bindInner();
            return ERROR_SERVICE_DISCONNECT;
        }
    }

    /**
     * Drops the id's timeout entry and cancels its queued message; an id with no entry does
     * nothing.
     */
    private void removeTimeout(long requestId) {
        Long timeoutId;
        synchronized (mTimeoutIds) {
            timeoutId = mTimeoutIds.remove(requestId);
        }
        if (timeoutId != null) {
            mHandler.removeMessages(MSG_TIMEOUT, timeoutId);
        }
    }

    /**
     * Runs on the handler thread when the delay lapses; sends ERROR_SEND_TIMEOUT with a null
     * response through the stub, so the callback is consumed like a real reply and a later real
     * reply finds nothing.
     */
    private void handleTimeout(long requestId) {
        try {
            mResponseCallbackStub.onReceiveResponse(requestId, ERROR_SEND_TIMEOUT, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE so the service is created if needed; exceptions are logged, not
     * thrown, and bindService's boolean result is not checked.
     */
    private void bindService(ComponentName componentName) {
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtra("action", KEY_ACTION_INTERNAL);
        try {
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            CustomLog.e(TAG, "startService failed", e);
        }
    }

    /**
     * Runs on the handler thread after each connection. Replays init with the stored credentials,
     * keeping the old token if init fails, then registers all three stubs whatever init returned.
     * It then asks for the service version; above 0 it reports client version 1, and later calls
     * switch to the Bundle variants. A RemoteException from the version query leaves serverVersion
     * unchanged.
     */
    private void onConnected(ComponentName name) {
        if (mTinyCommandService != null) {
            try {
                // 建立连接
                int[] token = new int[1];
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

                try {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("key", "getServiceVersion");
                    Bundle resultBundle = mTinyCommandService.callWithBundle(bundle1);
                    if (resultBundle != null) {
                        // A reply without a "version" key reads as 0, which keeps the legacy
                        // calls.
                        serverVersion = resultBundle.getInt("version", 0);
                    } else {
                        serverVersion = 0;
                    }
                    CustomLog.d(TAG, "onConnected, getServiceVersion, ret: " + serverVersion);

                    if (serverVersion > 0) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("key", "setClientVersion");
                        bundle2.putInt("version", 1);
                        ret = mTinyCommandService.callWithBundle(bundle2).getInt("code");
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
     * One tick of the loop; the flag is checked under the lock, so a tick that runs after
     * stopRebindService does nothing and ends the loop.
     */
    private void handleRebindService() {
        CustomLog.d(TAG, "handleRebindService");
        synchronized (mRebindLock) {
            if (mStartRebinding) {
                bindInner();
                // A message obtained without a target still reaches mHandler, because
                // sendMessageDelayed sets the sending handler as its target.
                Message msg = Message.obtain(null, MSG_REBIND_SERVICE);
                mHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * Removes any queued tick before scheduling a new one, so calls from bind and from binder
     * death restart the one-second delay instead of stacking extra ticks.
     */
    private void startReBindService() {
        CustomLog.d(TAG, "startReBindService");
        synchronized (mRebindLock) {
            mStartRebinding = true;
            mHandler.removeMessages(MSG_REBIND_SERVICE);
            Message msg = Message.obtain(null, MSG_REBIND_SERVICE);
            mHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Clears the flag and cancels the queued tick; called when a usable binder connects and on
     * unbind.
     */
    private void stopRebindService() {
        CustomLog.d(TAG, "stopRebindService");
        synchronized (mRebindLock) {
            mStartRebinding = false;
            mHandler.removeMessages(MSG_REBIND_SERVICE);
        }
    }
}
