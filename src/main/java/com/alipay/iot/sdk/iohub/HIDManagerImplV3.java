package com.alipay.iot.sdk.iohub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.alipay.iot.iohub.HIDCallback;
import com.alipay.iot.iohub.HIDInterface;

/**
 * Inner mode: the HID proxy runs inside this app (action HID_PROXY_INTERNAL), so only services of
 * this app's own package are bound. Otherwise it works as HIDManagerImplV2 does.
 */
public class HIDManagerImplV3 implements HIDManager.LocalInterface {
    private static final String TAG = HIDManagerImplV3.class.getSimpleName();

    static final String KEY_ACTION = "com.alipay.iot.iohub.HID_PROXY_INTERNAL";

    private final Context mContext;
    private HIDManager.Callback mCallback;
    private HIDInterface mHidInterface;
    private HIDCallback.Stub mHidCallback;

    HIDManagerImplV3(Context context) {
        CustomLog.i(TAG, "HIDManagerImplV3: ");
        mContext = context;
    }

    public void bind(HIDManager.Callback callback) {
        mCallback = callback;

        if (mCallback == null) {
            return;
        }
        bindInner();
    }

    public void unbind() {
        HIDInterface hi = mHidInterface;
        if (hi != null && mHidCallback != null) {
            try {
                hi.unregister(mHidCallback);
            } catch (Exception e) {
                CustomLog.w(TAG, "unregister failed");
            }
        }
        mHidCallback = null;
        mHidInterface = null;

        try {
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
            CustomLog.e(TAG, "unbind: " + e.getMessage());
        }

        if (mCallback != null) {
            mCallback.onUnbind("");
            mCallback = null;
        }
    }

    public int execute(Bundle cmd) {
        CustomLog.i(TAG, "execute /" + cmd);

        HIDInterface hi = mHidInterface;
        if (hi == null) {
            CustomLog.e(TAG, "execute inter is null!");
            bind(mCallback);
            return -99;
        }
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

    public int getStatus() {
        HIDInterface hi = mHidInterface;
        if (hi == null) {
            CustomLog.e(TAG, "getStatus inter is null!");
            bind(mCallback);
            return -1;
        }
        try {
            return hi.getStatus();
        } catch (RemoteException remoteException) {
            CustomLog.e(TAG, "getStatus error", remoteException);
            return -1;
        }
    }

    public int getKeyboardStatus() {
        HIDInterface hi = mHidInterface;
        if (hi == null) {
            CustomLog.e(TAG, "getKeyboardStatus inter is null!");
            bind(mCallback);
            return -1;
        }
        try {
            return hi.getKeyboardStatus();
        } catch (RemoteException remoteException) {
            CustomLog.e(TAG, "getKeyboardStatus error", remoteException);
            return -1;
        }
    }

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

    private void bindInner() {
        String currentPkgName = mContext.getPackageName();
        for (ResolveInfo info : mContext.getPackageManager().queryIntentServices(new Intent(KEY_ACTION), 0)) {
            try {
                if (!info.serviceInfo.packageName.equals(currentPkgName)) {
                    CustomLog.i(TAG, "bindInner: skip " + info.serviceInfo.packageName + "/" + currentPkgName);
                    continue;
                }
                bindService(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
                break;
            } catch (Exception e) {
                CustomLog.e(TAG, "bindInner", e);
            }
        }
    }

    private void bindService(ComponentName componentName) {
        CustomLog.d(TAG, "bindService: " + componentName);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        try {
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception exception) {
            CustomLog.e(TAG, "bindService failed", exception);
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CustomLog.d(TAG, "onServiceConnected");

            HIDInterface hi = HIDInterface.Stub.asInterface(iBinder);
            mHidInterface = hi;
            try {
                HIDCallback.Stub callback = new HIDCallback.Stub() {
                    @Override
                    public void report(Bundle bundle) throws RemoteException {
                        if (mCallback != null) {
                            mCallback.report("", bundle);
                        }
                    }
                };
                hi.register(callback);
                mHidCallback = callback;

                if (mCallback != null) {
                    mCallback.onBind("");
                }
            } catch (Exception exception) {
                CustomLog.e(TAG, "register failed " + componentName.toShortString(), exception);
            }
        }

        public void onServiceDisconnected(final ComponentName componentName) {
            CustomLog.d(TAG, "onServiceDisconnected");
            mHidInterface = null;
            ThreadPoolHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    bindService(componentName);
                }
            });
        }
    };
}
