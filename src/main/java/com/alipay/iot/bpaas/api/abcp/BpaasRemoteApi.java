/*
 * Sends BPaaS init, start, stop, call and invoke operations from this process to a remote service
 * over a single IpcChannel that is created on first use, and turns each IPC outcome into caller
 * callbacks and monitor records. Most public entry points check their input and look up the
 * per-app AppInfo in appInfos, then post the real work, which builds an AsyncRequest with a
 * listener and hands it to dispatchRequest or straight to the channel. The first initApp or
 * initAppV2 creates the channel and attaches ipcListener. That listener resets the backoff on
 * connect and re-announces inited apps to the channel, and on failure or disconnect it schedules a
 * reconnect through the main-thread handler. Start and invoke responses with subcode E69002 or
 * E60002 are resent while the network is up, and service events can extend a pending request's
 * timeout.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * BPaaS远程调用实现
 */
public class BpaasRemoteApi extends BaseBpaasApi {

    /**
     * Passed to the base constructor as the log tag used by every message below.
     */
    public static final String TAG = "RemoteApi";
    /**
     * Created by the first initApp or initAppV2 call and reused by every later operation; nothing
     * in this class sets it back to null. While it is null, service calls fail with E69008 and
     * listener add and remove calls are ignored.
     */
    public IpcChannel channel;
    /**
     * Keyed by appId. ConcurrentHashMap rejects null keys and null values, which is why lookups
     * below test appId for null first. A later init for the same appId replaces the entry but
     * carries the inited flag over.
     */
    public final Map<String, AppInfo> appInfos = new ConcurrentHashMap<String, AppInfo>();
    /**
     * Notified by markAppInited when an AppInfo first becomes inited. Adding, removing and
     * notifying all lock this list object, so a registration from another thread waits until a
     * notification round finishes.
     */
    public final List<ApiListeners.AppInitListener> appStateListeners = new CopyOnWriteArrayList<ApiListeners.AppInitListener>();
    /**
     * Backoff for reconnects: nextDelay gives the delay in milliseconds before the next
     * MSG_START_INIT, count is only logged, and reset is called on every successful connection.
     */
    public final RetryPolicy retryPolicy = new RetryPolicy(200, 1 * 1000, 2 * 1000, 5 * 1000, 10 * 1000, 15 * 1000);
    /**
     * Defaults to false. When false, events whose id is __bpaas_service_event__ stop after any
     * timeout extension and never reach the caller. For invoke, the flag blocks every event.
     */
    public boolean eventsEnabled;
    /**
     * Created on a 20001 event and released on a 20003 event or when BPaaSFaceSmileRegister2D is
     * stopped. Only the stop path also clears the field.
     */
    public LargeChannelHandler largeChannel;
    public static final int MSG_START_INIT = 1;
    public static final int MSG_CONNECT_TIMEOUT = 2;
    /**
     * Bound to the main looper, so delayed reconnects, and the connect() calls they trigger, run
     * on the main thread. Only MSG_START_INIT is acted on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_START_INIT) {
                BPaaSLog.debug(tag, "reconnect MSG_START_INIT");
                if (channel != null) {
                    channel.connect();
                }
            }
        }
    };
    /**
     * Receives a start mark from each posted operation and records every result and error reported
     * through the overrides at the end of the class.
     */
    public final ApiMonitor monitor = new ApiMonitor();

    public BpaasRemoteApi(Context context) {
        super(context, TAG);
    }

    /**
     * Attached to the channel when it is created. It drives reconnection and, after each
     * successful connection, tells the channel again about apps that are already inited.
     */
    public final IpcListener ipcListener = new IpcListener() {
        @Override
        public void onConnected(IpcConnectionState connectionState) {
            BPaaSLog.debug(tag, "onConnected");
            // Cancels any reconnect still queued from an earlier failure, so no extra connect() is
            // issued on a connection that is already live.
            getHandler().removeMessages(MSG_START_INIT);
            retryPolicy.reset();
            channel.sendRequest(null);
            // Each app already marked inited is announced to the channel again on every
            // connection, with the same onAppInited call that a successful init makes.
            List<String> initedIds = collectInitedAppIds();
            // null means no app is registered at all; an empty list means apps exist but none is
            // inited yet. Both skip the replay.
            if (initedIds == null || initedIds.isEmpty()) {
                BPaaSLog.debug(tag, "getInitedAppIdList empty");
                return;
            }
            BPaaSLog.debug(tag, MessageBuilder.build("getInitedAppIdList size:").append(initedIds.size()).toString());
            for (String initedId : initedIds) {
                channel.onAppInited(initedId);
            }
        }

        @Override
        public void onConnectionFailed(IpcConnectionState connectionState) {
            // Each failure uses up the next retry delay and schedules MSG_START_INIT. The handler
            // then calls channel.connect(), which may fail again and repeat the cycle until
            // onConnected resets the policy.
            int delay = retryPolicy.nextDelay();
            BPaaSLog.debug(tag, MessageBuilder.build("onConnectionFailed, count=").append(retryPolicy.count()).toString());
            getHandler().sendEmptyMessageDelayed(MSG_START_INIT, delay);
        }

        @Override
        public void onDisconnected(IpcConnectionState connectionState) {
            // A disconnect is handled exactly like a failed connection: the next backoff delay is
            // taken and a reconnect is scheduled.
            int delay = retryPolicy.nextDelay();
            BPaaSLog.debug(tag, MessageBuilder.build("onDisconnected, count=").append(retryPolicy.count()).toString());
            getHandler().sendEmptyMessageDelayed(MSG_START_INIT, delay);
        }
    };

    /**
     * Returns null when no app is registered. Otherwise it returns the ids of the inited entries,
     * which may be an empty list. The values are copied into a list first, so the scan works on a
     * snapshot while other threads change appInfos.
     */
    private List<String> collectInitedAppIds() {
        if (appInfos.isEmpty()) {
            return null;
        }
        List<String> initedIds = new ArrayList<String>();
        for (AppInfo info : new ArrayList<AppInfo>(appInfos.values())) {
            if (info != null && info.inited) {
                initedIds.add(info.appId);
            }
        }
        return initedIds;
    }

    /**
     * Gives each start, call and invoke a process-wide sequence number. The number appears only in
     * log lines, where it ties a request to its later response.
     */
    public final AtomicInteger requestCounter = new AtomicInteger();

