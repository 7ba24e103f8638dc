/*
 * Binds to the first service answering the HID proxy action and forwards commands, status queries
 * and reports between it and one HIDManager.Callback. There is no category: callbacks always
 * receive an empty string. bind starts a one-second rebind timer before binding,
 * onServiceConnected stops it, and onServiceDisconnected clears the interface and starts it again,
 * so binding is retried until a service connects or unbind runs. The command methods read
 * mHidInterface and call bind when it is null. A package receiver binds matching services from
 * added packages.
 */
package com.alipay.iot.sdk.iohub;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.alipay.iot.iohub.HIDCallback;
import com.alipay.iot.iohub.HIDInterface;

import java.util.ArrayList;
import java.util.List;

public class HIDManagerImplV2 implements HIDManager.LocalInterface {
    private static final String TAG = HIDManagerImplV2.class.getSimpleName();

    static final String KEY_ACTION = "com.alipay.iot.iohub.HID_PROXY";

    private final Context mContext;
    private HIDManager.Callback mCallback;
    /**
     * Set on connect and cleared on disconnect; while it is null, calls cannot reach the service.
     */
    private HIDInterface mHidInterface;

    /**
     * Each remote interface with the stub registered on it, so unbind can unregister them all.
     */
    private final List<Pair<HIDInterface, HIDCallback.Stub>> mCallbackList = new ArrayList<>();

    HIDManagerImplV2(Context context) {
        CustomLog.i(TAG, "HIDManagerImplV2: ");
        mContext = context;
    }

    public void bind(HIDManager.Callback callback) {
        mCallback = callback;

        // With a null callback nothing happens: no timer, no binding and no receiver registration.
        if (mCallback == null) {
            return;
        }

        // 启动定时重新绑定，连接成功后停止
        startReBindService();

        PackageManager pm = mContext.getPackageManager();
        Intent queryIntent = new Intent(KEY_ACTION);

        // Only the first resolved service is bound; unlike bindInner, this loop does not skip this
        // app's own package in single service mode.
        List<ResolveInfo> intents = pm.queryIntentServices(queryIntent, 0);
        for (ResolveInfo resolveInfo : intents) {
            try {
                String packageName = resolveInfo.serviceInfo.packageName;
                String className = resolveInfo.serviceInfo.name;

                ComponentName cn = new ComponentName(packageName, className);

                CustomLog.i(TAG, "bind " + packageName + "/" + className);
                bindService(cn);

                break;
            } catch (Exception e) {
                CustomLog.e(TAG, "bind", e);
            }
        }

        {
            // Registered on every bind with a non-null callback, including the binds started from
            // execute and the status methods.
            IntentFilter mPackageChangeFilter = new IntentFilter();
            mPackageChangeFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            mPackageChangeFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            mPackageChangeFilter.addDataScheme("package");
            mContext.registerReceiver(mPackageChangeReceiver, mPackageChangeFilter);
        }
    }

    public void unbind() {
        // The timer is stopped first so no tick binds again during teardown.
        stopReBindService();
        for (Pair<HIDInterface, HIDCallback.Stub> pair : mCallbackList) {
            try {
                pair.first.unregister(pair.second);
            } catch (Exception e) {
                CustomLog.w(TAG, "unregister failed");
            }
        }
        mCallbackList.clear();

        try {
            // Errors here, e.g. when nothing was bound or registered, are logged and teardown
            // continues.
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
            CustomLog.e(TAG, "unbind: " + e.getMessage());
        }
        try {
            mContext.unregisterReceiver(mPackageChangeReceiver);
        } catch (Exception e) {
            CustomLog.e(TAG, "unbind: " + e.getMessage());
        }

        if (mCallback != null) {
            // The empty category matches what onBind and report receive.
            mCallback.onUnbind("");
            mCallback = null;
        }
    }

    public int execute(Bundle cmd) {
        CustomLog.i(TAG, "execute /" + cmd);

        // The interface is read once, before bind; binding completes asynchronously, so this call
        // still returns -99 and only later calls see a connected service. After unbind, mCallback
        // is null and bind returns at once.
        HIDInterface hi = mHidInterface;
        try {
            if (hi == null) {
                CustomLog.e(TAG, "execute inter is null!");
                bind(mCallback);
            }

            if (hi == null) {
                return -99;
            } else {
                return hi.execute(cmd);
            }
        } catch (RemoteException remoteException) {
            CustomLog.e(TAG, "execute error", remoteException);
            return -1;
        } catch (Exception e) {
            CustomLog.e(TAG, "execute error", e);
            return -2;
        }
    }


    /**
     * Returns -1 with no connection or on a remote failure, after asking bind to reconnect when
     * the interface is missing.
     */
    public int getStatus() {
        CustomLog.d(TAG, "getStatus ");

        HIDInterface hi = mHidInterface;

        try {
            if (hi == null) {
                CustomLog.e(TAG, "getStatus inter is null!");
                bind(mCallback);
            }

            int status = -1;
            if (hi != null) {
                status = hi.getStatus();
            }
            return status;
        } catch (RemoteException remoteException) {
            CustomLog.e(TAG, "getStatus error", remoteException);
            return -1;
        }
    }

    /**
     * Follows the same rules as getStatus, for the keyboard status.
     */
    public int getKeyboardStatus() {
        CustomLog.d(TAG, "getKeyboardStatus ");

        HIDInterface hi = mHidInterface;

        try {
            if (hi == null) {
                CustomLog.e(TAG, "getKeyboardStatus inter is null!");
                bind(mCallback);
            }

            int status = -1;
            if (hi != null) {
                status = hi.getKeyboardStatus();
            }
            return status;
        } catch (RemoteException remoteException) {
            CustomLog.e(TAG, "getKeyboardStatus error", remoteException);
            return -1;
        }
    }

