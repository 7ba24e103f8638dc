/*
 * Gives one process-wide entry point for sending tiny commands and request/response messages to
 * another app's service, forwarding every call to a LocalInterface implementation picked at
 * runtime. init probes a set of service actions, installs ImplV3, V4, V2, V1 or the inert V0 in
 * that order of preference, and replays the stored ServiceConnection and listeners onto it. A
 * package broadcast receiver registered in the constructor reruns init on the WorkThread handler
 * when relevant packages change, so mImpl can be swapped between calls. The stored connection and
 * listener fields exist so that client state survives such a swap.
 */
package com.alipay.iot.sdk.iohub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class TinyCommandManager {
    public static final String ACTION_TINY_COMMAND_RECEIVER = "com.alipay.iot.tinycommand.action.RECEIVER";

    public static final String EXTRA_TINY_COMMAND_CONTENT = "com.alipay.iot.tinycommand.extras.CONTENT";
    public static final String EXTRA_TINY_COMMAND_TARGET = "com.alipay.iot.tinycommand.extras.TARGET";
    public static final String EXTRA_TINY_COMMAND_CHANNEL = "com.alipay.iot.tinycommand.extras.CHANNEL";

    //key/value in Bundle
    public final static String BUNDLE_KEY = "key";
    public final static String BUNDLE_CODE = "code";

    /**
     * Command codes passed as what to sendCommand; commandType2String maps each one to its log
     * name.
     */
    public static final int COMMAND_HAND_SHAKE = 0;
    public static final int COMMAND_SEND_BARCODE = 1;
    public static final int COMMAND_PAY = 2;
    public static final int COMMAND_FACE_SCAN = 3;
    public static final int COMMAND_SETTINGS = 4;
    public static final int COMMAND_CANCEL = 5;
    public static final int COMMAND_HEARTBEAT = 10;
    public static final int COMMAND_NOTIFY = 11;

    public static final int COMMAND_TINY_APP = 100;

    public static final int COMMAND_REQUEST = 200;
    public static final int COMMAND_RESPONSE = 201;


    private static final String TAG = TinyCommandManager.class.getSimpleName();
    /**
     * volatile so that the unsynchronized first check in getInstance never sees a partly
     * constructed manager.
     */
    private static volatile TinyCommandManager sInstance = null;
    private final Context mContext;
    private final Handler mHandler;
    /**
     * Current delegate. Only init assigns it, and every branch there creates an implementation
     * when it is still null, so it is non-null once the constructor returns.
     */
    private LocalInterface mImpl;
    /**
     * Kept here rather than only in mImpl so that init can rebind a replacement implementation;
     * the two listener fields below are replayed the same way.
     */
    private ServiceConnection mServiceConnection = null;
    private TinyCommandStateListener mStateListener = null;
    private TinyCommandRequestListener mRequestListener = null;


    /**
     * The context is stored as given and reused by every later reinit; a null context fails before
     * the receiver is registered.
     */
    private TinyCommandManager(final Context context) {
        if (null == context) {
            throw new NullPointerException("Can't initialize TinyCommandManager with a null context");
        }

        mContext = context;
        mHandler = WorkThread.getHandler();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry the package name as the data URI's scheme-specific part, so the
        // filter needs the "package" scheme to receive them at all.
        filter.addDataScheme("package");

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    String pname = intent.getData().getSchemeSpecificPart();

                    CustomLog.d(TAG, "onReceive: " + action + "/" + pname);
                    CustomLog.d(TAG, "[uniservice mode] no need to reinit: ");


                    // Reinit when either iohub package changes, or when the service package
                    // changes while no iohub package is installed. Removing pending callbacks
                    // first collapses a burst of broadcasts, such as REMOVED then ADDED during an
                    // update, into a single init 1000 ms after the last one.
                    if ("com.alipay.iot.iohub".equals(pname) ||
                            "com.alipay.iot.iohub4pos".equals(pname) ||
                            ("com.alipay.iot.service".equals(pname) && !SystemUtils.isIohubInstalled(mContext))) {
                        CustomLog.d(TAG, "going to reinit: ");
                        mHandler.removeCallbacks(mReInitRunnable);
                        mHandler.postDelayed(mReInitRunnable, 1000);
                    }
                } catch (Exception e) {
                    // Covers a broadcast without data, where getData() is null, as well as any
                    // failure inside the checks.
                    CustomLog.e(TAG, "receive package changing error", e);
                }
            }
        }, filter);

        // The first init runs on the caller's thread; later ones run on the WorkThread handler,
        // and both write mImpl.
        init(context);
    }

    /**
     * Double-checked locking. The context argument is used only by the call that creates the
     * instance; later calls ignore it.
     */
    public static TinyCommandManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TinyCommandManager.class) {
                if (null == sInstance) {
                    sInstance = new TinyCommandManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * The connection is stored before delegating so that a later reinit binds the replacement
     * implementation with it too.
     */
    public void bind(ServiceConnection serviceConnection) {
        CustomLog.i(TAG, "bind: ");
        mServiceConnection = serviceConnection;
        mImpl.bind(mServiceConnection);
    }

    /**
     * Cleared before unbinding so that a reinit afterwards does not bind again.
     */
    public void unbind() {
        mServiceConnection = null;
        mImpl.unbind();
    }

    public int sendCommand(Bundle bundle, final int what, final String command) {
        Log.i(TAG, "sendCommand: " + commandType2String(what) + "/" + command);
        return mImpl.sendCommand(bundle, what, command);
    }

    public int sendCommand(int what, String command) {
        Log.i(TAG, "sendCommand: " + commandType2String(what) + "/" + command);
        return mImpl.sendCommand(what, command);
    }

    public int init(String appId, String issuerId) {
        return mImpl.init(appId, issuerId);
    }

    public int getState(Bundle bundle) {
        return mImpl.getState(bundle);
    }

    /**
     * Same as getState(Bundle) with no Bundle.
     */
    public int getState() {
        return mImpl.getState(null);
    }

    /**
     * Stored so that init can set it again on a replacement implementation.
     */
    public int setStateListener(final TinyCommandStateListener listener) {
        mStateListener = listener;
        return mImpl.setStateListener(listener);
    }

    /**
     * Stored for replay by init, like the state listener.
     */
    public int registerRequestListener(final TinyCommandRequestListener listener) {
        mRequestListener = listener;
        return mImpl.registerRequestListener(listener);
    }

    /**
     * Clearing the field stops init from registering the listener on a later replacement.
     */
    public int unregisterRequestListener() {
        mRequestListener = null;
        return mImpl.unregisterRequestListener();
    }

    /**
     * code, response and token are caller-owned arrays that an implementation may fill at index 0;
     * ImplV0 writes code[0] without checks, so code needs at least one element. The overloads
     * without a Bundle pass null.
     */
    public int requestCommandSync(String target, String command, int[] code, String[] response,
                                  long token[], long timeout) {
        return mImpl.requestCommandSync(null, target, command, code, response, token, timeout);
    }

    public int requestCommandAsync(String target, String command, TinyCommandResponseCallback callback,
                                   long token[], long timeout) {
        return mImpl.requestCommandAsync(null, target, command, callback, token, timeout);
    }

    /**
     * Retry variants take a retry interval in place of the token array.
     */
    public int retryCommandSync(String target, String command, int[] code, String[] response,
                                long timeout, long interval) {
        return mImpl.retryCommandSync(null, target, command, code, response, timeout, interval);
    }

    public int retryCommandAsync(String target, String command, TinyCommandResponseCallback callback,
                                 long timeout, long interval) {
        return mImpl.retryCommandAsync(null, target, command, callback, timeout, interval);
    }

    /**
     * Answers a request received through TinyCommandRequestListener, using the token that listener
     * was given.
     */
    public int respond(long token, String msg) {
        return mImpl.respond(null, token, msg);
    }


    public int requestCommandSync(Bundle bundle, String target, String command, int[] code, String[] response,
                                  long token[], long timeout) {
        return mImpl.requestCommandSync(bundle, target, command, code, response, token, timeout);
    }

    public int requestCommandAsync(Bundle bundle, String target, String command,
                                   TinyCommandResponseCallback callback, long token[], long timeout) {
        return mImpl.requestCommandAsync(bundle, target, command, callback, token, timeout);
    }

    public int retryCommandSync(Bundle bundle, String target, String command, int[] code,
                                String[] response, long timeout, long interval) {
        return mImpl.retryCommandSync(bundle, target, command, code, response, timeout, interval);
    }

    public int retryCommandAsync(Bundle bundle, String target, String command,
                                 TinyCommandResponseCallback callback, long timeout, long interval) {
        return mImpl.retryCommandAsync(bundle, target, command, callback, timeout, interval);
    }

    public int respond(Bundle bundle, long token, final String msg) {
        return mImpl.respond(bundle, token, msg);
    }

    /**
     * Free-form call; ImplV0 and ImplV1 both return null.
     */
    public Bundle callWithBundle(final Bundle data) {
        return mImpl.callWithBundle(data);
    }

    /**
     * Log-only mapping. For example, 10 gives "Command_HeartBeat", while an unlisted value such as
     * 7 gives "Command_Unknown(7)".
     */
    public static String commandType2String(int command) {
        String str;
        switch (command) {
            case COMMAND_HAND_SHAKE:
                str = "Command_HandShake";
                break;
            case COMMAND_SEND_BARCODE:
                str = "Command_SendBarCode";
                break;
            case COMMAND_PAY:
                str = "Command_Pay";
                break;
            case COMMAND_FACE_SCAN:
                str = "Command_FaceScan";
                break;
            case COMMAND_SETTINGS:
                str = "Command_Settings";
                break;
            case COMMAND_CANCEL:
                str = "Command_Cancel";
                break;
            case COMMAND_HEARTBEAT:
                str = "Command_HeartBeat";
                break;
            case COMMAND_NOTIFY:
                str = "Command_Notify";
                break;
            case COMMAND_TINY_APP:
                str = "Command_TinyApp";
                break;
            case COMMAND_REQUEST:
                str = "Command_Request";
                break;
            case COMMAND_RESPONSE:
                str = "Command_Response";
                break;
            default:
                str = "Command_Unknown(" + command + ")";
                break;
        }

        return str;
    }

    /**
     * Picks the implementation from which service actions currently resolve, keeps the existing
     * one if it already has that class, and then reapplies the stored client state.
     */
    private void init(Context context) {
        CustomLog.i(TAG, "init: ");
        PackageManager packageManager = context.getPackageManager();

        ResolveInfo impl4 = packageManager.resolveService(new Intent("com.alipay.iot.tinycommand.action.TINY_COMMAND_PROXY_INTERNAL"), 0);
        packageManager.resolveService(new Intent("com.alipay.iot.tinycommand.action.SDK_TINY_COMMAND_SENDER_INNER"), 0);
        ResolveInfo impl3a = packageManager.resolveService(new Intent("com.alipay.iot.tinycommand.action.TINY_COMMAND_PROXY"), 0);
        ResolveInfo impl3b = packageManager.resolveService(new Intent("com.alipay.iot.tinycommand.action.TINY_COMMAND_SENDER_INNER"), 0);
        // This resolves the same action as impl3a, so the V2 branch is reached only when the proxy
        // resolves but the sender-inner action does not.
        ResolveInfo impl2b = packageManager.resolveService(new Intent("com.alipay.iot.tinycommand.action.TINY_COMMAND_PROXY"), 0);
        ResolveInfo impl1 = packageManager.resolveService(new Intent(TinyCommandManagerImplV1.KEY_ACTION), 0);

        // previous implementation, destroyed below if it gets replaced
        LocalInterface impl = mImpl;
        // createNew ends up true only when mImpl is null or of a different class than the chosen
        // branch; a same-class implementation is kept so that its live bindings are not torn down.
        boolean createNew = mImpl == null;
        if (impl3a != null && impl3b != null) { //channel implV3
            CustomLog.i(TAG, "init: Impl3\uff0cSingleMode By IoTService");
            createNew = mImpl == null || !(mImpl instanceof TinyCommandManagerImplV3);
            if (createNew) {
                mImpl = new TinyCommandManagerImplV3(context);
            }
        } else if (null != impl4) {
            CustomLog.i(TAG, "init: Impl4, InnerMode By IoTUniSDK");
            createNew = mImpl == null || !(mImpl instanceof TinyCommandManagerImplV4);

            if (createNew) {
                mImpl = new TinyCommandManagerImplV4(context);
            }
        } else if (null != impl2b) { //channel implV2
            CustomLog.i(TAG, "init: Impl2");
            createNew = mImpl == null || !(mImpl instanceof TinyCommandManagerImplV2);

            if (createNew) {
                mImpl = new TinyCommandManagerImplV2(context);
            }
        } else if (null != impl1) { //implV1
            CustomLog.d(TAG, "init: Impl1");
            createNew = mImpl == null || !(mImpl instanceof TinyCommandManagerImplV1);


            if (createNew) {
                mImpl = new TinyCommandManagerImplV1(context);
            }
        } else {
            CustomLog.d(TAG, "init: Impl0");
            createNew = mImpl == null || !(mImpl instanceof TinyCommandManagerImplV0);

            if (createNew) {
                mImpl = new TinyCommandManagerImplV0();
            }
        }

        // The old implementation is destroyed only after its replacement is assigned, and only if
        // it was replaced. For example, a switch from V1 to V3 calls V1.destroy, which unbinds all
        // of its services.
        if (createNew && impl != null) {
            impl.destroy();
        }

        // Replay runs on every init, including when the current implementation is kept, so a kept
        // implementation receives bind and the listeners again.
        if (null != mServiceConnection) {
            mImpl.bind(mServiceConnection);
        }

        if (null != mStateListener) {
            mImpl.setStateListener(mStateListener);
        }

        if (null != mRequestListener) {
            mImpl.registerRequestListener(mRequestListener);
        }
    }

    /**
     * Field initializers run before the constructor body, so this is set before the receiver is
     * registered and before init can post it.
     */
    private final Runnable mReInitRunnable = new Runnable() {
        @Override
        public void run() {
            CustomLog.d(TAG, "reinit: ");
            init(mContext);
        }
    };

    /**
     * Contract that each ImplVn fulfils; the manager's public methods forward to it one to one and
     * pass a null Bundle for the short overloads.
     */
    interface LocalInterface {
        void destroy();

        void bind();

        void bind(ServiceConnection serviceConnection);

        void unbind();

        int sendCommand(int command, String content);

        int sendCommand(final Bundle bundle, int command, String content);

        int init(String appId, String appKey);

        int getState(Bundle bundle);

        int setStateListener(TinyCommandStateListener listener);

        int registerRequestListener(TinyCommandRequestListener listener);

        int unregisterRequestListener();

        int requestCommandSync(Bundle bundle, String target, String command, int[] code, String[] response,
                               long token[], long timeout);

        int requestCommandAsync(Bundle bundle, String target, String command,
                                TinyCommandResponseCallback callback, long token[], long timeout);

        int retryCommandSync(Bundle bundle, String target, String command, int[] code, String[] response,
                             long timeout, long interval);

        int retryCommandAsync(Bundle bundle, String target, String command,
                              TinyCommandResponseCallback callback, long timeout, long interval);

        int respond(Bundle bundle, long token, String msg);

        Bundle callWithBundle(final Bundle extra);
    }

    /**
     * Bundle-based callback contract; the return value follows the convention documented below.
     */
    public interface TinyCallbackListener {
        /**
         * onCallback
         *
         * @param bundle response bundle
         * @return 0: success; negative number: fail
         */
        int onCallback(final Bundle bundle);
    }

    public interface TinyCommandStateListener {
        /**
         * onStateChange
         *
         * @return 0: success; negative number: fail
         */
        int onStateChange(final Bundle bundle, int state);
    }

    public interface TinyCommandRequestListener {
        /**
         * onReceiveRequest
         *
         * @return 0: success; negative number: fail
         */
        int onReceiveRequest(final Bundle bundle, long token, final String msg);
    }

    /**
     * Receives the outcome of an asynchronous request. ImplV0 calls it synchronously with a null
     * Bundle and code -99.
     */
    public interface TinyCommandResponseCallback {
        int onReceiveResponse(final Bundle bundle, long token, int code, final String msg);
    }
}