    @Override
    public void initApp(final String appId, final AppInfo info, final Bundle initExtInfo, final long timeout, final BPaaSInitCallback callback) {
        // Logs and returns at once. The monitor start mark, the registration and the IPC request
        // all happen later in the Runnable handed to post.
        BPaaSLog.debug(tag, "start init " + info + ", timeout=" + timeout + ", extInfo=" + initExtInfo + ", callback=" + callback);
        post(new Runnable() {
            @Override
            public void run() {
                monitor.start(context, appId);
                initAppNow(appId, info, initExtInfo, timeout, callback);
            }
        });
    }

    private void initAppNow(final String appId, final AppInfo info, final Bundle extInfo, long timeout, final BPaaSInitCallback callback) {
        // Carries over the inited flag of an earlier AppInfo for this appId, so re-initialising
        // does not make markAppInited notify listeners a second time. info must be non-null here,
        // because it is dereferenced unconditionally.
        AppInfo old = appInfos.get(appId);
        if (old != null) {
            info.inited = old.inited;
        }
        appInfos.put(appId, info);
        //初始化
        if (extInfo != null) {
            long now = System.currentTimeMillis();
            extInfo.putLong("bpaasStartTimestamp", now);
            extInfo.putString("bpaasApiVersion", "2");
        }
        // On success the channel is told first, then the caller, then the app is marked inited. A
        // failed result and a null result both call onInitFailure and channel.onAppFailed; the
        // null result uses subcode E69006. A timeout reports E69007 and calls onAppTimeout instead
        // of onAppFailed.
        AsyncRequest<Void> request = new InitRequest(extInfo, timeout, getHandler(), callback, new AsyncRequest.FeatureListener<Void>() {
            @Override
            public void onComplete(AsyncRequest<Void> future) {
                FeatureResult<Void> result = future.getResult();
                if (result != null) {
                    if (result.success) {
                        BPaaSLog.info(tag, MessageBuilder.build("init success, appId=").append(appId).append(", version=").append(info.version).toString());
                        if (channel != null) {
                            channel.onAppInited(appId);
                        }
                        onInitSuccess(appId, callback);
                        markAppInited(info);
                    } else {
                        BPaaSLog.info(tag, MessageBuilder.build("init fail, code=").append(result.code)
                                .append(", msg=").append(result.message)
                                .append(", appId=").append(appId)
                                .append(", version=").append(info.version).toString());
                        onInitFailure(appId, result.message, callback);
                        if (channel != null) {
                            channel.onAppFailed(appId, result.message);
                        }
                    }
                } else {
                    BPaaSLog.info(tag, MessageBuilder.build("init fail response null, appId=").append(appId).append(", version=").append(info.version).toString());
                    onInitFailure(appId, "E69006", callback);
                    if (channel != null) {
                        channel.onAppFailed(appId, "E69006");
                    }
                }
            }

            @Override
            public void onTimeout(AsyncRequest<Void> future) {
                BPaaSLog.info(tag, MessageBuilder.build("init fail response timeout, count=").append(retryPolicy.count())
                        .append(", appId=").append(appId)
                        .append(", version=").append(info.version).toString());
                onInitFailure(appId, "E69007", callback);
                if (channel != null) {
                    channel.onAppTimeout(appId);
                }
            }

            @Override
            public void onEvent(AsyncRequest<Void> future, String eventId, String data, Bundle extra) {
                BPaaSLog.debug(tag, "init onEvent eventId=" + eventId + ",data=" + data);
                // A service event's data may carry a JSON timeout. A non-zero value is passed to
                // extendTimeout on this request; for example, data {"timeout":30000} passes 30000,
                // while a missing field reads as 0 and changes nothing.
                if ("__bpaas_service_event__".equals(eventId)) {
                    ServiceEvent serviceEvent = parseServiceEvent(data);
                    if (serviceEvent != null && serviceEvent.timeout != 0) {
                        future.extendTimeout(serviceEvent.timeout);
                    }
                    if (!eventsEnabled) {
                        return;
                    }
                }
            }
        });
        // The request is begun here, before it reaches the channel, whichever of the three
        // branches below is taken.
        request.begin();
        // The first init creates the channel, attaches ipcListener, and binds this request to the
        // appId before connecting. Later inits reuse the channel: they send directly while it is
        // connected or connecting, and otherwise bind the request and issue a fresh connect().
        if (channel == null) {
            BPaaSLog.debug(tag, "init channel:" + this);
            channel = new IpcChannel(context);
            channel.addListener(ipcListener);
            channel.bindRequest(appId, request);
            channel.connect();
        } else if (channel.isConnected() || channel.isConnecting()) {
            BPaaSLog.debug(tag, "init start:" + this);
            channel.sendRequest(request);
        } else {
            BPaaSLog.debug(tag, "init reconnect:" + this);
            channel.bindRequest(appId, request);
            channel.connect();
        }
    }