    /**
     * Unlike the other calls, a missing connection does not trigger bind; the call is just
     * skipped.
     */
    public void setHidTest(boolean test) {
        CustomLog.d(TAG, "setHidTest: " + test);

        HIDInterface hi = mHidInterface;
        if (hi != null) {
            try {
                hi.setHidTest(test);
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            }
        }
    }

    /**
     * All binds share mServiceConnection, so mHidInterface holds whichever service connected last.
     */
    private void bindService(ComponentName componentName) {
        CustomLog.d(TAG, "bindService: ");

        final Intent intent = new Intent();
        intent.setComponent(componentName);
        try {
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception exception) {
            CustomLog.e(TAG, "startService failed", exception);
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(final ComponentName componentName, IBinder iBinder) {
            CustomLog.d(TAG, "onServiceConnected");

            HIDInterface hi = HIDInterface.Stub.asInterface(iBinder);
            mHidInterface = hi;

            try {
                HIDCallback.Stub callback = new HIDCallback.Stub() {

                    @Override
                    public void report(Bundle bundle) throws RemoteException {
                        // Reports are forwarded with an empty category and dropped once unbind has
                        // cleared the callback.
                        if (mCallback != null) {
                            mCallback.report("", bundle);
                        }
                    }
                };
                hi.register(callback);

                mCallbackList.add(Pair.create(hi, callback));

                if (mCallback != null) {
                    mCallback.onBind("");
                }
            } catch (Exception exception) {
                // The timer is stopped below even when registering failed, since the binder itself
                // is connected.
                CustomLog.e(TAG, "registerListener failed " + componentName.toShortString(), exception);
            }
            // 已连接，停止定时重新绑定
            stopReBindService();
        }

        public void onServiceDisconnected(final ComponentName componentName) {
            CustomLog.d(TAG, "onServiceDisconnected");
            // Clearing the interface makes the next command or status call invoke bind; the same
            // component is also rebound through ThreadPoolHelper, and the timer restarts.
            mHidInterface = null;
            ThreadPoolHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    bindService(componentName);
                }
            });
            // 启动定时重新绑定
            startReBindService();
        }
    };

    private final BroadcastReceiver mPackageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                String packageName = intent.getData().getEncodedSchemeSpecificPart();

                CustomLog.d(TAG, "onReceive: " + action + " --> " + packageName);

                // Every service of the added package that answers the action is bound; other
                // package actions are only logged.
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    Intent queryIntent = new Intent(KEY_ACTION);
                    queryIntent.setPackage(packageName);

                    PackageManager pm = mContext.getPackageManager();
                    List<ResolveInfo> serviceList = pm.queryIntentServices(queryIntent, 0);
                    for (ResolveInfo resolveInfo : serviceList) {
                        try {
                            ComponentName cn = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
                            bindService(cn);
                        } catch (Exception exception) {
                            // ignored
                        }
                    }
                }
                CustomLog.d(TAG, "receive package changing: " + packageName + ", " + action);
            } catch (Exception e) {
                CustomLog.e(TAG, "receive package changing error", e);
            }
        }
    };

    /**
     * 每秒尝试重新绑定服务，直到连接成功
     */
    private void startReBindService() {
        // Cancelling any pending run before posting keeps at most one tick queued, so repeated
        // calls restart the one-second delay instead of stacking timers.
        synchronized (mRebindLock) {
            mStartRebinding = true;
            WorkThread.getHandler().removeCallbacks(mReBindRunnable);
            WorkThread.getHandler().postDelayed(mReBindRunnable, 1000);
        }
    }

    private void stopReBindService() {
        synchronized (mRebindLock) {
            // Clearing the flag also stops a tick that has already left the queue, because run
            // checks it before binding.
            mStartRebinding = false;
            WorkThread.getHandler().removeCallbacks(mReBindRunnable);
        }
    }

    /**
     * Guards the flag updates and handler posting in start and stop; run reads the flag without
     * it.
     */
    private final Object mRebindLock = new Object();
    private boolean mStartRebinding = false;
    /**
     * Each tick calls bindInner and schedules the next one a second later, until stopReBindService
     * clears the flag.
     */
    private final Runnable mReBindRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStartRebinding) {
                return;
            }
            bindInner();
            WorkThread.getHandler().postDelayed(mReBindRunnable, 1000);
        }
    };

    /**
     * Like the loop in bind, only the first resolved service is bound, but services in this app's
     * own package are skipped in single service mode; the receiver and the timer are left alone.
     */
    public void bindInner() {
        CustomLog.d(TAG, "bindInner: ");
        PackageManager pm = mContext.getPackageManager();
        Intent queryIntent = new Intent(KEY_ACTION);
        boolean isSingleService = SystemUtils.isSingleServiceMode(mContext);
        List<ResolveInfo> intents = pm.queryIntentServices(queryIntent, 0);
        for (ResolveInfo resolveInfo : intents) {
            try {
                String packageName = resolveInfo.serviceInfo.packageName;
                if (isSingleService && mContext.getPackageName().equals(packageName)) {
                    CustomLog.i(TAG, "filter local package: " + mContext.getPackageName() + "bind " + packageName + "/" + resolveInfo.serviceInfo.name + " with single service mode");
                    continue;
                }
                String className = resolveInfo.serviceInfo.name;

                ComponentName cn = new ComponentName(packageName, className);

                CustomLog.i(TAG, "bind " + packageName + "/" + className);
                bindService(cn);

                break;
            } catch (Exception e) {
                CustomLog.e(TAG, "bind", e);
            }
        }
    }

}
