/*
 * Loads an in-process bundle's entry object through a child-first class loader and drives init,
 * initV2, startService and stopService through it. Each call goes to InvocationHandler.invoke with
 * an Object array that starts with the operation name and the token. The public methods check and
 * record app state in the apps map on the calling thread, then post a Runnable. When it runs, the
 * Runnable reads the shared handler field: if it is null the call fails with E69020, and if invoke
 * throws it fails with E69021. Otherwise a per-operation Handler.Callback turns the Message
 * objects the bundle sends back into the base class's notify calls. Only loadHandler, reached
 * through onStartLoadingCalled, fills handler. IPC listeners, invoke and call are refused here
 * with E69019.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.sdk.api.APIManager;
import com.alipay.iot.sdk.core.bundleapi.IoHubBundleUtils;
import com.alipay.iot.sdk.core.bundleapi.SdkBundleDelegateLastClassLoader;

import dalvik.system.DelegateLastClassLoader;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class LocalApi extends BaseBpaasApi {

    public static final String TAG = "LocalApi";

    /**
     * Listeners told when an AppInfo first becomes inited through init. The list is copy-on-write,
     * and add, remove and the notify loop also lock on it.
     */
    public final List<BpaasApi.AppInitListener> callbacks = new CopyOnWriteArrayList<BpaasApi.AppInitListener>();

    /**
     * Apps keyed by appId, written by init and initV2 and required by startService and
     * stopService. ConcurrentHashMap takes no null keys or values.
     */
    public final Map<String, AppInfo> apps = new ConcurrentHashMap<String, AppInfo>();

    /**
     * Entry handler from the bundle, set by loadHandler and cleared by resetHandler. Each Runnable
     * reads it once, at run time.
     */
    public InvocationHandler handler;

    /**
     * Incremented once per startService, so the first request gets id 1. The id only appears in
     * log lines.
     */
    public final AtomicInteger requestIds = new AtomicInteger();

    /**
     * Taken from "bpaasBundleUrl" in init or initV2 extInfo and passed to findBundle. It only
     * matters for a load that happens while handler is still null.
     */
    public String bundleUrl;

    public LocalApi(Context context) {
        super(context, TAG);
    }

    @Override
    public boolean isBundleBased() {
        return true;
    }

    /**
     * Message.what codes the bundle sends back. Init uses MSG_SUCCESS and MSG_FAIL, while initV2,
     * start and stop use MSG_RESPONSE and MSG_EVENT.
     */
    public static final int MSG_SUCCESS = 0;

    public static final int MSG_RESPONSE = 1;

    public static final int MSG_EVENT = 2;

    public static final int MSG_FAIL = -1;

    /**
     * 检测必要的外部库的存在性及混淆配置，错误场景直接throw；
     */
    private void checkExternalLibraries() {
        // 检测fast json
        String name;
        try {
            // Touching the class forces it to load, so a missing library surfaces as a Throwable
            // such as NoClassDefFoundError and is caught here.
            name = JSON.class.getName();
        } catch (Throwable e) {
            BPaaSLog.error(tag, "checkExternalLibrary fast json not found! check build.gradle dependencies add implementation 'com.alibaba:fastjson:1.1.72.android'");
            throw new IllegalStateException("fast json must be dependencies!");
        }
        // 不允许混淆
        if (!TextUtils.equals("com.alibaba.fastjson.JSON", name)) {
            // Reached when the class loads under a name other than the exact literal. This fails
            // the same way as a missing library.
            BPaaSLog.error(tag, "checkExternalLibrary fast json must not support proguard");
            throw new IllegalStateException("fast json must be not support proguard!");
        }

        String apiManagerName;
        try {
            // Same check as for JSON, applied to APIManager: missing or renamed both throw
            // IllegalStateException, which init turns into E69022.
            apiManagerName = APIManager.class.getName();
        } catch (Throwable e) {
            BPaaSLog.error(tag, "checkExternalLibrary uniservice not found! please check download ABCP sdk version!");
            throw new IllegalStateException("uniservice must be dependencies!");
        }
        // 不允许混淆
        if (!TextUtils.equals("com.alipay.iot.sdk.api.APIManager", apiManagerName)) {
            BPaaSLog.error(tag, "checkExternalLibrary uniservice APIManager must not support proguard!");
            throw new IllegalStateException("uniservice APIManager must be not support proguard!");
        }
    }

    /**
     * Idempotent under the lock on this: once handler is set, later calls return at once. Any null
     * bundle, properties file or mainClass, and any Throwable, leaves handler null. Posted work
     * then fails with E69020.
     */
    private void loadHandler() {
        try {
            // 同步锁防止并发
            synchronized (this) {
                // 已加载那么直接返回
                if (handler != null) {
                    return;
                }
                // bundleUrl may still be null here if no init supplied "bpaasBundleUrl" before
                // loading.
                File bundle = IoHubBundleUtils.findBundle(context, "iot-middleware-bpaaslite", true, this.bundleUrl);
                if (bundle == null) {
                    BPaaSLog.info(tag, "bpaas-lite bundle not found");
                    // handler is already null at these early returns because of the check above,
                    // so resetHandler only clears it and sends no "reset".
                    resetHandler();
                    return;
                }
                Properties properties = IoHubBundleUtils.readProperties(bundle, "main.properties");
                if (properties == null) {
                    BPaaSLog.warn(tag, "read main.properties file fail!");
                    resetHandler();
                    return;
                }
                String mainClass = properties.getProperty("mainClass");
                if (TextUtils.isEmpty(mainClass)) {
                    BPaaSLog.warn(tag, "mainClass invalid!");
                    resetHandler();
                    return;
                }
                boolean local = false;
                String classLoaderPath = bundle.getAbsolutePath();
                BPaaSLog.info(tag, "loadHandler classLoader " + classLoaderPath);
                ClassLoader classLoader;
                // Android 8.1及以上使用系统的DelegateLastClassLoader，否则使用BundleClassLoader
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // Both branches get the bundle's file path and use IoHubBundleUtils' own class
                    // loader as parent. Only the loader class differs by API level.
                    classLoader = new DelegateLastClassLoader(classLoaderPath, IoHubBundleUtils.class.getClassLoader());
                } else {
                    classLoader = new SdkBundleDelegateLastClassLoader(classLoaderPath, IoHubBundleUtils.class.getClassLoader());
                }
                // newInstance needs an accessible no-arg constructor. If mainClass is not an
                // InvocationHandler, the cast on the next line throws and the catch resets.
                Object instance = classLoader.loadClass(mainClass).newInstance();
                // The call convention used throughout: context as proxy, null method, and an
                // argument array led by the operation name and token.
                Object invoke = ((InvocationHandler) instance).invoke(context, null, new Object[]{"loadHandler", getToken(), classLoaderPath});
                // A returned InvocationHandler becomes the handler. For any other return value the
                // entry instance itself serves. The local flag only changes the log text.
                if (invoke instanceof InvocationHandler) {
                    InvocationHandler bundleHandler = (InvocationHandler) invoke;
                    handler = bundleHandler;
                    local = false;
                } else {
                    handler = (InvocationHandler) instance;
                    local = true;
                }
                String version = null;
                try {
                    // Version lookup is optional: any failure is swallowed and null is logged.
                    version = (String) handler.invoke(context, null, new Object[]{"getVersion", getToken(), classLoaderPath});
                } catch (Throwable e) {}
                BPaaSLog.info(tag, "loadHandler from " + (local ? "local" : "bundle") + " success " + BundleUtil.describe(instance) + "; version=" + version);
            }
        } catch (Throwable e) {
            // Covers class loading, instantiation and the "loadHandler" call. If handler was
            // already assigned before a later line threw, resetHandler sends that handler "reset".
            BPaaSLog.error(tag, "loadHandler error", e);
            resetHandler();
        }
    }

    /**
     * Captures the current handler, clears the field under the lock, then sends the old one
     * "reset". When called from loadHandler the monitor is already held, which is legal because it
     * is reentrant, so "reset" runs while locked. Errors from "reset" are only logged.
     */
    private void resetHandler() {
        InvocationHandler invocationHandler = handler;
        // 同步锁防止并发
        synchronized (this) {
            handler = null;
        }
        // 通知旧的即将被回收
        if (invocationHandler != null) {
            try {
                invocationHandler.invoke(context, null, new Object[]{"reset", getToken()});
            } catch (Throwable e1) {
                BPaaSLog.error(tag, "invoke onStopJob error", e1);
            }
        }
    }

    @Override
    public void onStartLoadingCalled() {
        // 加载handler
        loadHandler();
    }

    @Override
    public void onAddIpcListener(IpcListener listener) {
        // IPC listeners do not apply to this in-process variant and are only logged.
        BPaaSLog.warn(tag, "addIpcListener E69019");
    }

    @Override
    public void onRemoveIpcListener(IpcListener listener) {
        BPaaSLog.warn(tag, "removeIpcListener E69019");
    }

    @Override
    public void onAddListener(BpaasApi.AppInitListener listener) {
        // Null is ignored. Duplicates are not checked, so a listener added twice is notified
        // twice, and remove takes out one copy.
        if (listener == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.add(listener);
        }
    }

    @Override
    public void onRemoveListener(BpaasApi.AppInitListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.remove(listener);
        }
    }

    @Override
    public AppInfo getAppInfo(String appId) {
        // ConcurrentHashMap.containsKey throws NullPointerException for a null appId, so null is
        // not answered with null.
        if (apps != null && apps.containsKey(appId)) {
            return apps.get(appId);
        }
        return null;
    }

    @Override
    public String findInitedAppId() {
        if (apps.isEmpty()) {
            return null;
        }
        for (String appId : apps.keySet()) {
            AppInfo app = apps.get(appId);
            if (app != null && app.inited) {
                return appId;
            }
        }
        return null;
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    /**
     * Sets inited before calling listeners, so each AppInfo notifies at most once. Because init
     * copies inited from a replaced AppInfo, re-initing an inited app does not notify again.
     */
    private void notifyInited(AppInfo app) {
        if (app != null && !app.inited) {
            // 标记已初始化
            app.inited = true;
            synchronized (callbacks) {
                for (BpaasApi.AppInitListener cb : callbacks) {
                    cb.onInited(app);
                }
            }
        }
    }

    /**
     * extInfo wins; closedExtInfo is read only when extInfo lacks the key or holds null. init and
     * initV2 pass their Bundle as closedExtInfo, while start and stop pass it as extInfo.
     * Bundle.getString yields null for a non-String value.
     */
    private String getExecutor(Bundle extInfo, Bundle closedExtInfo) {
        String executor = null;
        try {
            if (extInfo != null && extInfo.containsKey("bpaasExecutor")) {
                executor = extInfo.getString("bpaasExecutor");
            }
            if (executor == null && closedExtInfo != null && closedExtInfo.containsKey("bpaasExecutor")) {
                executor = closedExtInfo.getString("bpaasExecutor");
            }
        } catch (Throwable e) {
            BPaaSLog.error(tag, e);
        }
        return executor;
    }

    /**
     * 反射调用InvocationHandler. invoke(context, null,new Object[]{"init", getToken(), new InitHandlerCallback(...), executor, extInfo});
     * 回调MSG_SUCCESS调用notifyInitSuccess；MSG_FAIL调用notifyInitFail；
     * @param appId 应用id
     * @param info appinfo
     * @param extInfo 附加信息
     * @param timeoutMillis 超时时间
     * @param callback 回调
     */
    @Override
    public void init(final String appId, final AppInfo info, Bundle extInfo, long timeoutMillis, final BPaaSInitCallback callback) {
        // Library check failures are reported synchronously with E69022 and nothing is posted. A
        // null appId makes apps.put throw NullPointerException to the caller.
        final String executor = getExecutor(null, extInfo);
        BPaaSLog.info(tag, "start init " + info + ", timeout=" + timeoutMillis + ", executor=" + executor + ", extInfo=" + extInfo + ", callback=" + callback);
        try {
            // 检测外部依赖库
            checkExternalLibraries();
        } catch (Throwable e) {
            notifyInitFail(appId, "E69022", callback);
            return;
        }
        // 尝试找到旧的模型
        AppInfo oldApp = appId != null ? apps.get(appId) : null;
        // 沿用旧模型的初始化状态
        if (oldApp != null) {
            // Carrying inited over stops notifyInited from firing a second time for an app already
            // announced.
            info.inited = oldApp.inited;
        }
        apps.put(appId, info);
        // 增加一个启动时间戳
        long startTimestamp = System.currentTimeMillis();
        if (extInfo != null) {
            // Writes into the caller's Bundle, and that same Bundle object later goes to the
            // handler as the last "init" argument.
            extInfo.putLong("bpaasStartTimestamp", startTimestamp);
            if (extInfo.containsKey("bpaasBundleUrl")) {
                // Only affects a later loadHandler: once handler is loaded, loadHandler returns
                // early and ignores the new URL.
                this.bundleUrl = extInfo.getString("bpaasBundleUrl", null);
            }
        }

        // Work is posted, so the result always comes back through callback, either from
        // InitRunnable or from InitHandlerCallback.
        post(new InitRunnable(this, appId, callback, info, executor, extInfo));
    }

    @Override
    public void initV2(String appId, AppInfo info, Bundle extInfo, long timeoutMillis, BPaaSCallback callback) {
        // Same preparation as init. Failures go through notifyApiFailure with code 1001, and no
        // path of initV2 calls notifyInited.
        final String executor = getExecutor(null, extInfo);
        BPaaSLog.info(tag, "start initV2 " + info + ", timeout=" + timeoutMillis + ", executor=" + executor + ", extInfo=" + extInfo + ", callback=" + callback);
        try {
            // 检测外部依赖库
            checkExternalLibraries();
        } catch (Throwable e) {
            // Unlike later failures, this one passes null instead of a params map.
            notifyApiFailure(ApiOperation.ABCPInit, appId, 1001, "E69022", null, callback);
            return;
        }
        // 尝试找到旧的模型
        AppInfo oldApp = appId != null ? apps.get(appId) : null;
        // 沿用旧模型的初始化状态
        if (oldApp != null) {
            info.inited = oldApp.inited;
        }
        apps.put(appId, info);
        // 增加一个启动时间戳
        long startTimestamp = System.currentTimeMillis();
        if (extInfo != null) {
            extInfo.putLong("bpaasStartTimestamp", startTimestamp);
            if (extInfo.containsKey("bpaasBundleUrl")) {
                this.bundleUrl = extInfo.getString("bpaasBundleUrl", null);
            }
        }
        // Empty map threaded through to every notifyApiResponse and notifyApiFailure call for this
        // request.
        Map params = new HashMap<>();

        post(new InitV2Runnable(this, appId, callback, params, executor, extInfo));
    }

    @Override
    public String startService(final String appId, final String bPaaSServiceId, Bundle extInfo, final BPaaSCallback callback) {
        String executor = getExecutor(extInfo, null);
        // Taken before validation, so a failed request still uses up an id.
        final int id = requestIds.incrementAndGet();
        BPaaSLog.info(tag, "startService appId=" + appId + ",executor=" + executor + ",serviceId=" + bPaaSServiceId + ",params=" + extInfo + ",id=" + id + ",callback=" + callback);
        AppInfo app = appId != null ? apps.get(appId) : null;
        // Requires an earlier init or initV2 for this appId. On failure the caller gets "" as the
        // session id plus an E69009 failure.
        if (app == null) {
            BPaaSLog.error(tag, "startService fail, BPaaSService should init first, appId=" + appId);
            notifyApiFailure(ApiOperation.ABCPStart, appId, 1001, "E69009", null, callback);
            return "";
        }
        long startTimestamp = System.currentTimeMillis();
        // The session id is built and returned immediately, before the posted start runs. The
        // caller passes it to stopService later.
        String sessionId = ParamCodec.encode(appId, bPaaSServiceId);
        Bundle closedExtInfo = new Bundle();
        closedExtInfo.putString("bpaasSessionId", sessionId);
        closedExtInfo.putLong("bpaasStartTimestamp", startTimestamp);
        // putAll runs after the two puts, so if app.extInfo holds "bpaasSessionId" or
        // "bpaasStartTimestamp" its values replace the ones just set.
        closedExtInfo.putAll(app.extInfo);

        Map params = new HashMap();

        // app is captured now, so a later init replacing the AppInfo does not change the version
        // this request sends.
        post(new StartServiceRunnable(this, appId, params, callback, id, executor, app, bPaaSServiceId, extInfo, closedExtInfo));

        return sessionId;
    }

    @Override
    public void stopService(final String sessionId, final String appId, final String bPaaSServiceId, Bundle extInfo, final BPaaSCallback callback) {
        // The sessionId is forwarded as given. Only the appId is checked against apps.
        String executor = getExecutor(extInfo, null);
        BPaaSLog.info(tag, "stopBPaaSService appId=" + appId + ",executor=" + executor + ",serviceId=" + bPaaSServiceId + ",params=" + extInfo
                + ",sessionId=" + sessionId + ",callback=" + callback);
        AppInfo app = appId != null ? apps.get(appId) : null;
        if (app == null) {
            BPaaSLog.error(tag, "stopBPaaSService fail, BPaaSService should init first, appId=" + appId);
            notifyApiFailure(ApiOperation.ABCPStop, appId, 1001, "E69009", null, callback);
            return;
        }
        long startTimestamp = System.currentTimeMillis();
        Bundle closedExtInfo = new Bundle();
        closedExtInfo.putString("bpaasSessionId", sessionId);
        closedExtInfo.putLong("bpaasStartTimestamp", startTimestamp);
        // As in startService, the app's extInfo is merged last and overrides same-named keys.
        closedExtInfo.putAll(app.extInfo);

        Map params = new HashMap();

        post(new StopServiceRunnable(this, appId, params, callback, executor, sessionId, app, bPaaSServiceId, extInfo, closedExtInfo));
    }

    @Override
    public void invoke(String appId, String serviceId, Map<String, Object> params, String jsonString, BPaaSCallback callback, boolean shouldFlag) {
        // Answers synchronously with 1001/E69019 and posts nothing.
        BPaaSLog.warn(tag, "invoke E69019");
        callback.onResponse(new BPaaSResponse(1001, "E69019", null, null));
    }

    @Override
    public void call(String appId, IpcCaller ipcCaller, Bundle extInfo, BPaaSCallback callback) {
        // Same synchronous E69019 reply as invoke.
        BPaaSLog.warn(tag, "call E69019");
        callback.onResponse(new BPaaSResponse(1001, "E69019", null, null));
    }

    /**
     * Passed to the bundle as the third "init" argument. The bundle reports through Message.what,
     * MSG_SUCCESS or MSG_FAIL, and a null or unknown message only logs and returns false.
     */
    private static class InitHandlerCallback implements Handler.Callback {
        private final InitRunnable runnable;

        InitHandlerCallback(InitRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                BPaaSLog.warn(runnable.api.tag, "init invalid message null!");
                return false;
            }
            if (msg.what == MSG_SUCCESS) {
                BPaaSLog.info(runnable.api.tag, "end init success");
                // The caller's callback gets success before any AppInitListener is told.
                runnable.api.notifyInitSuccess(runnable.appId, runnable.callback);
                // 标记已初始化，在init成功时才算已初始化
                runnable.api.notifyInited(runnable.info);
                return true;
            } else if (msg.what == MSG_FAIL) {
                // subCode comes from msg.obj when it is a Map; otherwise it is null and is passed
                // on as null.
                String subCode = runnable.api.getParam("subCode", msg.obj);
                BPaaSLog.warn(runnable.api.tag, "end init fail, subCode=" + subCode);
                runnable.api.notifyInitFail(runnable.appId, subCode, runnable.callback);
                return true;
            } else {
                // 其他消息忽略
                BPaaSLog.warn(runnable.api.tag, "init unknown message! what=" + msg.what);
                return false;
            }
        }
    }

    /**
     * Carries init's arguments to the posted step so the bundle call happens off the caller's
     * thread of control.
     */
    private static class InitRunnable implements Runnable {
        private final LocalApi api;

        private final String appId;

        private final BPaaSInitCallback callback;

        private final AppInfo info;

        private final String executor;

        private final Bundle extInfo;

        InitRunnable(LocalApi api, String appId, BPaaSInitCallback callback, AppInfo info, String executor, Bundle extInfo) {
            this.api = api;
            this.appId = appId;
            this.callback = callback;
            this.info = info;
            this.executor = executor;
            this.extInfo = extInfo;
        }

        @Override
        public void run() {
            // Reads handler once. If it is reset after this read, this call still goes to the old
            // handler.
            InvocationHandler ih = api.handler;
            if (ih == null) {
                BPaaSLog.info(api.tag, "end init fail, subCode=E69020");
                api.notifyInitFail(appId, "E69020", callback);
                return;
            }
            try {
                // The bundle reads these by position: name, token, callback, executor, extInfo.
                ih.invoke(api.context, null, new Object[]{"init", api.getToken(), new InitHandlerCallback(this), executor, extInfo});
            } catch (Throwable e1) {
                BPaaSLog.error(api.tag, "end init invoke error", e1);
                api.notifyInitFail(appId, "E69021", callback);
            }
        }
    }

    /**
     * Callback for "initV2". A response becomes notifyApiResponse and an event becomes
     * notifyApiEvent, both tagged ABCPInit.
     */
    private static class InitV2HandlerCallback implements Handler.Callback {
        private final InitV2Runnable runnable;

        InitV2HandlerCallback(InitV2Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                BPaaSLog.warn(runnable.api.tag, "initV2 invalid message null!");
                return false;
            }
            if (msg.what == MSG_RESPONSE) {
                // buildResponse gives null when msg.obj is not a well-formed Map, and that null is
                // still forwarded.
                BPaaSResponse response = runnable.api.buildResponse(msg.obj);
                BPaaSLog.info(runnable.api.tag, "initV2 onResponse: " + response);
                runnable.api.notifyApiResponse(ApiOperation.ABCPInit, runnable.appId, response, runnable.params, runnable.callback);
                return true;
            } else if (msg.what == MSG_EVENT) {
                String eventId = runnable.api.getParam("eventId", msg.obj);
                String data = runnable.api.getParam("data", msg.obj);
                // Each field is read separately from msg.obj. A non-Map obj leaves all three null.
                Bundle extras = runnable.api.getParam("extras", msg.obj);
                BPaaSLog.info(runnable.api.tag, "initV2 onEvent: eventId=" + eventId + ", appId=" + runnable.appId + ", data=" + data);
                runnable.api.notifyApiEvent(ApiOperation.ABCPInit, eventId, data, extras, runnable.callback);
                return true;
            } else {
                // 其他消息忽略
                BPaaSLog.warn(runnable.api.tag, "initV2 unknown message! what=" + msg.what);
                return false;
            }
        }
    }

    private static class InitV2Runnable implements Runnable {
        private final LocalApi api;

        private final String appId;

        private final BPaaSCallback callback;

        private final Map params;

        private final String executor;

        private final Bundle extInfo;

        InitV2Runnable(LocalApi api, String appId, BPaaSCallback callback, Map params, String executor, Bundle extInfo) {
            this.api = api;
            this.appId = appId;
            this.callback = callback;
            this.params = params;
            this.executor = executor;
            this.extInfo = extInfo;
        }

        @Override
        public void run() {
            InvocationHandler ih = api.handler;
            if (ih == null) {
                BPaaSLog.info(api.tag, "end init fail, subCode=E69020");
                api.notifyApiFailure(ApiOperation.ABCPInit, appId, 1001, "E69020", null, callback);
                return;
            }
            try {
                // Same argument layout as "init", with the V2 callback.
                ih.invoke(api.context, null, new Object[]{"initV2", api.getToken(), new InitV2HandlerCallback(this), executor, extInfo});
            } catch (Throwable e1) {
                BPaaSLog.error(api.tag, "end init invoke error", e1);
                // Carries params, whereas the null-handler failure above passes null.
                api.notifyApiFailure(ApiOperation.ABCPInit, appId, 1001, "E69021", params, callback);
            }
        }
    }

    /**
     * Mirrors InitV2HandlerCallback but tags results ABCPStart, and logs the request id and appId.
     */
    private static class StartServiceHandlerCallback implements Handler.Callback {
        private final StartServiceRunnable runnable;

        StartServiceHandlerCallback(StartServiceRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                BPaaSLog.warn(runnable.api.tag, "startService invalid message null! id=" + runnable.id + ", appId=" + runnable.appId);
                return false;
            }
            if (msg.what == MSG_RESPONSE) {
                BPaaSResponse response = runnable.api.buildResponse(msg.obj);
                BPaaSLog.info(runnable.api.tag, "startService onResponse: " + response);
                runnable.api.notifyApiResponse(ApiOperation.ABCPStart, runnable.appId, response, runnable.params, runnable.callback);
                return true;
            } else if (msg.what == MSG_EVENT) {
                String eventId = runnable.api.getParam("eventId", msg.obj);
                String data = runnable.api.getParam("data", msg.obj);
                Bundle extras = runnable.api.getParam("extras", msg.obj);
                BPaaSLog.info(runnable.api.tag, "startService onEvent: eventId=" + eventId + ", id=" + runnable.id + ", appId=" + runnable.appId + ", data=" + data);
                runnable.api.notifyApiEvent(ApiOperation.ABCPStart, eventId, data, extras, runnable.callback);
                return true;
            } else {
                // 其他消息忽略
                BPaaSLog.warn(runnable.api.tag, "startService unknown message! what=" + msg.what);
                return false;
            }
        }
    }

    /**
     * Holds everything startService prepared, including the request id used only in logs.
     */
    private static class StartServiceRunnable implements Runnable {
        private final LocalApi api;

        private final String appId;

        private final Map params;

        private final BPaaSCallback callback;

        private final int id;

        private final String executor;

        private final AppInfo app;

        private final String bPaaSServiceId;

        private final Bundle extInfo;

        private final Bundle closedExtInfo;

        StartServiceRunnable(LocalApi api, String appId, Map params, BPaaSCallback callback, int id, String executor, AppInfo app, String bPaaSServiceId, Bundle extInfo, Bundle closedExtInfo) {
            this.api = api;
            this.appId = appId;
            this.params = params;
            this.callback = callback;
            this.id = id;
            this.executor = executor;
            this.app = app;
            this.bPaaSServiceId = bPaaSServiceId;
            this.extInfo = extInfo;
            this.closedExtInfo = closedExtInfo;
        }

        @Override
        public void run() {
            // A handler that was never loaded, or was reset, fails the start with E69020.
            InvocationHandler ih = api.handler;
            if (ih == null) {
                api.notifyApiFailure(ApiOperation.ABCPStart, appId, 1001, "E69020", params, callback);
                return;
            }
            try {
                // Position order is name, token, callback, executor, appId, app.version,
                // serviceId, extInfo, closedExtInfo.
                ih.invoke(api.context, null, new Object[]{"startService", api.getToken(), new StartServiceHandlerCallback(this), executor, appId, app.version, bPaaSServiceId, extInfo, closedExtInfo});
            } catch (Throwable e1) {
                BPaaSLog.error(api.tag, "invoke startService error, id=" + id + ", appId=" + appId, e1);
                api.notifyApiFailure(ApiOperation.ABCPStart, appId, 1001, "E69021", params, callback);
            }
        }
    }

    /**
     * Mirrors the start callback with ABCPStop.
     */
    private static class StopServiceHandlerCallback implements Handler.Callback {
        private final StopServiceRunnable runnable;

        StopServiceHandlerCallback(StopServiceRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                BPaaSLog.warn(runnable.api.tag, "stopBPaaSService invalid message null!");
                return false;
            }
            if (msg.what == MSG_RESPONSE) {
                BPaaSResponse response = runnable.api.buildResponse(msg.obj);
                BPaaSLog.info(runnable.api.tag, "stopBPaaSService onResponse: " + response);
                runnable.api.notifyApiResponse(ApiOperation.ABCPStop, runnable.appId, response, runnable.params, runnable.callback);
                return true;
            } else if (msg.what == MSG_EVENT) {
                String eventId = runnable.api.getParam("eventId", msg.obj);
                String data = runnable.api.getParam("data", msg.obj);
                Bundle extras = runnable.api.getParam("extras", msg.obj);
                BPaaSLog.info(runnable.api.tag, "stopBPaaSService onEvent: eventId=" + eventId + ", data=" + data);
                runnable.api.notifyApiEvent(ApiOperation.ABCPStop, eventId, data, extras, runnable.callback);
                return true;
            } else {
                // 其他消息忽略
                BPaaSLog.warn(runnable.api.tag, "stopBPaaSService unknown message! what=" + msg.what);
                return false;
            }
        }
    }

    /**
     * Holds stopService's prepared data, including the caller-supplied sessionId.
     */
    private static class StopServiceRunnable implements Runnable {
        private final LocalApi api;

        private final String appId;

        private final Map params;

        private final BPaaSCallback callback;

        private final String executor;

        private final String sessionId;

        private final AppInfo app;

        private final String bPaaSServiceId;

        private final Bundle extInfo;

        private final Bundle closedExtInfo;

        StopServiceRunnable(LocalApi api, String appId, Map params, BPaaSCallback callback, String executor, String sessionId, AppInfo app, String bPaaSServiceId, Bundle extInfo, Bundle closedExtInfo) {
            this.api = api;
            this.appId = appId;
            this.params = params;
            this.callback = callback;
            this.executor = executor;
            this.sessionId = sessionId;
            this.app = app;
            this.bPaaSServiceId = bPaaSServiceId;
            this.extInfo = extInfo;
            this.closedExtInfo = closedExtInfo;
        }

        @Override
        public void run() {
            InvocationHandler ih = api.handler;
            if (ih == null) {
                api.notifyApiFailure(ApiOperation.ABCPStop, appId, 1001, "E69020", params, callback);
                return;
            }
            try {
                // Differs from the start layout: sessionId comes before appId, and the operation
                // name is "stopBPaaSService".
                ih.invoke(api.context, null, new Object[]{
                        "stopBPaaSService", api.getToken(), new StopServiceHandlerCallback(this), executor, sessionId, appId, app.version, bPaaSServiceId, extInfo, closedExtInfo
                });
            } catch (Throwable e1) {
                BPaaSLog.error(api.tag, "invoke stopBPaaSService error", e1);
                api.notifyApiFailure(ApiOperation.ABCPStop, appId, 1001, "E69021", params, callback);
            }
        }
    }

    /**
     * Expects a Map with "code" as Integer, String "subCode" and "subMsg", a Bundle "result" and a
     * Map "extInfo". A missing "code" fails unboxing and a wrong type fails a cast; both are
     * caught and give null. For example, a map holding only code 1001 yields BPaaSResponse(1001,
     * null, null, null, null).
     */
    private BPaaSResponse buildResponse(Object msgObj) {
        if (msgObj instanceof Map) {
            try {
                Map<String, Object> resMap = (Map<String, Object>) msgObj;
                int code = (Integer) resMap.get("code");
                String subCode = (String) resMap.get("subCode");
                String subMsg = (String) resMap.get("subMsg");
                Bundle result = (Bundle) resMap.get("result");
                Map extInfo = (Map) resMap.get("extInfo");
                return new BPaaSResponse(code, subCode, subMsg, result, extInfo);
            } catch (Throwable e) {
                BPaaSLog.error(tag, "buildResponse error", e);
            }
        }
        return null;
    }

    /**
     * Returns null for a non-Map object or an absent key. Because of erasure the value is cast to
     * the caller's expected type at the caller's assignment, not inside this try.
     */
    private <T> T getParam(String key, Object object) {
        if (object instanceof Map) {
            try {
                return ((Map<String, T>)object).get(key);
            } catch (Throwable e) {
                BPaaSLog.warn(tag, "getParams invalid type, key=" + key + ", map=" + object);
            }
        }
        return null;
    }
}