    @Override
    public void initAppV2(String appId, AppInfo info, Bundle initExtInfo, long timeout, BPaaSCallback callback) {
        // Does the same registration as initAppNow, but runs synchronously on the caller's thread
        // and reports through a BPaaSCallback. It never calls onInitSuccess or onInitFailure, so
        // no ABCPInit monitor record or base-class init callback is made.
        AppInfo old = appInfos.get(appId);
        if (old != null && info != null) {
            info.inited = old.inited;
        }
        appInfos.put(appId, info);
        //初始化
        if (initExtInfo != null) {
            long now = System.currentTimeMillis();
            initExtInfo.putLong("bpaasStartTimestamp", now);
            initExtInfo.putString("bpaasApiVersion", "2");
        }
        // A failed result passes result.value, which may be null, straight to the callback. A null
        // result produces BPaaSResponse(1001, E69006), and a timeout produces BPaaSResponse(1001,
        // E69007). Success and failure notify the channel just as in initAppNow.
        AsyncRequest<BPaaSResponse> request = new InitIpcFeature(initExtInfo, timeout, handler, callback, new AsyncRequest.FeatureListener<BPaaSResponse>() {
            @Override
            public void onComplete(AsyncRequest<BPaaSResponse> future) {
                if (future == null) {
                    BPaaSLog.debug(tag, "initV2, future is null");
                    if (callback != null) {
                        BPaaSResponse result = new BPaaSResponse(1001, "E69006", null, null);
                        callback.onResponse(result);
                    }
                }
                FeatureResult<BPaaSResponse> result = future.getResult();
                if (result != null) {
                    if (result.success) {
                        if (channel != null) {
                            channel.onAppInited(appId);
                        }
                        if (callback != null) {
                            callback.onResponse(result.value);
                        }
                        markAppInited(info);
                    } else {
                        BPaaSLog.info(tag, MessageBuilder.build("init fail, code=").append(result.code).append("; msg=").append(result.message).toString());
                        if (callback != null) {
                            callback.onResponse(result.value);
                        }
                        if (channel != null) {
                            channel.onAppFailed(appId, result.message);
                        }
                    }
                } else {
                    BPaaSLog.info(tag, "init fail response null");
                    if (callback != null) {
                        BPaaSResponse result1 = new BPaaSResponse(1001, "E69006", null, null);
                        callback.onResponse(result1);
                    }
                    if (channel != null) {
                        channel.onAppFailed(appId, "E69006");
                    }
                }
            }

            @Override
            public void onTimeout(AsyncRequest<BPaaSResponse> future) {
                BPaaSLog.info(tag, MessageBuilder.build("initV2 fail response timeout, count=").append(retryPolicy.count()).toString());
                if (callback != null) {
                    BPaaSResponse result = new BPaaSResponse(1001, "E69007", null, null);
                    callback.onResponse(result);
                }
                if (channel != null) {
                    channel.onAppTimeout(appId);
                }
            }

            @Override
            public void onEvent(AsyncRequest<BPaaSResponse> future, String eventId, String data, Bundle extra) {
                BPaaSLog.debug(tag, "initV2 onEvent eventId=" + eventId + ",data=" + data);
                if ("__bpaas_service_event__".equals(eventId)) {
                    ServiceEvent serviceEvent = parseServiceEvent(data);
                    if (serviceEvent != null && serviceEvent.timeout != 0) {
                        future.extendTimeout(serviceEvent.timeout);
                    }
                    if (!eventsEnabled) {
                        return;
                    }
                }
            }
        });
        request.begin();
        if (channel == null) {
            BPaaSLog.debug(tag, "init channel:" + this);
            channel = new IpcChannel(context);
            channel.addListener(ipcListener);
            channel.bindRequest(appId, request);
            channel.connect();
        } else if (channel.isConnected() || channel.isConnecting()) {
            BPaaSLog.debug(tag, "init start:" + this);
            channel.sendRequest(request);
        } else {
            BPaaSLog.debug(tag, "init reconnect:" + this);
            channel.bindRequest(appId, request);
            channel.connect();
        }
    }

