package com.alipay.iot.sdk.core.bundleapi;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.iohub.core.listener.TinyCommandRequestListener;
import com.alipay.iot.iohub.core.listener.TinyCommandResponseListener;
import com.alipay.iot.iohub.core.listener.TinyCommandStateListener;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.util.Properties;

import dalvik.system.DelegateLastClassLoader;

/**
 * Loads the iohub bundle (IoHubBundleUtils.IOHUB_BUNDLE_NAME) and forwards the tiny command calls
 * to it. The bundle is loaded the way LocalApi loads its own: main.properties names the main
 * class, an InvocationHandler; "loadHandler" may hand back the handler that serves every later call.
 * Each call is invoke(context, null, {command, arguments...}). While no bundle is loaded the calls
 * answer ERROR_BUNDLE_NOT_LOADED.
 */
public class SdkBundleInvoker {
    private static final String TAG = "SdkBundleInvoker";
    private static final int ERROR_BUNDLE_NOT_LOADED = -99;

    private static volatile SdkBundleInvoker sInstance;
    private static volatile String sLoadedBundleVersion;

    private final Context mContext;
    private final Handler mScheduler;
    private InvocationHandler mBundleHandler;
    private BundleInvokerListener mListener;
    private boolean mResultReported = false;

    public interface BundleInvokerListener {
        /**
         * @param result version of the bundle just loaded
         */
        void onBundleInvokeResult(String result);
    }

    private SdkBundleInvoker(Context context) {
        mContext = context;
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mScheduler = new Handler(thread.getLooper());
    }

    public static SdkBundleInvoker getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SdkBundleInvoker.class) {
                if (sInstance == null) {
                    sInstance = new SdkBundleInvoker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The instance made by an earlier getInstance(Context), or null before one.
     */
    public static SdkBundleInvoker getInstance() {
        return sInstance;
    }

    public static String getLoadedBundleVersion() {
        return sLoadedBundleVersion;
    }

    public Handler getScheduler() {
        return mScheduler;
    }

    public void executeHandler(Runnable runnable) {
        mScheduler.post(runnable);
    }

    public void setBundleInvokerListener(BundleInvokerListener listener) {
        synchronized (this) {
            mListener = listener;
        }
        reportLoaded();
    }

    /**
     * Loads the bundle on the scheduler thread; the listener then learns its version.
     */
    public void loadBundleExecute() {
        executeHandler(new Runnable() {
            @Override
            public void run() {
                loadBundle();
            }
        });
    }

    public void initTinyCommandBiz() {
        executeHandler(new Runnable() {
            @Override
            public void run() {
                loadBundle();
                invoke("initTinyCommandBiz");
            }
        });
    }

    private void loadBundle() {
        synchronized (this) {
            if (mBundleHandler != null) {
                return;
            }
            try {
                File bundle = IoHubBundleUtils.findBundle(mContext, IoHubBundleUtils.IOHUB_BUNDLE_NAME, true, null);
                if (bundle == null) {
                    Log.w(TAG, "iohub bundle not found");
                    return;
                }
                Properties properties = IoHubBundleUtils.readProperties(bundle, IoHubBundleUtils.MAIN_FILE_NAME);
                String mainClass = properties == null ? null : properties.getProperty("mainClass");
                if (TextUtils.isEmpty(mainClass)) {
                    Log.w(TAG, "mainClass invalid!");
                    return;
                }
                String classLoaderPath = bundle.getAbsolutePath();
                ClassLoader classLoader;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    classLoader = new DelegateLastClassLoader(classLoaderPath, IoHubBundleUtils.class.getClassLoader());
                } else {
                    classLoader = new SdkBundleDelegateLastClassLoader(classLoaderPath, IoHubBundleUtils.class.getClassLoader());
                }
                InvocationHandler instance = (InvocationHandler) classLoader.loadClass(mainClass).newInstance();
                Object handler = instance.invoke(mContext, null, new Object[]{"loadHandler", classLoaderPath});
                mBundleHandler = handler instanceof InvocationHandler ? (InvocationHandler) handler : instance;
                Object version = mBundleHandler.invoke(mContext, null, new Object[]{"getVersion", classLoaderPath});
                sLoadedBundleVersion = version == null ? null : String.valueOf(version);
                Log.i(TAG, "loadBundle success, version=" + sLoadedBundleVersion);
            } catch (Throwable e) {
                Log.e(TAG, "loadBundle error", e);
                mBundleHandler = null;
                return;
            }
        }
        reportLoaded();
    }

    /**
     * Tells the listener once, whichever of loading and setting the listener comes last.
     */
    private void reportLoaded() {
        BundleInvokerListener listener;
        synchronized (this) {
            if (mResultReported || mListener == null || mBundleHandler == null) {
                return;
            }
            mResultReported = true;
            listener = mListener;
        }
        listener.onBundleInvokeResult(sLoadedBundleVersion);
    }

    private Object invoke(String command, Object... args) {
        InvocationHandler handler;
        synchronized (this) {
            handler = mBundleHandler;
        }
        if (handler == null) {
            Log.w(TAG, command + ": bundle not loaded");
            return null;
        }
        Object[] bundleArgs = new Object[args.length + 1];
        bundleArgs[0] = command;
        System.arraycopy(args, 0, bundleArgs, 1, args.length);
        try {
            return handler.invoke(mContext, null, bundleArgs);
        } catch (Throwable e) {
            Log.e(TAG, command + " error", e);
            return null;
        }
    }

    private int invokeForCode(String command, Object... args) {
        Object result = invoke(command, args);
        return result instanceof Integer ? (Integer) result : ERROR_BUNDLE_NOT_LOADED;
    }

    public int tinyCommandInit(String clientName, String clientVersion, int[] serverVersionList) {
        return invokeForCode("tinyCommandInit", clientName, clientVersion, serverVersionList);
    }

    public void startHandshake() {
        invoke("startHandshake");
    }

    public void stopHandshake() {
        invoke("stopHandshake");
    }

    public int sendBarcode(String barcode) {
        return invokeForCode("sendBarcode", barcode);
    }

    public int sendCommand(Bundle param, int type, String command) {
        return invokeForCode("sendCommand", param, type, command);
    }

    public int getState(Bundle param, int type) {
        return invokeForCode("getState", param, type);
    }

    public int setStateListener(int type, TinyCommandStateListener listener) {
        return invokeForCode("setStateListener", type, listener);
    }

    public int registerRequestListener(int type, TinyCommandRequestListener listener) {
        return invokeForCode("registerRequestListener", type, listener);
    }

    public int registerResponseCallback(int type, TinyCommandResponseListener listener) {
        return invokeForCode("registerResponseCallback", type, listener);
    }

    public int requestCommand(Bundle param, int type, String request, String channel, long[] targetIds, long timeoutMillis) {
        return invokeForCode("requestCommand", param, type, request, channel, targetIds, timeoutMillis);
    }

    public int respond(Bundle param, int type, long requestId, String response) {
        return invokeForCode("respond", param, type, requestId, response);
    }

    public int retryCommand(Bundle param, int type, String command, String channel, long requestId, long timeout) {
        return invokeForCode("retryCommand", param, type, command, channel, requestId, timeout);
    }

    public Bundle callWithBundle(Bundle input, String key) {
        Object result = invoke("callWithBundle", input, key);
        return result instanceof Bundle ? (Bundle) result : null;
    }
}
