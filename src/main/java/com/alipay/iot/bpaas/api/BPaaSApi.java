package com.alipay.iot.bpaas.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.iot.bpaas.api.abcp.ApiInvokeTask;
import com.alipay.iot.bpaas.api.abcp.BPaaSLog;
import com.alipay.iot.bpaas.api.abcp.BaseBpaasApi;
import com.alipay.iot.bpaas.api.abcp.BpaasRemoteApi;
import com.alipay.iot.bpaas.api.abcp.LocalApi;
import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The front of the BPaaS client. The first init picks the implementation for the process: the bundle-based
 * {@link LocalApi} when its extras say {@code __bpaas_disable_ipc_call__}, else {@link BpaasRemoteApi}, the binder
 * client of the remote service. Each request is answered once, on the main thread.
 */
public class BPaaSApi {

    private static final String TAG = "BPaaSApi";
    private static final long INIT_TIMEOUT = 30 * 1000;
    private static volatile BPaaSApi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile BaseBpaasApi impl;

    public static BPaaSApi getInstance() {
        if (instance == null) {
            synchronized (BPaaSApi.class) {
                if (instance == null) {
                    instance = new BPaaSApi();
                }
            }
        }
        return instance;
    }

    private synchronized BaseBpaasApi implFor(Context context, Bundle extInfo) {
        if (impl == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            boolean local = extInfo != null && extInfo.getBoolean("__bpaas_disable_ipc_call__", false);
            impl = local ? new LocalApi(app) : new BpaasRemoteApi(app);
            BPaaSLog.info(TAG, "using " + impl.tag);
        }
        return impl;
    }

    public void initV2(Context context, String appId, String version, Bundle extInfo, BPaaSCallback callback) {
        BPaaSCallback cb = onMainThreadOnce(callback);
        if (TextUtils.isEmpty(appId)) {
            cb.onResponse(new BPaaSResponse(1001, "E69003", null, null));
            return;
        }
        BaseBpaasApi api = implFor(context, extInfo);
        if (api instanceof LocalApi) {
            if (extInfo != null && extInfo.containsKey("bpaasBundleUrl")) {
                ((LocalApi) api).bundleUrl = extInfo.getString("bpaasBundleUrl");
            }
            api.startLoading();
        }
        api.initV2(appId, new AppInfo(appId, version, extInfo), extInfo, INIT_TIMEOUT, cb);
    }

    public String startBPaaSService(String appId, String serviceCode, Bundle extInfo, BPaaSCallback callback) {
        BPaaSCallback cb = onMainThreadOnce(callback);
        BaseBpaasApi api = impl;
        if (api == null) {
            cb.onResponse(new BPaaSResponse(1001, "E69008", null, null));
            return "";
        }
        return api.startService(appId, serviceCode, extInfo, cb);
    }

    /**
     * Inits the app and, once its init has succeeded, starts the service; a failed init is the answer.
     */
    public void startAndInitBPaaSService(Context context, final String appId, String version, final String serviceCode,
                                         final Bundle extInfo, final BPaaSCallback callback) {
        initV2(context, appId, version, extInfo, new BPaaSCallback() {
            @Override
            public void onResponse(BPaaSResponse response) {
                if (response != null && response.getCode() == 1000) {
                    startBPaaSService(appId, serviceCode, extInfo, callback);
                } else if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onEvent(String eventId, String data, Bundle extras) {
                if (callback != null) {
                    callback.onEvent(eventId, data, extras);
                }
            }
        });
    }

    public void invokeInner(String apiName, String methodName, Map<String, Object> params, BPaaSCallback callback) {
        BPaaSCallback cb = onMainThreadOnce(callback);
        BaseBpaasApi api = impl;
        if (api == null) {
            cb.onResponse(new BPaaSResponse(1001, "E69008", null, null));
            return;
        }
        api.post(new ApiInvokeTask(api.context, api, apiName, methodName, params, cb));
    }

    public void addIpcListener(IpcListener listener) {
        if (impl != null) {
            impl.addIpcListener(listener);
        }
    }

    public void removeIpcListener(IpcListener listener) {
        if (impl != null) {
            impl.removeIpcListener(listener);
        }
    }

    /**
     * The caller's callback, on the main thread; the first response is the answer and later ones are dropped.
     */
    private BPaaSCallback onMainThreadOnce(final BPaaSCallback callback) {
        final AtomicBoolean answered = new AtomicBoolean();
        return new BPaaSCallback() {
            @Override
            public void onResponse(final BPaaSResponse response) {
                if (callback == null || !answered.compareAndSet(false, true)) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }

            @Override
            public void onEvent(final String eventId, final String data, final Bundle extras) {
                if (callback == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onEvent(eventId, data, extras);
                    }
                });
            }
        };
    }
}