    @Override
    public String startService(String appId, String serviceCode, Bundle params, final BPaaSCallback callback) {
        final int id = requestCounter.incrementAndGet();
        BPaaSLog.debug(tag, MessageBuilder.build("startService appId=", appId, ", serviceId=", serviceCode, ", params=")
                .append(params)
                .append(", id=").append(id)
                .append(", callback=").append(callback).toString());
        // Monitor parameters only, never sent to the remote side. param1 is the service code; page
        // and operateType are copied when present; session is added once the checks pass; param2
        // later holds any custom timeout.
        final Map<String, String> initParams = new HashMap<String, String>(6);
        initParams.put("param1", serviceCode);
        if (params != null) {
            if (params.containsKey("page")) {
                initParams.put("page", BundleUtil.getString(params, "page"));
            }
            if (params.containsKey("operateType")) {
                initParams.put("operateType", BundleUtil.getString(params, "operateType"));
            }
        }
        // Checks run in this order and the first one that fails wins: unknown app gives E69009, no
        // channel E69008, empty appId or serviceCode E69003, and a channel neither connected nor
        // connecting E69010. A null appId therefore reports E69009, not E69003.
        final AppInfo info = appId == null ? null : appInfos.get(appId);
        if (info == null) {
            BPaaSLog.info(tag, "startService fail, BPaaSService should init first, id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPStart, appId, 1001, "E69009", initParams, callback);
            return "";
        }
        if (this.channel == null) {
            BPaaSLog.info(tag, "startService fail, BPaaSService not init, id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPStart, appId, 1001, "E69008", initParams, callback);
            return "";
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(serviceCode)) {
            BPaaSLog.info(tag, "startService fail, appId and serviceCode can not null!! id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPStart, appId, 1001, "E69003", initParams, callback);
            return "";
        }
        if (!this.channel.isConnected() && !this.channel.isConnecting()) {
            BPaaSLog.info(tag, "startService fail, BPaaSService not connected, id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPStart, appId, 1001, "E69010", initParams, callback);
            return "";
        }
        final long timestamp = System.currentTimeMillis();
        // Created on the caller's thread, so the value returned to the caller is the same one
        // stored in initParams and later sent inside __bpaas_extInfo.
        final String sessionId = ParamCodec.createSessionId(appId, serviceCode);
        initParams.put("session", sessionId);
        final Bundle myParams = params;
        post(new Runnable() {
            @Override
            public void run() {
                // Marks the operation start with the monitor on the posted thread, just before the
                // request is built.
                monitor.start(context, appId);
                startService(id, sessionId, timestamp, info, appId, serviceCode, myParams, initParams, callback);
            }
        });
        return sessionId;
    }

    @Override
    public void addIpcListener(IpcListener listener) {
        if (channel != null) {
            channel.addListener(listener);
        }
    }

    @Override
    public String getFirstInitedAppId() {
        if (appInfos.isEmpty()) {
            return null;
        }
        for (String appId : appInfos.keySet()) {
            AppInfo appInfo = appInfos.get(appId);
            if (appInfo != null && appInfo.inited) {
                return appId;
            }
        }
        return null;
    }

    @Override
    public void addAppStateListener(ApiListeners.AppInitListener listener) {
        // Null is ignored. The same listener can be added more than once and is then notified once
        // per addition.
        if (listener == null) {
            return;
        }
        synchronized (appStateListeners) {
            appStateListeners.add(listener);
        }
    }

    private ServiceEvent parseServiceEvent(String data) {
        // Returns null for empty data, for anything fastjson cannot parse into an object, or on
        // any other error during parsing. A missing timeout field reads as 0, which the callers
        // treat as no extension.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null) {
                ServiceEvent event = new ServiceEvent();
                event.type = jsonObject.getString("type");
                event.timeout = jsonObject.getLongValue("timeout");
                return event;
            }
        } catch (Throwable t) {
            BPaaSLog.info(tag, "parseBPaaSServiceEvent error", t);
        }
        return null;
    }

    private void startService(final int id, final String sessionId, final long startTimestamp, final AppInfo info, final String appId, final String serviceCode, Bundle params, final Map<String, String> initParams, BPaaSCallback callback) {
        final BPaaSCallback myCallback = callback;
        // Order matters here. The session id and start time go in first; the app's extInfo is
        // merged next and can overwrite them; the API version "2" is written last, so it always
        // wins.
        Bundle bpaasExtInfo = new Bundle();
        bpaasExtInfo.putString("bpaasSessionId", sessionId);
        bpaasExtInfo.putLong("bpaasStartTimestamp", startTimestamp);
        bpaasExtInfo.putAll(info.extInfo);
        bpaasExtInfo.putString("bpaasApiVersion", "2");
        // A null params is replaced by a fresh Bundle. A non-null one is the caller's own Bundle
        // and gains the __bpaas_extInfo entry in place.
        if (params == null) {
            params = new Bundle();
        }
        params.putBundle("__bpaas_extInfo", bpaasExtInfo);
        // A successful result may still lead to a resend through shouldRetryStart. In that case
        // the same request object is retried and redispatched, and nothing is reported yet.
        // Otherwise success reports the response and marks the app inited. Failure passes the
        // result's code and message; a null result and a timeout both report E69001.
        AsyncRequest<BPaaSResponse> request = new StartServiceRequest(appId, serviceCode, info, params, sessionId, getHandler(), new AsyncRequest.FeatureListener<BPaaSResponse>() {
            @Override
            public void onComplete(AsyncRequest<BPaaSResponse> future) {
                FeatureResult<BPaaSResponse> result = future.getResult();
                if (result != null) {
                    if (result.success) {
                        BPaaSResponse data = result.value;
                        StartServiceRequest request = (StartServiceRequest) future;
                        if (data != null) {
                            BPaaSLog.debug(tag, MessageBuilder.build("startService response success, result code=").append(data.getCode())
                                    .append(", subCode=").append(data.getSubCode())
                                    .append(", serviceCode=").append(serviceCode)
                                    .append(", count=").append(request.invokeCount)
                                    .append(", id=").append(id)
                                    .append(", appId=").append(appId).toString());
                        } else {
                            BPaaSLog.debug(tag, MessageBuilder.build("startService response success, result null, id=").append(id)
                                    .append(", appId=").append(appId).append(", serviceCode=").append(serviceCode).toString());
                        }
                        if (shouldRetryStart(request, data)) {
                            BPaaSLog.warn(tag, "startService retry...");
                            request.retry();
                            dispatchRequest(appId, request);
                            return;
                        }
                        reportResponse(ApiOperation.ABCPStart, appId, result.value, initParams, myCallback);
                        markAppInited(info);
                    } else {
                        BPaaSLog.info(tag, MessageBuilder.build("startService fail, code=").append(result.code).append(", subCode=").append(result.message)
                                .append(", id=").append(id)
                                .append(", appId=").append(appId)
                                .append(", serviceCode=").append(serviceCode).toString());
                        reportFailure(ApiOperation.ABCPStart, appId, result.code, result.message, initParams, myCallback);
                    }
                } else {
                    BPaaSLog.info(tag, MessageBuilder.build("startService fail response null, id=").append(id)
                            .append(", appId=").append(appId)
                            .append(", serviceCode=").append(serviceCode).toString());
                    reportFailure(ApiOperation.ABCPStart, appId, 1001, "E69001", initParams, myCallback);
                }
            }

            @Override
            public void onTimeout(AsyncRequest<BPaaSResponse> future) {
                BPaaSLog.info(tag, MessageBuilder.build("startService fail response timeout, id=").append(id)
                        .append(", appId=").append(appId)
                        .append(", serviceCode=").append(serviceCode).toString());
                reportFailure(ApiOperation.ABCPStart, appId, 1001, "E69001", initParams, myCallback);
            }

            @Override
            public void onEvent(AsyncRequest<BPaaSResponse> future, String eventId, String data, Bundle extra) {
                BPaaSLog.debug(tag, "startService onEvent eventId=" + eventId + ",data=" + data);
                if ("__bpaas_service_event__".equals(eventId)) {
                    ServiceEvent serviceEvent = parseServiceEvent(data);
                    if (serviceEvent != null && serviceEvent.timeout != 0) {
                        future.extendTimeout(serviceEvent.timeout);
                    }
                    if (!eventsEnabled) {
                        return;
                    }
                }
                if (myCallback != null) {
                    handleLargeChannelWrap(eventId, data, extra, myCallback);
                }
            }
        });
        // __bpaas_ipc_timeout__ may be a String, Integer or Long. Any other type, or a String that
        // fails to parse, leaves -1, which is still applied and recorded. For example, "8000" sets
        // 8000 and param2 "8000", while a Double gives -1. It is applied before dispatch, so it
        // governs the first send.
        if (params.containsKey("__bpaas_ipc_timeout__")) {
            long timeout = -1L;
            try {
                Object timeoutObj = params.get("__bpaas_ipc_timeout__");
                if (timeoutObj instanceof String) {
                    timeout = Long.parseLong((String) timeoutObj);
                } else if (timeoutObj instanceof Integer) {
                    timeout = (Integer) timeoutObj;
                } else if (timeoutObj instanceof Long) {
                    timeout = (Long) timeoutObj;
                }
            } catch (Exception e) {
                BPaaSLog.error(tag, e);
            }
            request.setTimeout(timeout);
            initParams.put("param2", timeout + "");
            BPaaSLog.debug(tag, "startService custom timeout " + timeout);
        }
        // Runs on the posted thread; dispatchRequest begins the request and sends or routes it
        // depending on the channel state.
        dispatchRequest(appId, request);
    }

    @Override
    public void call(final String appId, final IpcCaller caller, final Bundle bundle, final BPaaSCallback callback) {
        final int id = requestCounter.incrementAndGet();
        BPaaSLog.debug(tag, "call appId=" + appId + ", id=" + id + ", callback=" + callback);
        post(new Runnable() {
            @Override
            public void run() {
                monitor.start(context, appId);
                call(id, appId, caller, bundle, callback);
            }
        });
    }

    private void call(final int id, final String appId, IpcCaller caller, Bundle bundle, BPaaSCallback callback) {
        // Checks run in the same order as in startService, but only appId must be non-empty. The
        // monitor map starts empty and only gains param2.
        final AppInfo info = appId == null ? null : appInfos.get(appId);
        final Map<String, String> params = new HashMap<String, String>(2);
        if (info == null) {
            BPaaSLog.info(tag, "call fail, BPaaSService should init first, id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPCall, appId, 1001, "E69009", params, callback);
            return;
        }
        if (this.channel == null) {
            BPaaSLog.info(tag, "call fail, BPaaSService not init, id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPCall, appId, 1001, "E69008", params, callback);
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            BPaaSLog.info(tag, "call fail, appId and serviceCode can not null!! id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPCall, appId, 1001, "E69003", params, callback);
            return;
        }
        if (!this.channel.isConnected() && !this.channel.isConnecting()) {
            BPaaSLog.info(tag, "call fail, BPaaSService not connected, id=" + id + ", appId=" + appId);
            reportFailure(ApiOperation.ABCPCall, appId, 1001, "E69010", params, callback);
            return;
        }
        final BPaaSCallback myCallback = callback;
        AsyncRequest<Bundle> request = new CallRequest(caller, getHandler(), new AsyncRequest.FeatureListener<Bundle>() {
            @Override
            public void onComplete(AsyncRequest<Bundle> future) {
                FeatureResult<Bundle> result = future.getResult();
                if (result != null) {
                    if (result.success) {
                        Bundle data = result.value;
                        if (data != null) {
                            BPaaSLog.debug(tag, "call response success, result code=" + data + ", id=" + id + ", appId=" + appId);
                        } else {
                            BPaaSLog.debug(tag, MessageBuilder.build("call response success, result null, id=").append(id)
                                    .append(", appId=").append(appId).toString());
                        }
                        // The remote side returns a plain Bundle, so a success is wrapped as code
                        // 1000 with subcode E00000. This lets call reach callbacks and the monitor
                        // in the same shape as the other operations.
                        BPaaSResponse bPaaSResponse = new BPaaSResponse(1000, "E00000", data, null);
                        reportResponse(ApiOperation.ABCPCall, appId, bPaaSResponse, params, myCallback);
                        markAppInited(info);
                    } else {
                        BPaaSLog.info(tag, MessageBuilder.build("call fail, code=").append(result.code).append(", subCode=").append(result.message)
                                .append(", id=").append(id)
                                .append(", appId=").append(appId).toString());
                        reportFailure(ApiOperation.ABCPCall, appId, result.code, result.message, params, myCallback);
                    }
                } else {
                    BPaaSLog.info(tag, MessageBuilder.build("call fail response null, id=").append(id)
                            .append(", appId=").append(appId).toString());
                    reportFailure(ApiOperation.ABCPCall, appId, 1001, "E69001", params, myCallback);
                }
            }

            @Override
            public void onTimeout(AsyncRequest<Bundle> future) {
                BPaaSLog.info(tag, MessageBuilder.build("call fail response timeout, id=").append(id)
                        .append(", appId=").append(appId).toString());
                // The timeout path reports with no monitor parameters, unlike the other outcomes
                // of call.
                reportFailure(ApiOperation.ABCPCall, appId, 1001, "E69001", null, myCallback);
            }

            @Override
            public void onEvent(AsyncRequest<Bundle> future, String eventId, String data, Bundle extra) {
                BPaaSLog.debug(tag, "call onEvent eventId=" + eventId + ",data=" + data);
                if ("__bpaas_service_event__".equals(eventId)) {
                    ServiceEvent serviceEvent = parseServiceEvent(data);
                    if (serviceEvent != null && serviceEvent.timeout != 0) {
                        future.extendTimeout(serviceEvent.timeout);
                    }
                    if (!eventsEnabled) {
                        return;
                    }
                }
                if (myCallback != null) {
                    handleLargeChannelWrap(eventId, data, extra, myCallback);
                }
            }
        });
        // Unlike in startService, the Bundle may be null here, so its presence is checked before
        // the key. Parsing follows the same String, Integer or Long rules, with -1 as the
        // fallback.
        if (bundle != null && bundle.containsKey("__bpaas_ipc_timeout__")) {
            long timeout = -1L;
            try {
                Object timeoutObj = bundle.get("__bpaas_ipc_timeout__");
                if (timeoutObj instanceof String) {
                    timeout = Long.parseLong((String) timeoutObj);
                } else if (timeoutObj instanceof Integer) {
                    timeout = (Integer) timeoutObj;
                } else if (timeoutObj instanceof Long) {
                    timeout = (Long) timeoutObj;
                }
            } catch (Exception e) {
                BPaaSLog.error(tag, e);
            }
            params.put("param2", timeout + "");
            request.setTimeout(timeout);
            BPaaSLog.debug(tag, "call custom timeout " + timeout);
        }
        dispatchRequest(appId, request);
    }

    @Override
    public void stopService(final String sessionId, final String appId, final String serviceCode, final Bundle params, final BPaaSCallback callback) {
        // The checks run on the caller's thread; the stop request itself is sent later through
        // post.
        BPaaSLog.debug(tag, MessageBuilder.build("stopBPaaSService appId=", appId, ", serviceId=", serviceCode, ", params=")
                .append(params)
                .append(", sessionId=").append(sessionId)
                .append(", callback=").append(callback).toString());
        final Map<String, String> initParams = new HashMap<String, String>(2);
        initParams.put("session", sessionId);
        initParams.put("param1", serviceCode);
        // The large channel is released before any check, so it is released even if the stop then
        // fails.
        if (TextUtils.equals(serviceCode, "BPaaSFaceSmileRegister2D")) {
            if (largeChannel != null) {
                largeChannel.release();
                largeChannel = null;
            }
        }
        final AppInfo info = appId == null ? null : appInfos.get(appId);
        if (info == null) {
            BPaaSLog.info(tag, "stopBPaaSService fail, BPaaSService should init first, appId=" + appId);
            reportFailure(ApiOperation.ABCPStop, appId, 1001, "E69009", initParams, callback);
            return;
        }
        if (this.channel == null) {
            BPaaSLog.info(tag, "stopBPaaSService fail, BPaaSService not init");
            reportFailure(ApiOperation.ABCPStop, appId, 1001, "E69008", initParams, callback);
            return;
        }
        if (!this.channel.isConnected() && !this.channel.isConnecting()) {
            BPaaSLog.info(tag, "stopBPaaSService fail, BPaaSService not connected");
            reportFailure(ApiOperation.ABCPStop, appId, 1001, "E69010", initParams, callback);
            return;
        }
        // Asks the channel to drop its request for this appId and session before the stop is
        // queued. The outcome is only logged and does not affect what follows.
        boolean removeRt = channel.removeRequest(appId, sessionId);
        BPaaSLog.debug(tag, "stopBPaaSService removeRt=" + removeRt);
        // Taken before post, so the start time sent with the stop reflects when the caller asked,
        // not when the Runnable ran.
        final long startTimestamp = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                monitor.start(context, appId);
                stopService(startTimestamp, info, sessionId, appId, serviceCode, params, initParams, callback);
            }
        });
    }

    /**
     * Unlike start, the extInfo here leaves out the app's extInfo and is passed apart from params.
     * No outcome of a stop is ever retried.
     */
    private void stopService(final long startTimestamp, final AppInfo info, final String sessionId, final String appId, String serviceCode, Bundle params, final Map<String, String> initParams, final BPaaSCallback callback) {
        final BPaaSCallback myCallback = callback;
        Bundle bpaasExtInfo = new Bundle();
        bpaasExtInfo.putString("bpaasSessionId", sessionId);
        bpaasExtInfo.putLong("bpaasStartTimestamp", startTimestamp);
        bpaasExtInfo.putString("bpaasApiVersion", "2");
        // Success reports the response and marks the app inited. Failure passes the result's code
        // and message; a null result or a timeout reports E69001.
        AsyncRequest<BPaaSResponse> request = new StopServiceRequest(appId, serviceCode, params, bpaasExtInfo, getHandler(), new AsyncRequest.FeatureListener<BPaaSResponse>() {
            @Override
            public void onComplete(AsyncRequest<BPaaSResponse> future) {
                FeatureResult<BPaaSResponse> result = future.getResult();
                if (result != null) {
                    if (result.success) {
                        BPaaSResponse result1 = result.value;
                        if (result1 != null) {
                            BPaaSLog.debug(tag, MessageBuilder.build("stopBPaaSService response success, result code=").append(result1.getCode()).append(", appId=").append(appId)
                                    .append(", sessionId=").append(sessionId).append(", subCode=").append(result1.getSubCode()).toString());
                        } else {
                            BPaaSLog.debug(tag, MessageBuilder.build("stopBPaaSService response success, result null, appId=").append(appId)
                                    .append(", sessionId=").append(sessionId).toString());
                        }
                        reportResponse(ApiOperation.ABCPStop, appId, result.value, initParams, myCallback);
                        markAppInited(info);
                    } else {
                        BPaaSLog.info(tag, MessageBuilder.build("stopBPaaSService fail response, appId=").append(appId)
                                .append(", sessionId=").append(sessionId).toString());
                        reportFailure(ApiOperation.ABCPStop, appId, result.code, result.message, initParams, myCallback);
                    }
                } else {
                    BPaaSLog.info(tag, MessageBuilder.build("stopBPaaSService fail response null, appId=").append(appId)
                            .append(", sessionId=").append(sessionId).toString());
                    reportFailure(ApiOperation.ABCPStop, appId, 1001, "E69001", initParams, myCallback);
                }
            }

            @Override
            public void onTimeout(AsyncRequest<BPaaSResponse> future) {
                BPaaSLog.info(tag, MessageBuilder.build("stopBPaaSService fail response timeout, appId=").append(appId)
                        .append(", sessionId=").append(sessionId).toString());
                reportFailure(ApiOperation.ABCPStop, appId, 1001, "E69001", initParams, myCallback);
                BPaaSLog.info(tag, "stopBPaaSService fail response timeout");
            }

            @Override
            public void onEvent(AsyncRequest<BPaaSResponse> future, String eventId, String data, Bundle extra) {
                BPaaSLog.debug(tag, "stopBPaaSService onEvent eventId=" + eventId + ",data=" + data);
                if ("__bpaas_service_event__".equals(eventId)) {
                    ServiceEvent serviceEvent = parseServiceEvent(data);
                    if (serviceEvent != null && serviceEvent.timeout != 0) {
                        future.extendTimeout(serviceEvent.timeout);
                    }
                    if (!eventsEnabled) {
                        return;
                    }
                }
                if (myCallback != null) {
                    handleLargeChannelWrap(eventId, data, extra, myCallback);
                }
            }
        });
        dispatchRequest(appId, request);
    }

    private void handleLargeChannelWrap(String id, String code, Bundle extra, BPaaSCallback callback) {
        // Maps event data codes to caller events. 20001 starts a new LargeChannelHandler for this
        // event id; 20002 becomes event 10003; 20003 releases the large channel and becomes 10004;
        // anything else is forwarded unchanged. Here id is the event id and code is the event
        // data.
        BPaaSLog.debug(tag, "start handleLargeChannelWrap" + id + ", data=" + code + ", extra");
        // A null string would make the switch throw, so null is switched as an empty string. It
        // falls to default, where the original null is forwarded.
        switch (code == null ? "" : code) {
            case "20001":
                BPaaSLog.debug(tag, "handleLargeChannelWrap init");
                if (extra != null && callback != null) {
                    BPaaSLog.debug(tag, "extra!=null && callback != null");
                    // Each 20001 event replaces the field with a new handler bound to this event
                    // id.
                    largeChannel = new LargeChannelHandler(id);
                    largeChannel.handle(extra, callback);
                } else {
                    if (extra == null) {
                        BPaaSLog.debug(tag, "extra == null");
                    }
                    if (callback == null) {
                        BPaaSLog.debug(tag, "callback == null");
                    }
                }
                break;
            case "20002":
                BPaaSLog.debug(tag, "handleLargeChannelWrap SMILE_CAMERA_ERROR_MSG");
                if (callback != null) {
                    callback.onEvent(id, "10003", extra);
                }
                break;
            case "20003":
                BPaaSLog.debug(tag, "handleLargeChannelWrap SMILE_CAMERA_RELEASE");
                if (callback != null) {
                    // The release and the 10004 event happen only when a callback is present.
                    if (largeChannel != null) {
                        largeChannel.release();
                    }
                    callback.onEvent(id, "10004", extra);
                }
                break;
            default:
                BPaaSLog.debug(tag, "handleLargeChannelWrap default");
                BPaaSLog.debug(tag, "onEvent eventId=" + id + ",data=" + code + ",extra");
                if (callback != null) {
                    callback.onEvent(id, code, extra);
                }
                break;
        }
    }

    private boolean shouldRetryStart(StartServiceRequest request, BPaaSResponse response) {
        // Allows a retry while invokeCount is at most 2, and only if no response came back, or the
        // response has code 1001 with subcode E69002 or E60002 while a network is connected. For
        // example, count 2, code 1001, E69002 with the network up gives true; count 3 gives false
        // whatever the response.
        if (request == null) {
            return false;
        }
        if (request.invokeCount > 2) {
            return false;
        }
        if (response == null) {
            return true;
        }
        if (response.getCode() != 1001) {
            return false;
        }
        String subCode = response.getSubCode();
        return ("E69002".equals(subCode) || "E60002".equals(subCode)) && isNetworkAvailable(context);
    }

    private boolean shouldRetryInvoke(InvokeIpcFeature request, BPaaSResponse response) {
        // Applies the same rule as shouldRetryStart, to invoke requests.
        if (request == null) {
            return false;
        }
        if (request.invokeCount > 2) {
            return false;
        }
        if (response == null) {
            return true;
        }
        if (response.getCode() != 1001) {
            return false;
        }
        String subCode = response.getSubCode();
        return ("E69002".equals(subCode) || "E60002".equals(subCode)) && isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Any exception, such as a null context or a SecurityException when the network-state
        // permission is missing, is logged and read as no network.
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            BPaaSLog.error(e);
        }
        return false;
    }

    private void dispatchRequest(final String appId, final AsyncRequest request) {
        // With no channel or no request, this returns without beginning anything, so no listener
        // outcome follows. Otherwise the request is begun, which also happens on every retry, then
        // sent immediately on a live connection or routed by appId while connecting or
        // disconnected.
        if (channel == null) {
            return;
        }
        if (request == null) {
            return;
        }
        request.begin();
        if (channel.isConnected()) {
            channel.sendRequestNow(request);
        } else {
            channel.routeRequest(appId, request);
        }
    }

    @Override
    public void invoke(final String appId, final String componentId, final Map<String, Object> params, final String sessionId, final BPaaSCallback callback, boolean isInner) {
        // The checks and the Bundle building run on the caller's thread; only the dispatch is
        // posted. Unlike the other operations, invoke makes no monitor.start call.
        final int id = requestCounter.incrementAndGet();
        BPaaSLog.debug(tag, MessageBuilder.build("invoke appId=", appId, ", componentId=", componentId, ", params=")
                .append(params)
                .append(", sessionId=").append(sessionId)
                .append(", id=").append(id)
                .append(", callback=").append(callback)
                .append(", isInner=").append(isInner)
                .toString());
        final Map<String, String> initParams = new HashMap<String, String>(4);
        initParams.put("session", sessionId);
        initParams.put("param1", componentId);
        final AppInfo info = appId == null ? null : appInfos.get(appId);
        if (info == null) {
            BPaaSLog.info(tag, "invoke fail, BPaaSService should init success first");
            reportFailure(ApiOperation.ABCPInvoke, appId, 1001, "E69009", initParams, callback);
            return;
        }
        if (this.channel == null) {
            BPaaSLog.info(tag, "invoke fail, BPaaSService not init, id=" + id);
            reportFailure(ApiOperation.ABCPInvoke, appId, 1001, "E69008", initParams, callback);
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(componentId)) {
            BPaaSLog.info(tag, "invoke fail, appId and serviceCode can not null!! id=" + id);
            reportFailure(ApiOperation.ABCPInvoke, appId, 1001, "E69003", initParams, callback);
            return;
        }
        if (!this.channel.isConnected() && !this.channel.isConnecting()) {
            BPaaSLog.info(tag, "invoke fail, BPaaSService not connected, id=" + id);
            reportFailure(ApiOperation.ABCPInvoke, appId, 1001, "E69010", initParams, callback);
            return;
        }
        // Converts the caller's map into the Bundle that is sent. Its ext info also carries the
        // isInner flag as bpaasInnerInvoke.
        final Bundle bundle = ParamCodec.toBundle(params);
        final long timestamp = System.currentTimeMillis();
        Bundle bpaasExtInfo = new Bundle();
        bpaasExtInfo.putString("bpaasSessionId", sessionId);
        bpaasExtInfo.putBoolean("bpaasInnerInvoke", isInner);
        bpaasExtInfo.putLong("bpaasStartTimestamp", timestamp);
        bpaasExtInfo.putString("bpaasApiVersion", "2");
        bundle.putBundle("__bpaas_extInfo", bpaasExtInfo);
        post(new Runnable() {
            @Override
            public void run() {
                invokeService(id, info, bundle, appId, componentId, params, sessionId, initParams, callback);
            }
        });
    }

    private void invokeService(final int id, final AppInfo info, final Bundle bundle, final String appId, final String componentId, final Map<String, Object> params, final String sessionId, final Map<String, String> initParams, final BPaaSCallback callback) {
        // Success may lead to a resend through shouldRetryInvoke. Unlike start, call and stop, a
        // successful invoke does not mark the app inited. A null result or a timeout reports
        // E69001.
        AsyncRequest<BPaaSResponse> request = new InvokeIpcFeature(appId, componentId, info, bundle, getHandler(), new AsyncRequest.FeatureListener<BPaaSResponse>() {
            @Override
            public void onComplete(AsyncRequest<BPaaSResponse> future) {
                FeatureResult<BPaaSResponse> result = future.getResult();
                if (result != null) {
                    if (result.success) {
                        BPaaSResponse data = result.value;
                        InvokeIpcFeature request = (InvokeIpcFeature) future;
                        if (data != null) {
                            BPaaSLog.debug(tag, MessageBuilder.build("invoke response success, result code=").append(data.getCode())
                                    .append(", subCode=").append(data.getSubCode())
                                    .append(", count=").append(request.invokeCount)
                                    .append(", id=").append(id)
                                    .append(", appId=").append(appId).toString());
                        } else {
                            BPaaSLog.debug(tag, MessageBuilder.build("invoke response success, result null, id=").append(id)
                                    .append(", appId=").append(appId).toString());
                        }
                        if (shouldRetryInvoke(request, data)) {
                            BPaaSLog.warn(tag, "retry");
                            request.retry();
                            dispatchRequest(appId, request);
                            return;
                        }
                        reportResponse(ApiOperation.ABCPInvoke, appId, result.value, initParams, callback);
                    } else {
                        BPaaSLog.info(tag, MessageBuilder.build("invoke fail, code=").append(result.code).append(", subCode=").append(result.message)
                                .append(", id=").append(id)
                                .append(", appId=").append(appId).toString());
                        reportFailure(ApiOperation.ABCPInvoke, appId, result.code, result.message, initParams, callback);
                    }
                } else {
                    BPaaSLog.info(tag, MessageBuilder.build("invoke fail response null, id=").append(id)
                            .append(", appId=").append(appId).toString());
                    reportFailure(ApiOperation.ABCPInvoke, appId, 1001, "E69001", initParams, callback);
                }
            }

            @Override
            public void onTimeout(AsyncRequest<BPaaSResponse> future) {
                BPaaSLog.info(tag, MessageBuilder.build("invoke fail response timeout, id=").append(id)
                        .append(", appId=").append(appId).toString());
                reportFailure(ApiOperation.ABCPInvoke, appId, 1001, "E69001", initParams, callback);
            }

            @Override
            public void onEvent(AsyncRequest<BPaaSResponse> future, String eventId, String data, Bundle extra) {
                BPaaSLog.debug(tag, "onEvent eventId=" + eventId + ",data=" + data + ",extra");
                // Here eventsEnabled gates every event, and service events never extend the
                // timeout.
                if (!eventsEnabled) {
                    return;
                }
                if (callback != null) {
                    handleLargeChannelWrap(eventId, data, extra, callback);
                }
            }
        });
        // The timeout is read from the original map, not from the converted Bundle. Any Throwable
        // while reading it leaves -1, which is still applied.
        if (params != null) {
            if (params.containsKey("__bpaas_ipc_timeout__")) {
                long timeout = -1L;
                try {
                    Object timeoutObj = params.get("__bpaas_ipc_timeout__");
                    if (timeoutObj instanceof String) {
                        timeout = Long.parseLong((String) timeoutObj);
                    } else if (timeoutObj instanceof Integer) {
                        timeout = (Integer) timeoutObj;
                    } else if (timeoutObj instanceof Long) {
                        timeout = (Long) timeoutObj;
                    }
                } catch (Throwable t) {
                    BPaaSLog.error(tag, t);
                }
                initParams.put("param2", timeout + "");
                request.setTimeout(timeout);
                BPaaSLog.debug(tag, "invoke custom timeout " + timeout);
            }
        }
        dispatchRequest(appId, request);
    }

    @Override
    public void removeIpcListener(IpcListener listener) {
        if (channel != null) {
            channel.removeListener(listener);
        }
    }

    @Override
    public boolean isConnected() {
        // Returns false before the first init, and also while the channel is only connecting.
        return channel != null && channel.isConnected();
    }

    @Override
    public AppInfo getAppInfo(String appId) {
        // Besides rejecting blank ids, this check keeps null out of ConcurrentHashMap.get, which
        // throws on a null key.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        if (appInfos.isEmpty()) {
            return null;
        }
        return appInfos.get(appId);
    }

