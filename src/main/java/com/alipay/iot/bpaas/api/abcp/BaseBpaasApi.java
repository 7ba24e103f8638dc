package com.alipay.iot.bpaas.api.abcp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

import java.util.Map;
import java.util.UUID;

/**
 * What the two implementations share: a serial worker thread, the token the bundle protocol carries, and the
 * delivery of answers. The bundle-based LocalApi and the binder-based BpaasRemoteApi were written against two names
 * for several hooks; each entry point here calls the other name, so either override serves it. A call an
 * implementation does not override is answered 1001 with E69019 (not supported).
 */
public abstract class BaseBpaasApi implements ApiListeners {

    public final Context context;
    public final String tag;
    private final Handler handler;
    private final String token = UUID.randomUUID().toString();

    public BaseBpaasApi(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        HandlerThread thread = new HandlerThread("bpaas-" + tag);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public Handler getHandler() {
        return handler;
    }

    public String getToken() {
        return token;
    }

    /**
     * Loads what the implementation needs before its first call, on the worker, ahead of what is posted after it.
     */
    public void startLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                onStartLoadingCalled();
            }
        });
    }

    public void onStartLoadingCalled() {
    }

    // ---- hooks under two names ----

    public void init(String appId, AppInfo info, Bundle extInfo, long timeoutMillis, BPaaSInitCallback callback) {
        initApp(appId, info, extInfo, timeoutMillis, callback);
    }

    public void initApp(String appId, AppInfo info, Bundle extInfo, long timeoutMillis, BPaaSInitCallback callback) {
        notifyInitFail(appId, "E69019", callback);
    }

    public void initV2(String appId, AppInfo info, Bundle extInfo, long timeoutMillis, BPaaSCallback callback) {
        initAppV2(appId, info, extInfo, timeoutMillis, callback);
    }

    public void initAppV2(String appId, AppInfo info, Bundle extInfo, long timeoutMillis, BPaaSCallback callback) {
        notifyApiFailure(ApiOperation.ABCPInit, appId, 1001, "E69019", null, callback);
    }

    public String findInitedAppId() {
        return getFirstInitedAppId();
    }

    public String getFirstInitedAppId() {
        return null;
    }

    public void addIpcListener(IpcListener listener) {
        onAddIpcListener(listener);
    }

    public void onAddIpcListener(IpcListener listener) {
    }

    public void removeIpcListener(IpcListener listener) {
        onRemoveIpcListener(listener);
    }

    public void onRemoveIpcListener(IpcListener listener) {
    }

    public void addAppStateListener(ApiListeners.AppInitListener listener) {
    }

    public void removeAppStateListener(ApiListeners.AppInitListener listener) {
    }

    public void onAddListener(BpaasApi.AppInitListener listener) {
    }

    public void onRemoveListener(BpaasApi.AppInitListener listener) {
    }

    // ---- calls ----

    public String startService(String appId, String serviceCode, Bundle extInfo, BPaaSCallback callback) {
        notifyApiFailure(ApiOperation.ABCPStart, appId, 1001, "E69019", null, callback);
        return "";
    }

    public void stopService(String sessionId, String appId, String serviceCode, Bundle extInfo, BPaaSCallback callback) {
        notifyApiFailure(ApiOperation.ABCPStop, appId, 1001, "E69019", null, callback);
    }

    public void call(String appId, IpcCaller caller, Bundle extInfo, BPaaSCallback callback) {
        notifyApiFailure(ApiOperation.ABCPCall, appId, 1001, "E69019", null, callback);
    }

    public void invoke(String appId, String componentId, Map<String, Object> params, String sessionId, BPaaSCallback callback,
                       boolean isInner) {
        notifyApiFailure(ApiOperation.ABCPInvoke, appId, 1001, "E69019", null, callback);
    }

    /**
     * An inner invoke (ApiFacade): the method travels in the params, for the first app that inited.
     */
    @Override
    public void invoke(String apiName, String methodName, Map<String, Object> params, BPaaSCallback callback) {
        String appId = findInitedAppId();
        params.put(BundleKeys.KEY_METHOD, methodName);
        invoke(appId, apiName, params, ParamCodec.createSessionId(appId, apiName), callback, true);
    }

    public AppInfo getAppInfo(String appId) {
        return null;
    }

    public boolean isBundleBased() {
        return false;
    }

    public boolean isRemote() {
        return true;
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isConnected() {
        return false;
    }

    // ---- delivery ----

    public void notifyInitSuccess(String appId, BPaaSInitCallback callback) {
        onInitSuccess(appId, callback);
    }

    public void notifyInitFail(String appId, String subCode, BPaaSInitCallback callback) {
        onInitFailure(appId, subCode, callback);
    }

    public void onInitSuccess(String appId, BPaaSInitCallback callback) {
        if (callback != null) {
            callback.onInitSuccess(appId);
        }
    }

    public void onInitFailure(String appId, String subCode, BPaaSInitCallback callback) {
        if (callback != null) {
            callback.onInitFailure(appId, subCode);
        }
    }

    public void notifyApiResponse(ApiOperation op, String appId, BPaaSResponse response, Map<String, String> params, BPaaSCallback callback) {
        reportResponse(op, appId, response, params, callback);
    }

    public void notifyApiFailure(ApiOperation op, String appId, int code, String subCode, Map<String, String> params, BPaaSCallback callback) {
        reportFailure(op, appId, code, subCode, params, callback);
    }

    public void notifyApiEvent(ApiOperation op, String eventId, String data, Bundle extras, BPaaSCallback callback) {
        if (callback != null) {
            callback.onEvent(eventId, data, extras);
        }
    }

    public void reportResponse(ApiOperation op, String appId, BPaaSResponse response, Map<String, String> params, BPaaSCallback callback) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public void reportFailure(ApiOperation op, String appId, int code, String subCode, Map<String, String> params, BPaaSCallback callback) {
        BPaaSLog.warn(tag, op + " fail appId=" + appId + ", code=" + code + ", subCode=" + subCode);
        if (callback != null) {
            callback.onResponse(new BPaaSResponse(code, subCode, null, null));
        }
    }
}
