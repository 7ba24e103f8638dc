/*
 * Finds services that answer the HID action and binds the first one whose meta-data category
 * equals the current hid mode. It then forwards commands, status queries and reports between that
 * service and one HIDManager.Callback. bind fills mCategoryMap before binding, and the shared
 * mServiceConnection fills mInterfaceMap and mCallbackList once the service connects, so commands
 * only reach a service after that callback has run. Calls without a category use the first
 * category in mCategoryMap. A settings observer rebinds when the mode changes, and a package
 * receiver binds services from added packages and drops those of removed ones.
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
import android.content.pm.ServiceInfo;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.iot.iohub.HIDCallback;
import com.alipay.iot.iohub.HIDInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HIDManagerImplV1 implements HIDManager.LocalInterface {
    private static final String TAG = HIDManagerImplV1.class.getSimpleName();

    /**
     * Used both to discover candidate services and as the "action" extra sent to the bound
     * service.
     */
    static final String KEY_ACTION = "com.alipay.iot.iohub.HID";

    private final Context mContext;
    /**
     * Receives onBind, onUnbind and report; set by bind and cleared by unbind, and reports
     * arriving while it is null are dropped.
     */
    private HIDManager.Callback mCallback;
    /**
     * Only services whose "category" meta-data equals this exactly are bound; while it is null no
     * service with a non-empty category can match.
     */
    private String hidMode;

    /**
     * Each remote interface paired with the stub registered on it, kept so unbind can unregister
     * every stub.
     */
    private List<Pair<HIDInterface, HIDCallback.Stub>> mCallbackList = new ArrayList<>();
    /**
     * Component to category for the services chosen for binding; insertion order matters because
     * the category-less methods use the first value.
     */
    private Map<ComponentName, String> mCategoryMap = new LinkedHashMap<>();
    /**
     * Category to connected remote interface; an entry exists only after onServiceConnected has
     * run for that category.
     */
    private Map<String, HIDInterface> mInterfaceMap = new HashMap<>();

    /**
     * hid 模式改变时候需要用到
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // An unchanged value is ignored, so unrelated settings changes do not cause a rebind.
            String mode = IoTSettings.getInstance(mContext).query("hid_mode");
            if (!TextUtils.equals(mode, hidMode)) {
                CustomLog.i(TAG, "Hid mode changed from " + hidMode + " to " + mode);
                // The callback is saved first because unbind sets mCallback to null, and hidMode
                // is updated before bind so the new mode drives the match; unbind also unregisters
                // this observer and bind registers it again.
                HIDManager.Callback callback = mCallback;
                hidMode = mode;
                unbind();
                bind(callback);
            }

        }
    };

    HIDManagerImplV1(Context context) {
        CustomLog.i(TAG, "HIDManagerImplV1: ");

        mContext = context;
        // The mode is read once here; later changes arrive through mContentObserver once bind has
        // registered it.
        hidMode = IoTSettings.getInstance(context).getHidMode();
    }

    /**
     * Returns a new list of categories in binding order; changing it does not affect the manager.
     */
    public List<String> getCategoryList() {
        List<String> list = new ArrayList<>();
        for (String value : mCategoryMap.values()) {
            list.add(value);
        }
        return list;
    }

    public void bind(HIDManager.Callback callback) {
        mCallback = callback;

        // Registered before the null check, so even bind(null) lets a later mode change trigger a
        // rebind; with a null callback nothing is bound and the package receiver is not
        // registered.
        IoTSettings.getInstance(mContext).register(mContentObserver);

        if (mCallback == null) {
            return;
        }

        PackageManager pm = mContext.getPackageManager();
        Intent queryIntent = new Intent(KEY_ACTION);

        boolean isSingleService = SystemUtils.isSingleServiceMode(mContext);
        // Only the first service that passes both filters is bound, because of the break after
        // bindService; a failure for one candidate is logged and the loop tries the next.
        List<ResolveInfo> intents = pm.queryIntentServices(queryIntent, 0);
        for (ResolveInfo resolveInfo : intents) {
            try {
                String packageName = resolveInfo.serviceInfo.packageName;
                // In single service mode, services inside this app's own package are skipped.
                if (isSingleService && mContext.getPackageName().equals(packageName)) {
                    CustomLog.i(TAG, "filter local package: " + mContext.getPackageName() + "bind " + packageName + "/" + resolveInfo.serviceInfo.name + " with single service mode");
                    continue;
                }

                String className = resolveInfo.serviceInfo.name;

                ComponentName cn = new ComponentName(packageName, className);

                ServiceInfo serviceInfo = pm.getServiceInfo(cn, PackageManager.GET_META_DATA);
                Bundle bundleInService = serviceInfo.metaData;
                // A service without meta-data makes this lookup throw; the catch below logs it and
                // the next candidate is tried.
                String category = bundleInService.getString("category");

                CustomLog.i(TAG, "hidMode: " + hidMode + ", category: " + category);
                if (TextUtils.isEmpty(category) || !TextUtils.equals(hidMode, category)) {
                    continue;
                }

                // The category must be stored before bindService, which reads it back for the
                // intent extra, and before the connection callback, which looks it up by
                // component.
                mCategoryMap.put(cn, category);

                CustomLog.i(TAG, "bind " + packageName + "/" + className + " with category " + category);
                bindService(cn);

                break;
            } catch (Exception e) {
                CustomLog.e(TAG, "bind", e);
            }
        }

        {
            // Registered on every bind with a non-null callback; unbind removes it again.
            IntentFilter mPackageChangeFilter = new IntentFilter();
            mPackageChangeFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            mPackageChangeFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            mPackageChangeFilter.addDataScheme("package");
            mContext.registerReceiver(mPackageChangeReceiver, mPackageChangeFilter);
        }
    }

    public void unbind() {
        // A dead remote throws on unregister, which is logged and does not stop the rest of the
        // teardown.
        for (Pair<HIDInterface, HIDCallback.Stub> pair : mCallbackList) {
            try {
                Pair<HIDInterface, HIDCallback.Stub> pairTmp = pair;
                pairTmp.first.unregister(pairTmp.second);
            } catch (Exception e) {
                CustomLog.w(TAG, "unregister failed");
            }
        }
        mCallbackList.clear();
        mInterfaceMap.clear();

        try {
            // Android throws IllegalArgumentException when the connection or receiver was never
            // registered, e.g. unbind before bind; both are swallowed so unbind always runs to the
            // end.
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
            // ignored
        }
        try {
            mContext.unregisterReceiver(mPackageChangeReceiver);
        } catch (Exception e) {
            // ignored
        }

        // onUnbind is sent once per category before the map is cleared; with no categories the
        // callback is simply dropped.
        if (mCallback != null) {
            for (String category : mCategoryMap.values()) {
                mCallback.onUnbind(category);
            }
            mCallback = null;
        }
        mCategoryMap.clear();

        IoTSettings.getInstance(mContext).unregister(mContentObserver);
    }

    /**
     * Returns the remote's own code, -98 when no interface is connected for the category, -1 on a
     * remote failure and -2 on any other exception.
     */
    public int execute(String category, Bundle cmd) {
        CustomLog.i(TAG, "execute " + category + "/" + cmd);

        HIDInterface hi = mInterfaceMap.get(category);
        if (hi == null) {
            return -98;
        } else {
            try {
                return hi.execute(cmd);
            } catch (RemoteException remoteException) {
                CustomLog.e(TAG, "execute error", remoteException);
                return -1;
            } catch (Exception e) {
                CustomLog.e(TAG, "execute error", e);
                return -2;
            }
        }
    }

    /**
     * Returns -1 when no category has been chosen, distinct from -98 for a chosen but not yet
     * connected service.
     */
    public int execute(Bundle cmd) {
        if (mCategoryMap.size() == 0) {
            return -1;
        }

        return execute(mCategoryMap.values().iterator().next(), cmd);
    }

    /**
     * Returns -1 when no category is chosen, when its service is not connected, or when the remote
     * call fails; only RemoteException is caught.
     */
    public int getStatus() {
        CustomLog.d(TAG, "getStatus " + hidMode);

        if (mCategoryMap.size() == 0) {
            return -1;
        }

        String category = mCategoryMap.values().iterator().next();
        HIDInterface hi = mInterfaceMap.get(category);
        int status = -1;
        if (hi != null) {
            try {
                status = hi.getStatus();
            } catch (RemoteException remoteException) {
                CustomLog.e(TAG, "getStatus error", remoteException);
                status = -1;
            }
        }
        return status;
    }

    /**
     * Follows the same fallback rules as getStatus, for the keyboard status.
     */
    public int getKeyboardStatus() {
        CustomLog.d(TAG, "getKeyboardStatus " + hidMode);

        if (mCategoryMap.size() == 0) {
            return -1;
        }

        String category = mCategoryMap.values().iterator().next();
        HIDInterface hi = mInterfaceMap.get(category);
        int status = -1;
        if (hi != null) {
            try {
                status = hi.getKeyboardStatus();
            } catch (RemoteException remoteException) {
                CustomLog.e(TAG, "getKeyboardStatus error", remoteException);
                status = -1;
            }
        }
        return status;
    }

    /**
     * Does nothing when no category is chosen or its service is not connected; a remote failure is
     * only printed.
     */
    public void setHidTest(boolean test) {
        CustomLog.d(TAG, "setHidTest " + hidMode + " : " + test);

        if (mCategoryMap.size() == 0) {
            return;
        }

        String category = mCategoryMap.values().iterator().next();
        HIDInterface hi = mInterfaceMap.get(category);
        if (hi != null) {
            try {
                hi.setHidTest(test);
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            }
        }
    }

    /**
     * Every component shares mServiceConnection, which tells them apart by component name.
     */
    private void bindService(ComponentName componentName) {
        final Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtra("category", mCategoryMap.get(componentName));
        intent.putExtra("action", KEY_ACTION);
        try {
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception exception) {
            CustomLog.e(TAG, "startService failed", exception);
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(final ComponentName componentName, IBinder iBinder) {
            // Stores the interface under the component's category, then registers a stub that tags
            // each report with that category; the pair is recorded and onBind sent only when
            // register succeeds.
            final String category = mCategoryMap.get(componentName);
            HIDInterface hi = HIDInterface.Stub.asInterface(iBinder);
            mInterfaceMap.put(category, hi);

            try {
                HIDCallback.Stub callback = new HIDCallback.Stub() {

                    @Override
                    public void report(Bundle bundle) throws RemoteException {
                        // mCallback is read on each report, so reports arriving after unbind are
                        // dropped.
                        if (mCallback != null) {
                            mCallback.report(category, bundle);
                        }
                    }
                };
                hi.register(callback);

                mCallbackList.add(Pair.create(hi, callback));

                if (mCallback != null) {
                    mCallback.onBind(category);
                }
            } catch (Exception exception) {
                CustomLog.e(TAG, "registerListener failed " + componentName.toShortString(), exception);
            }
        }

        public void onServiceDisconnected(final ComponentName componentName) {
            // Binds the same component again through ThreadPoolHelper; the category extra is read
            // from mCategoryMap at that moment.
            ThreadPoolHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    bindService(componentName);
                }
            });
        }
    };

    private BroadcastReceiver mPackageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Package broadcasts carry the package name as the data URI's scheme-specific
                // part; a missing URI throws and is logged by the outer catch.
                String packageName = intent.getData().getEncodedSchemeSpecificPart();

                CustomLog.d(TAG, "onReceive: " + action + " --> " + packageName);

                // Broadcasts for this package are ignored entirely.
                if ("com.alipay.iot.service".equals(packageName)) {
                    CustomLog.e(TAG, "[InnerMode] Except to connect single iot service");
                    return;
                }

                // Unlike bind, every matching service of the added package is bound, not only the
                // first, and the single service filter is not applied.
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    Intent queryIntent = new Intent(KEY_ACTION);
                    queryIntent.setPackage(packageName);

                    PackageManager pm = mContext.getPackageManager();
                    List<ResolveInfo> serviceList = pm.queryIntentServices(queryIntent, 0);
                    for (ResolveInfo resolveInfo : serviceList) {
                        try {
                            ComponentName cn = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
                            ServiceInfo serviceInfo = mContext.getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
                            Bundle bundleInService = serviceInfo.metaData;
                            String category = bundleInService.getString("category");

                            if (TextUtils.isEmpty(category) || !TextUtils.equals(hidMode, category)) {
                                continue;
                            }

                            mCategoryMap.put(cn, category);
                            bindService(cn);
                        } catch (Exception exception) {
                            // ignored
                        }
                    }

                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    // An explicit iterator lets entries be removed while walking the map.
                    Iterator<Map.Entry<ComponentName, String>> iterator = mCategoryMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<ComponentName, String> entry = iterator.next();
                        ComponentName cn = entry.getKey();
                        String category = entry.getValue();
                        if (packageName.equals(cn.getPackageName())) {
                            HIDInterface hidInterface = mInterfaceMap.get(category);
                            if (hidInterface != null) {
                                // Pairs are matched by identity with the stored interface, and the
                                // loop breaks right after removing because continuing a for-each
                                // over a changed list throws ConcurrentModificationException.
                                for (Pair<HIDInterface, HIDCallback.Stub> pair : mCallbackList) {
                                    if (pair.first == hidInterface) {
                                        mCallbackList.remove(pair);
                                        break;
                                    }
                                }
                            }
                            mInterfaceMap.remove(category);
                            iterator.remove();

                            if (mCallback != null) {
                                mCallback.onUnbind(category);
                            }
                        }
                    }
                }
                CustomLog.d(TAG, "receive package changing: " + packageName + ", " + action);
            } catch (Exception e) {
                CustomLog.e(TAG, "receive package changing error", e);
            }
        }
    };

}