    @Override
    public void removeAppStateListener(ApiListeners.AppInitListener listener) {
        // Null is ignored. Only one occurrence is removed if the listener was added several times.
        if (listener == null) {
            return;
        }
        synchronized (appStateListeners) {
            appStateListeners.remove(listener);
        }
    }

    private void markAppInited(AppInfo info) {
        // Flips inited only on the first call for a given AppInfo and notifies every registered
        // listener under the list lock. Later calls for the same object, or a null, return at
        // once. It is reached after a successful init, start, call or stop, but not after invoke.
        if (info == null || info.inited) {
            return;
        }
        info.inited = true;
        synchronized (appStateListeners) {
            for (ApiListeners.AppInitListener listener : appStateListeners) {
                listener.onAppInited(info);
            }
        }
    }

    @Override
    public void onInitSuccess(String appId, BPaaSInitCallback callback) {
        // After the base-class handling, adds an ABCPInit SUCCESS record to the monitor.
        super.onInitSuccess(appId, callback);
        monitor.recordResult(ApiOperation.ABCPInit, appId, "SUCCESS", "", null);
    }

    @Override
    public void onInitFailure(String appId, String reason, BPaaSInitCallback callback) {
        // Records the failure reason, for example E69006 or E69007, as the ABCPInit error subcode.
        super.onInitFailure(appId, reason, callback);
        monitor.recordError(ApiOperation.ABCPInit, appId, reason, "", null);
    }

