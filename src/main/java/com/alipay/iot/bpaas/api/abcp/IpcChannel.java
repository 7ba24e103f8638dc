package com.alipay.iot.bpaas.api.abcp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.iot.bpaas.api.IBPaaSService2;
import com.alipay.iot.bpaas.api.ipc.IpcListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The binder connection to the remote BPaaS service (action BundleKeys.SERVICE_ACTION in BundleKeys.PEER_PACKAGE).
 * Requests made before it is connected wait in a queue with their app id: an app's init goes out as soon as the
 * service is connected, the app's other requests once its init has succeeded; a failed or timed-out init fails them.
 */
public class IpcChannel {

    private static final String TAG = "IpcChannel";

    private static final class Pending {
        final String appId;
        final AsyncRequest request;
        final boolean init;

        Pending(String appId, AsyncRequest request, boolean init) {
            this.appId = appId;
            this.request = request;
            this.init = init;
        }
    }

    private final Context context;
    private final List<IpcListener> listeners = new CopyOnWriteArrayList<IpcListener>();
    private final List<Pending> queue = new ArrayList<Pending>();
    private final Set<String> initedApps = ConcurrentHashMap.newKeySet();
    private final IpcReceiver receiver = new IpcReceiver();
    private volatile IBPaaSService2 service;
    private volatile boolean connecting;

    private final FeatureCallback finished = new FeatureCallback() {
        @Override
        public void onFinish(AsyncRequest request) {
            BPaaSLog.debug(TAG, "request answered " + request);
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IBPaaSService2.Stub.asInterface(binder);
            connecting = false;
            IpcCaller.Builder.of(MessageType2.TYPE_CONNECT, BundleKeys.ACTION_CONNECT)
                    .putString("bpaasApiVersion", BundleKeys.PROTOCOL_VERSION)
                    .putBinder(BundleKeys.KEY_RECEIVER, receiver)
                    .build().callRemoteSafely(service);
            for (IpcListener listener : listeners) {
                listener.onConnected(IpcConnectionState.CONNECTED);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            connecting = false;
            for (IpcListener listener : listeners) {
                listener.onDisconnected(IpcConnectionState.DISCONNECTED);
            }
        }
    };

    public IpcChannel(Context context) {
        this.context = context;
    }

    public void connect() {
        if (isConnected() || connecting) {
            return;
        }
        Intent intent = new Intent(BundleKeys.SERVICE_ACTION).setPackage(BundleKeys.PEER_PACKAGE);
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            BPaaSLog.error(TAG, e);
            bound = false;
        }
        connecting = bound;
        BPaaSLog.info(TAG, "connect bound=" + bound);
        if (!bound) {
            for (IpcListener listener : listeners) {
                listener.onConnectionFailed(IpcConnectionState.CONNECTION_FAILED);
            }
        }
    }

    public boolean isConnected() {
        return service != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void addListener(IpcListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IpcListener listener) {
        listeners.remove(listener);
    }

    /**
     * Queues an app's init until the service is connected.
     */
    public void bindRequest(String appId, AsyncRequest request) {
        synchronized (queue) {
            queue.add(new Pending(appId, request, true));
        }
    }

    /**
     * Queues an app's request until the service is connected and the app's init has succeeded.
     */
    public void routeRequest(String appId, AsyncRequest request) {
        synchronized (queue) {
            queue.add(new Pending(appId, request, false));
        }
    }

    /**
     * Sends the request, or, with null, what waits in the queue and may go now.
     */
    public void sendRequest(AsyncRequest request) {
        if (request != null) {
            if (isConnected()) {
                sendRequestNow(request);
            } else {
                synchronized (queue) {
                    queue.add(new Pending(null, request, true));
                }
            }
            return;
        }
        if (!isConnected()) {
            return;
        }
        for (Pending pending : take(null, true)) {
            sendRequestNow(pending.request);
        }
    }

    public void sendRequestNow(AsyncRequest request) {
        IBPaaSService2 remote = service;
        if (remote == null) {
            request.fail(1001, "E69010");
            return;
        }
        try {
            request.invokeRemote(remote, finished);
        } catch (Throwable e) {
            BPaaSLog.error(TAG, "sendRequestNow error", e);
            request.fail(1001, "E69002");
        }
    }

    /**
     * Drops a queued start of the app with that session id; true when one was queued.
     */
    public boolean removeRequest(String appId, String sessionId) {
        synchronized (queue) {
            for (Iterator<Pending> it = queue.iterator(); it.hasNext(); ) {
                Pending pending = it.next();
                if (pending.request.sessionId != null && pending.request.sessionId.equals(sessionId)
                        && (appId == null || appId.equals(pending.appId))) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    public void onAppInited(String appId) {
        initedApps.add(appId);
        if (isConnected()) {
            for (Pending pending : take(appId, false)) {
                sendRequestNow(pending.request);
            }
        }
    }

    public void onAppFailed(String appId, String subCode) {
        initedApps.remove(appId);
        for (Pending pending : take(appId, false)) {
            pending.request.fail(1001, subCode);
        }
    }

    public void onAppTimeout(String appId) {
        onAppFailed(appId, "E69007");
    }

    /**
     * Takes out of the queue what may go: with no app id, every init and the requests of inited apps; with an app id
     * (and no inits), that app's requests.
     */
    private List<Pending> take(String appId, boolean withInits) {
        List<Pending> taken = new ArrayList<Pending>();
        synchronized (queue) {
            for (Iterator<Pending> it = queue.iterator(); it.hasNext(); ) {
                Pending pending = it.next();
                boolean go = appId == null
                        ? (withInits && pending.init) || initedApps.contains(pending.appId)
                        : !pending.init && appId.equals(pending.appId);
                if (go) {
                    it.remove();
                    taken.add(pending);
                }
            }
        }
        return taken;
    }
}
