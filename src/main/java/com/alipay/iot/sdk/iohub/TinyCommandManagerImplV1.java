/*
 * Connects to every service that answers KEY_ACTION and fans each sendCommand out to all of them.
 * bind scans the matching services, reads a "category" meta-data string for each one, and binds it
 * through one shared ServiceConnection. onServiceConnected stores the service's interface under
 * that category, and onServiceDisconnected schedules a rebind. Only sendCommand contacts services;
 * the request/response, state and listener methods return 0 and callWithBundle returns null.
 * destroy and unbind drop the client connection and every stored interface.
 */
package com.alipay.iot.sdk.iohub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.alipay.iot.iohub.TinyCommandInterface;

import java.util.HashMap;
import java.util.List;

public class TinyCommandManagerImplV1 implements TinyCommandManager.LocalInterface {
    static final String KEY_ACTION = "com.alipay.iot.tinycommand.action.TINY_COMMAND_SENDER";
    private static final String TAG = TinyCommandManagerImplV1.class.getSimpleName();
    /**
     * Filled by bindInner before binding and read when each connection arrives. Components without
     * a category have no entry, so they look up as null.
     */
    private HashMap<ComponentName, String> mCategoryMap = new HashMap<>();
    /**
     * Keyed by category, so two services with the same category share one slot, as do services
     * without one under the null key; the later connection wins.
     */
    private HashMap<String, TinyCommandInterface> mInterfaceMap = new HashMap<>();
    private Context mContext;
    /**
     * Client connection, notified after the internal maps are updated; null when none was given.
     */
    private ServiceConnection mConnection;
    /**
     * One connection object serves every bound service, and the ComponentName tells them apart.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName cn, IBinder binder) {
            String key = mCategoryMap.get(cn);
            CustomLog.d(TAG, "onServiceConnected: " + cn + "/" + binder + "/" + key);
            TinyCommandInterface ifc = TinyCommandInterface.Stub.asInterface(binder);
            mInterfaceMap.put(key, ifc);
            if (null != mConnection) {
                mConnection.onServiceConnected(cn, binder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName cn) {
            CustomLog.d(TAG, "onServiceDisconnected: " + cn);
            // The rebind runs on a ThreadPoolHelper thread. The stale interface stays in
            // mInterfaceMap until the next connection overwrites its key.
            ThreadPoolHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    bindService(cn);
                }
            });

            if (null != mConnection) {
                mConnection.onServiceDisconnected(cn);
            }
        }
    };

    TinyCommandManagerImplV1(final Context context) {
        CustomLog.i(TAG, "TinyCommandManagerImplV1: ");
        // Stored as the application context so that bindings are not tied to the component that
        // was passed in.
        mContext = context.getApplicationContext();
    }

    @Override
    public void destroy() {
        unbind();
    }

    @Override
    public void bind() {
        bind(null);
    }

    @Override
    public void bind(ServiceConnection serviceConnection) {
        CustomLog.i(TAG, "bind: ");
        mConnection = serviceConnection;
        bindInner();
    }

    @Override
    public void unbind() {
        // A single unbindService call with the shared connection releases every binding at once.
        // Exceptions are swallowed, such as the IllegalArgumentException raised when nothing is
        // bound. mCategoryMap is kept.
        mConnection = null;
        mInterfaceMap.clear();
        try {
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
        }
    }

    private void bindInner() {
        PackageManager pm = mContext.getPackageManager();

        // In single-service mode, services in this app's own package are skipped; otherwise every
        // match is bound.
        boolean bAndroidServiceMode = SystemUtils.isSingleServiceMode(mContext);

        Intent intent = new Intent(KEY_ACTION);
        List<ResolveInfo> info = pm.queryIntentServices(intent, 0);

        // Each service is handled independently, so a lookup failure for one is swallowed and the
        // loop moves on.
        for (ResolveInfo service : info) {
            try {
                String pname = service.serviceInfo.packageName;
                if (!bAndroidServiceMode || !mContext.getPackageName().equals(pname)) {
                    ComponentName name = new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name);
                    ServiceInfo ci = pm.getServiceInfo(name, PackageManager.GET_META_DATA);

                    // A service without meta-data leaves ci.metaData null. It gets no category
                    // and is still bound.
                    String key = null != ci.metaData ? ci.metaData.getString("category") : null;
                    if (null != key) {
                        mCategoryMap.put(name, key);
                    }

                    bindService(name);
                } else {
                    CustomLog.i(TAG, "filter local package: " + mContext.getPackageName() + "bind " + pname + "/" + service.serviceInfo.name + " with single service mode");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int sendCommand(int command, final String content) {
        return sendCommand(null, command, content);
    }

    @Override
    public int sendCommand(final Bundle bundle, int command, final String content) {
        CustomLog.i(TAG, "sendCommand: " + TinyCommandManager.commandType2String(command) + "/" + content);
        int iRet = 0;
        // Results are summed over the connected interfaces. For example, 0 and -2 give -2; with no
        // connected service the result is 0. A service that throws is logged and adds nothing to
        // the sum.
        for (String key : mInterfaceMap.keySet()) {
            CustomLog.i(TAG, "sendCommand: with " + key);
            TinyCommandInterface ifc = mInterfaceMap.get(key);
            if (null != ifc) {
                try {
                    iRet += ifc.sendCommand(command, content);
                } catch (Exception e) {
                    CustomLog.e(TAG, "sendCommand: " + e.getMessage());
                }
            } else {
                CustomLog.e(TAG, "sendCommand: interface is null");
            }
        }

        return iRet;
    }

    /**
     * Used both for the first bind and for rebinding after a disconnect. The category extra is
     * null for a service without one, and a failed bind is only logged.
     */
    private void bindService(ComponentName cn) {
        Intent intent = new Intent();

        intent.setComponent(cn);
        intent.putExtra("category", mCategoryMap.get(cn));
        intent.putExtra("action", "com.alipay.iot.tinycommand.action.TINY_COMMAND_SENDER");
        try {
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            CustomLog.e(TAG, "startService failed", e);
        }
    }

    @Override
    public Bundle callWithBundle(Bundle bundle) {
        return null;
    }

    /**
     * Not supported on this channel: this and the remaining methods return 0 without contacting
     * any service.
     */
    @Override
    public int getState(Bundle bundle) {
        return 0;
    }

    @Override
    public int init(String s, String s2) {
        return 0;
    }

    @Override
    public int registerRequestListener(TinyCommandManager.TinyCommandRequestListener tinyCommandRequestListener) {
        return 0;
    }

    @Override
    public int requestCommandAsync(Bundle bundle, String s, String s2, TinyCommandManager.TinyCommandResponseCallback tinyCommandResponseCallback, long[] longs, long l) {
        return 0;
    }

    @Override
    public int requestCommandSync(Bundle bundle, String s, String s2, int[] ints, String[] strings, long[] longs, long l) {
        return 0;
    }

    @Override
    public int respond(Bundle bundle, long l, String s) {
        return 0;
    }

    @Override
    public int retryCommandAsync(Bundle bundle, String s, String s2, TinyCommandManager.TinyCommandResponseCallback tinyCommandResponseCallback, long l, long l2) {
        return 0;
    }

    @Override
    public int retryCommandSync(Bundle bundle, String s, String s2, int[] ints, String[] strings, long l, long l2) {
        return 0;
    }

    @Override
    public int setStateListener(TinyCommandManager.TinyCommandStateListener tinyCommandStateListener) {
        return 0;
    }

    @Override
    public int unregisterRequestListener() {
        return 0;
    }
}