    @Override
    public void reportResponse(ApiOperation op, String appId, BPaaSResponse response, Map<String, String> params, BPaaSCallback callback) {
        // If the result Bundle holds __mid__, it is copied into params as bPaaSMonitorId before
        // recording, so the caller's map is changed; any error during the copy is logged and
        // ignored. The response's subcode and sub-message become the record, or INVALID_RESPONSE
        // for a null response.
        super.reportResponse(op, appId, response, params, callback);
        if (response != null) {
            try {
                if (params != null && response.getResult() != null && response.getResult().containsKey("__mid__")) {
                    params.put("bPaaSMonitorId", BundleUtil.getString(response.getResult(), "__mid__"));
                }
            } catch (Throwable e) {
                BPaaSLog.info(tag, e);
            }
            monitor.recordResult(op, appId, response.getSubCode(), response.getSubMsg(), params);
        } else {
            monitor.recordResult(op, appId, "INVALID_RESPONSE", "response null", params);
        }
    }

    @Override
    public void reportFailure(ApiOperation op, String appId, int code, String subCode, Map<String, String> params, BPaaSCallback callback) {
        // After the base-class handling, records the subcode as the monitor error for this
        // operation, together with its monitor parameters.
        super.reportFailure(op, appId, code, subCode, params, callback);
        monitor.recordError(op, appId, subCode, "", params);
    }

    /**
     * Parsed form of a service event's JSON data. Only timeout affects behaviour here, and 0 means
     * no extension.
     */
    public static class ServiceEvent {
        public String type;
        public long timeout;
    }

    @Override
    public boolean isSupported() {
        // Returns true unconditionally for this remote implementation.
        return true;
    }

    /**
     * 设置为true时，业务服务的事件会转发给调用方的回调
     */
    public void setEventsEnabled(boolean flag) {
        // A plain field write. Listeners read the field when each event arrives, so the change
        // also applies to requests already in flight.
        this.eventsEnabled = flag;
    }

    public static void setLogger(Logger logger) {
        // Static and process-wide: it replaces the logger that BPaaSLog uses for every instance.
        BPaaSLog.setLogger(logger);
    }
}
