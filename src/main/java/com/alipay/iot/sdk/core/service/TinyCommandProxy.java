/*
 * Runs an Android bound service that relays tiny-command IPC between client processes and
 * SdkBundleInvoker. Clients call the single Binder stub returned by onBind, and most calls are
 * forwarded unchanged to SdkBundleInvoker. Registering a listener stores the remote callback in
 * one of three RemoteCallbackLists, with the caller's ChannelInfo as its cookie. It also hands
 * SdkBundleInvoker a local listener whose events are posted to the invoker's scheduler and
 * broadcast to the remote callbacks in the matching list. Callers that report a client version
 * above zero through callWithBundle receive the "WithChannel" callback variants, which carry the
 * channel name in a Bundle.
 */
package com.alipay.iot.sdk.core.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.iot.iohub.ITinyCommandRequestListener;
import com.alipay.iot.iohub.ITinyCommandResponseCallback;
import com.alipay.iot.iohub.ITinyCommandStateListener;
import com.alipay.iot.iohub.TinyCommandInterface;
import com.alipay.iot.iohub.core.listener.TinyCommandRequestListener;
import com.alipay.iot.iohub.core.listener.TinyCommandResponseListener;
import com.alipay.iot.iohub.core.listener.TinyCommandStateListener;
import com.alipay.iot.sdk.core.bundleapi.SdkBundleInvoker;
import com.alipay.iot.sdk.iohub.TinyCommandManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TinyCommandProxy extends Service {

    private static final String TAG = TinyCommandProxy.class.getSimpleName();
    /**
     * Returned by the local registration helpers and always put as "code" in callWithBundle's
     * output.
     */
    private static final int SUCCESS = 0;

    private static final int ERROR_AUTH_FAIL = -50;

    /**
     * One entry per calling process, keyed "uid-pid", and used as the RemoteCallbackList cookie so
     * that a broadcast can choose the callback variant for each listener. supportMultiChannel
     * stays false until that process sends "setClientVersion" with a version above zero.
     */
    private static class ChannelInfo {
        int pid;
        int uid;
        boolean supportMultiChannel;

        @Override
        public String toString() {
            return "ChannelInfo{" +
                    "pid=" + pid +
                    ", uid=" + uid +
                    ", supportMultiChannel=" + supportMultiChannel +
                    '}';
        }
    }

    /**
     * RemoteCallbackList links each registered listener to its binder's death and drops it when
     * the client process dies, so these overrides only log the cookie, which is the ChannelInfo
     * the listener was registered with.
     */
    private final RemoteCallbackList<ITinyCommandStateListener> mStateListenerList = new RemoteCallbackList<ITinyCommandStateListener>() {
        @Override
        public void onCallbackDied(ITinyCommandStateListener callback, Object cookie) {
            super.onCallbackDied(callback);
            Log.d(TAG, "mStateListenerList onCallbackDied: " + cookie);
        }

    };

    private final RemoteCallbackList<ITinyCommandRequestListener> mRequestListenerList = new RemoteCallbackList<ITinyCommandRequestListener>() {
        @Override
        public void onCallbackDied(ITinyCommandRequestListener callback, Object cookie) {
            super.onCallbackDied(callback, cookie);
            Log.d(TAG, "mRequestListenerList onCallbackDied: " + cookie);
        }
    };

    private final RemoteCallbackList<ITinyCommandResponseCallback> mResponseCallbackList = new RemoteCallbackList<ITinyCommandResponseCallback>() {
        @Override
        public void onCallbackDied(ITinyCommandResponseCallback callback, Object cookie) {
            super.onCallbackDied(callback, cookie);
            Log.d(TAG, "mResponseCallbackList onCallbackDied: " + cookie);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Goes foreground before the SDK work in initTinyCommandBiz starts, which raises the
        // process priority for the rest of creation.
        startForeground(this);
        SdkBundleInvoker.getInstance(getApplicationContext()).initTinyCommandBiz();
    }

    /**
     * The notification id is the service's hash code, and the channel id and name are both the
     * service's simple class name, so repeated calls reuse one low-importance channel. Below
     * Android O no channel exists, so an empty Notification is posted instead. Any exception is
     * logged and swallowed, so the service keeps running without foreground status rather than
     * failing to start.
     */
    public static void startForeground(Service service) {
        try {
            int senderIntHashCode = service.hashCode();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String ChannelID = service.getClass().getSimpleName();
                String name = service.getClass().getSimpleName();
                NotificationChannel channel = new NotificationChannel(ChannelID, name,
                        NotificationManager.IMPORTANCE_LOW);
                NotificationManager manager = (NotificationManager) service
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(service, ChannelID)
                        .setAutoCancel(true)
                        .build();
                service.startForeground(senderIntHashCode, notification);
            } else {
                service.startForeground(senderIntHashCode, new Notification());
            }
        } catch (Exception e) {
            Log.e(TAG, "startForeground: ", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read, so a null intent on restart is harmless.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client binds to the same stub, so all of them share the three listener lists and
        // the channel map.
        return mService;
    }

    /**
     * Holds one ChannelInfo per caller process. No code in this class removes entries, so a
     * restarted client gets a new pid and therefore a new entry.
     */
    private final Map<String, ChannelInfo> mChannelMap = new ConcurrentHashMap<>();

    /**
     * Reads the identity of the current Binder caller, so it has to run inside an incoming IPC
     * call to describe the client. For example, uid 10123 and pid 4567 give the key "10123-4567".
     * The method is synchronized so that two binder threads from the same process cannot both miss
     * the lookup and create separate entries.
     */
    private synchronized ChannelInfo getOrCreateChannelInfo() {
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        String key = uid + "-" + pid;
        ChannelInfo channelInfo = mChannelMap.get(key);
        if (channelInfo == null) {
            channelInfo = new ChannelInfo();
            channelInfo.pid = pid;
            channelInfo.uid = uid;
            mChannelMap.put(key, channelInfo);
        }
        return channelInfo;
    }

    /**
     * Runs from callWithBundle, so the calling identity is still the client. A missing or zero
     * "version" clears multi-channel support, and 1 or more sets it. The ChannelInfo object is the
     * same instance already held as a cookie by that process's registered listeners, so the flag
     * also changes how those earlier registrations are called back.
     */
    private void initWithBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        //版本号 multi-channel从1开始
        int version = bundle.getInt("version", 0);
        ChannelInfo channelInfo = getOrCreateChannelInfo();
        channelInfo.supportMultiChannel = version > 0;
        Log.d(TAG, "initWithBundle invoke, " + channelInfo);
    }

    /**
     * Logs every key:value pair. Bundle.get can throw while unparcelling a value, so the error is
     * ignored and whatever text was built up to that point is still logged.
     */
    public static void printBundle(String prefix, Bundle bundle) {
        if (bundle == null) {
            Log.i(TAG, "printBundle " + prefix + " [null]");
        } else {
            StringBuilder sb = new StringBuilder();
            try {
                for (String key : bundle.keySet()) {
                    sb.append(key).append(":").append(bundle.get(key)).append(";");
                }
            } catch (Throwable ignore) {
            }
            Log.i(TAG, "printBundle " + prefix + " [" + sb + "]");
        }
    }

    /**
     * type is only logged, and the listener is stored whatever its value. If the same binder
     * registers twice, RemoteCallbackList replaces the earlier entry and its cookie rather than
     * adding a second one. The register result is not checked, so this always returns SUCCESS.
     */
    protected int setStateListener(int type, ITinyCommandStateListener listener) {
        Log.i(TAG, "[IPC]  setStateListener, " + type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            mStateListenerList.register(listener, getOrCreateChannelInfo());
        } else {
            mStateListenerList.register(listener);
        }
        return SUCCESS;
    }

    protected int registerRequestListener(int type, ITinyCommandRequestListener listener) {
        Log.i(TAG, "[IPC]  registerRequestListener, " + type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            mRequestListenerList.register(listener, getOrCreateChannelInfo());
        } else {
            mRequestListenerList.register(listener);
        }
        return SUCCESS;
    }

    protected int registerResponseCallback(int type, ITinyCommandResponseCallback callback) {
        Log.d(TAG, "[IPC] registerResponseCallback, " + type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            mResponseCallbackList.register(callback, getOrCreateChannelInfo());
        } else {
            mResponseCallbackList.register(callback);
        }
        return SUCCESS;
    }

    /**
     * synchronized covers only the post. The broadcast runs later on the SdkBundleInvoker
     * scheduler, which keeps the calling thread from blocking on outgoing IPC.
     */
    private synchronized void notifyRequest(final String channel, final long requestId, final String request) {
        SdkBundleInvoker.getInstance().getScheduler().post(new Runnable() {
            @Override
            public void run() {
                // beginBroadcast returns a snapshot count, and finishBroadcast must follow it on
                // every path, including the empty one, or the list stays locked against the next
                // broadcast.
                int i = mRequestListenerList.beginBroadcast();
                if (i <= 0) {
                    mRequestListenerList.finishBroadcast();
                    Log.e(TAG, "abcp not listen!");
                } else {
                    // Walks the snapshot from the highest index down. With three listeners, i
                    // takes the values 2, 1 and 0.
                    while (i > 0) {
                        i--;
                        // Each callback has its own try block, so a RemoteException from a dead or
                        // failing client is logged and the remaining listeners still receive the
                        // request.
                        try {
                            ChannelInfo channelInfo = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                                channelInfo = (ChannelInfo) mRequestListenerList.getBroadcastCookie(i);
                            }
                            boolean supportMultiChannel = channelInfo != null && channelInfo.supportMultiChannel;
                            Log.d(TAG, "onReceiveRequest, i: " + i + ", item: " + mRequestListenerList.getBroadcastItem(i) + ", requestId: " + requestId + ", supportMultiChannel:" + supportMultiChannel + ", channel:" + channel);
                            // Multi-channel clients get the channel inside a Bundle under
                            // "channel". Older clients, and any listener without a ChannelInfo
                            // cookie, get the plain call without a channel.
                            if (supportMultiChannel) {
                                Bundle bundle = new Bundle();
                                bundle.putString("channel", channel);
                                mRequestListenerList.getBroadcastItem(i).onReceiveRequestWithChannel(bundle, requestId, request);
                            } else {
                                mRequestListenerList.getBroadcastItem(i).onReceiveRequest(requestId, request);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onReceiveRequest error", e);
                        }
                    }
                    mRequestListenerList.finishBroadcast();
                }
            }
        });

    }

    private synchronized void notifyResponse(final String channel, final long requestId, final int code, final String response) {
        SdkBundleInvoker.getInstance().getScheduler().post(new Runnable() {
            @Override
            public void run() {
                // Unlike notifyRequest, an empty list is not logged. The loop is simply skipped,
                // and finishBroadcast still balances beginBroadcast.
                int i = mResponseCallbackList.beginBroadcast();
                while (i > 0) {
                    i--;
                    try {
                        ChannelInfo channelInfo = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                            channelInfo = (ChannelInfo) mResponseCallbackList.getBroadcastCookie(i);
                        }
                        boolean supportMultiChannel = channelInfo != null && channelInfo.supportMultiChannel;
                        // Chooses the variant for each listener in the same way as notifyRequest,
                        // so one response can reach both old and multi-channel clients in a single
                        // pass.
                        if (supportMultiChannel) {
                            Bundle bundle = new Bundle();
                            bundle.putString("channel", channel);
                            mResponseCallbackList.getBroadcastItem(i).onReceiveResponseWithChannel(bundle, requestId, code, response);
                        } else {
                            mResponseCallbackList.getBroadcastItem(i).onReceiveResponse(requestId, code, response);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "notifyResponse error", e);
                    }
                }
                mResponseCallbackList.finishBroadcast();
            }
        });
    }

    private synchronized void notifyStateChange(final String channel, final int state) {
        Log.d(TAG, "notifyStateChange, state: " + state);
        SdkBundleInvoker.getInstance().getScheduler().post(new Runnable() {
            @Override
            public void run() {
                // Same snapshot, reverse-walk and finish pattern as the other two broadcasts, with
                // each callback's failure isolated.
                int i = mStateListenerList.beginBroadcast();
                while (i > 0) {
                    --i;
                    try {
                        ChannelInfo channelInfo = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                            channelInfo = (ChannelInfo) mStateListenerList.getBroadcastCookie(i);
                        }
                        boolean supportMultiChannel = channelInfo != null && channelInfo.supportMultiChannel;
                        Log.d(TAG, "onStateChange, i: " + i + ", state: " + state);
                        if (supportMultiChannel) {
                            Bundle bundle = new Bundle();
                            bundle.putString("channel", channel);
                            mStateListenerList.getBroadcastItem(i).onStateChangeWithChannel(bundle, state);
                        } else {
                            mStateListenerList.getBroadcastItem(i).onStateChange(state);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "notifyStateChange error", e);
                    }
                }
                mStateListenerList.finishBroadcast();
            }
        });
    }

    /**
     * Each method runs on a binder thread of the calling client, which is why the registration
     * paths can use getOrCreateChannelInfo to identify the caller.
     */
    private final TinyCommandInterface.Stub mService = new TinyCommandInterface.Stub() {

        @Override
        public int delegateBarCode(String barcode) throws RemoteException {
            Log.i(TAG, "[Invoker]  delegateBarCode: " + barcode);
            return SdkBundleInvoker.getInstance().sendBarcode(barcode);
        }

        @Override
        public int sendCommand(int type, String command) throws RemoteException {
            Log.i(TAG, "[Invoker] sendCommand: " + TinyCommandManager.commandType2String(type) + "/" + command);
            return SdkBundleInvoker.getInstance().sendCommand(null, type, command);
        }

        // Only the barcode is forwarded, so this returns exactly what delegateBarCode would.
        @Override
        public int delegateBarCodeWithBundle(Bundle param, String barcode) throws RemoteException {
            Log.i(TAG, "[Invoker]  delegateBarCodeWithBundle: " + barcode);
            return SdkBundleInvoker.getInstance().sendBarcode(barcode);
        }

        @Override
        public int sendCommandWithBundle(Bundle param, int type, String command) throws RemoteException {
            Log.i(TAG, "[Invoker]  sendCommandWithBundle: " + TinyCommandManager.commandType2String(type) + "/" + command);
            return SdkBundleInvoker.getInstance().sendCommand(param, type, command);
        }

        @Override
        public int init(String clientName, String clientVersion, int[] serverVersionList) {
            Log.i(TAG, "[Invoker]  init, " + clientName + "/" + clientVersion);
            ChannelInfo channelInfo = getOrCreateChannelInfo();
            Log.i(TAG, "[Invoker]  init channelInfo: " + channelInfo.toString());
            return SdkBundleInvoker.getInstance().tinyCommandInit(clientName, clientVersion, serverVersionList);
        }

        @Override
        public void startHandshake() throws RemoteException {
            Log.i(TAG, "[Invoker]  startHandshake");
            SdkBundleInvoker.getInstance().startHandshake();
        }

        @Override
        public void stopHandshake() throws RemoteException {
            Log.i(TAG, "[Invoker]  stopHandshake");
            SdkBundleInvoker.getInstance().stopHandshake();
        }

        @Override
        public int getState(int type) {
            Log.i(TAG, "[Invoker]  getState, " + type);
            return SdkBundleInvoker.getInstance().getState(null, type);
        }

        @Override
        public int getStateWithBundle(Bundle param, int type) throws RemoteException {
            Log.i(TAG, "[Invoker]  getStateWithBundle" + type);
            return SdkBundleInvoker.getInstance().getState(param, type);
        }

        @Override
        public int setStateListener(int type, final ITinyCommandStateListener listener) {
            Log.i(TAG, "[Invoker]  setStateListener, " + type);
            TinyCommandProxy.this.setStateListener(type, listener);

            return SdkBundleInvoker.getInstance().setStateListener(type, new TinyCommandStateListener() {
                @Override
                public void onStateChange(String s, int state) {
                    Log.i(TAG, "[Invoker]  onStateChange, " + s + "/" + state);
                    TinyCommandProxy.this.notifyStateChange(s, state);
                }
            });
        }

        @Override
        public int registerRequestListener(int type, final ITinyCommandRequestListener listener) {
            Log.i(TAG, "[Invoker]  registerRequestListener, " + type);
            TinyCommandProxy.this.registerRequestListener(type, listener);
            return SdkBundleInvoker.getInstance().registerRequestListener(type, new TinyCommandRequestListener() {
                @Override
                public void onReceiveRequest(String s, long id, String request) {
                    Log.i(TAG, "[Invoker]  onReceiveRequest, " + s + "/" + id + "/" + request);
                    TinyCommandProxy.this.notifyRequest(s, id, request);
                }
            });
        }

        @Override
        public int registerResponseCallback(int type, ITinyCommandResponseCallback callback) {
            Log.i(TAG, "[Invoker]  registerResponseCallback, " + type);
            TinyCommandProxy.this.registerResponseCallback(type, callback);
            return SdkBundleInvoker.getInstance().registerResponseCallback(type, new TinyCommandResponseListener() {
                @Override
                public void onTinyCommandResponse(String s, long requestId, int state, String response) {
                    Log.i(TAG, "[Invoker]  onTinyCommandResponse, " + s + "/" + requestId + "/" + state + "/" + response);
                    TinyCommandProxy.this.notifyResponse(s, requestId, state, response);
                }
            });
        }

        @Override
        public int requestCommand(int type, String request, String channel, long[] targetIds, long timeoutMillis) {
            Log.i(TAG, "[Invoker]  requestCommand, " + type + "/" + request + "/" + channel + "/" + targetIds + "/" + timeoutMillis);
            return SdkBundleInvoker.getInstance().requestCommand(null, type, request, channel, targetIds, timeoutMillis);
        }

        @Override
        public int requestCommandWithBundle(Bundle param, int type, String request, String channel, long[] targetIds, long timeoutMillis) throws RemoteException {
            Log.i(TAG, "[Invoker]  requestCommandWithBundle, " + type + "/" + request + "/" + channel + "/" + targetIds + "/" + timeoutMillis);
            return SdkBundleInvoker.getInstance().requestCommand(param, type, request, channel, targetIds, timeoutMillis);
        }

        @Override
        public int respond(int type, long requestId, String response) {
            Log.i(TAG, "[Invoker]  respond, " + type + "/" + requestId + "/" + response);
            return SdkBundleInvoker.getInstance().respond(null, type, requestId, response);
        }

        @Override
        public int respondWithBundle(Bundle param, int type, long requestId, String response) throws RemoteException {
            Log.i(TAG, "[Invoker]  respondWithBundle, " + type + "/" + requestId + "/" + response);
            return SdkBundleInvoker.getInstance().respond(param, type, requestId, response);
        }

        @Override
        public int retryCommand(int type, String command, String channel, long requestId, long timeout) throws RemoteException {
            Log.i(TAG, "[Invoker]  retryCommand, " + type + "/" + command + "/" + channel + "/" + requestId + "/" + timeout);
            return SdkBundleInvoker.getInstance().retryCommand(null, type, command, channel, requestId, timeout);
        }

        @Override
        public int retryCommandWithBundle(Bundle param, int type, String command, String channel, long requestId, long timeout) throws RemoteException {
            Log.i(TAG, "[Invoker]  retryCommandWithBundle, " + type + "/" + command + "/" + channel + "/" + requestId + "/" + timeout);
            return SdkBundleInvoker.getInstance().retryCommand(param, type, command, channel, requestId, timeout);
        }

        @Override
        public Bundle callWithBundle(Bundle input) throws RemoteException {
            Log.i(TAG, "[Invoker]  callWithBundle");
            Bundle output = new Bundle();
            if (input != null) {
                String key = input.getString("key");
                output.putString("key", key);
                printBundle(key, input);
                if (key != null) {
                    switch (key) {
                        // Reports version 1, the lowest value that initWithBundle treats as
                        // multi-channel capable.
                        case "getServiceVersion":
                            output.putInt("version", 1);
                            break;
                        case "setClientVersion":
                            TinyCommandProxy.this.initWithBundle(input);
                            break;
                        case "getChannelList":
                            // If SdkBundleInvoker returns no Bundle, an empty list is sent. If its
                            // Bundle lacks "channelList", getStringArrayList yields null, and that
                            // null is what gets put in the output.
                            Bundle channelListBundle = SdkBundleInvoker.getInstance().callWithBundle(input, key);
                            ArrayList<String> list = new ArrayList<>();
                            if (channelListBundle != null) {
                                list = channelListBundle.getStringArrayList("channelList");
                            }
                            output.putStringArrayList("channelList", list);
                            break;
                        default:
                            break;
                    }
                }
            }
            output.putInt("code", SUCCESS);
            return output;
        }

        private boolean checkPermission() {
            return true;
        }
    };

}
