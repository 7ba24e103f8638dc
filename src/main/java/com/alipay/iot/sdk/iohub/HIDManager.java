/*
 * Shared HID entry point that picks one of four LocalInterface implementations by which HID
 * service intent resolves on the device. bind, execute and the status calls all go to that
 * implementation. The constructor registers a package-change receiver and then calls init. When an
 * iohub package, or the service package while iohub is not installed, is added, replaced or
 * removed, init runs again on WorkThread after a one-second delay and may swap implementations.
 * The callback is kept in mCallback so a swapped-in implementation can be bound to it, and HID
 * mode reads and writes go through IoTSettings instead.
 */
package com.alipay.iot.sdk.iohub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.Objects;

public class HIDManager {
  public static final int HID_CONNECTED = 0x10;
  public static final int HID_DISCONNECTED = HID_CONNECTED + 1;
  public static final int HID_STANDBY = HID_CONNECTED + 2;
  private static final String TAG = "HIDManager";
  private static volatile HIDManager sInstance;
  private final Context mContext;
  /**
   * Non-null once the constructor's init returns, because init's final else branch always assigns
   * an implementation.
   */
  private LocalInterface mImpl = null;
  private Callback mCallback = null;
  /**
   * Posted on the WorkThread handler by the package receiver to rerun implementation selection.
   */
  private final Runnable mReInitRunnable = new Runnable() {
    @Override
    public void run() {
      init(mContext);
    }
  };

  private HIDManager(Context context) {
    Objects.requireNonNull(context, "Can't initialize HIDManager with a null context");
    // Stores the context exactly as passed; unlike the other managers, it does not switch to the
    // application context.
    mContext = context;
    IntentFilter packageFilter = new IntentFilter();
    packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
    packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    packageFilter.addDataScheme("package");

    context.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        try {
          // Package broadcasts carry a URI such as package:com.alipay.iot.iohub, whose
          // scheme-specific part is the package name alone.
          String packageName = intent.getData().getSchemeSpecificPart();
          if ("com.alipay.iot.iohub".equals(packageName)
              || "com.alipay.iot.iohub4pos".equals(packageName) || ("com.alipay.iot.service"
              .equals(packageName) && !SystemUtils.isIohubInstalled(mContext))) {
            // Removing the pending run before posting merges bursts into one init. Example: a
            // REMOVED and then an ADDED broadcast within a second during an update produce a
            // single init, one second after the second broadcast.
            WorkThread.getHandler().removeCallbacks(mReInitRunnable);
            WorkThread.getHandler().postDelayed(mReInitRunnable, 1000);
          }
        } catch (Exception e) {
          CustomLog.e(TAG, "receive package changing error", e);
        }

      }
    }, packageFilter);

    init(context);
  }

  public static HIDManager getInstance(Context context) {
    if (sInstance == null) {
      synchronized (HIDManager.class) {
        if (sInstance == null) {
          sInstance = new HIDManager(context);
        }
      }
    }
    return sInstance;
  }

  public void bind(Callback cb) {
    // The callback is stored before binding, so init can bind it to a later implementation as
    // well.
    mCallback = cb;
    mImpl.bind(cb);
  }

  public void unbind() {
    mCallback = null;
    mImpl.unbind();
  }

  public int execute(Bundle data) {
    CustomLog.i(TAG, "execute /" + data);
    return mImpl.execute(data);
  }

  public int getStatus() {
    return mImpl.getStatus();
  }

  public int getKeyboardStatus() {
    return mImpl.getKeyboardStatus();
  }

  public String getHidMode(Context context) {
    return IoTSettings.getInstance(context.getApplicationContext()).getHidMode();
  }

  public int setHidMode(Context context, String mode) {
    return IoTSettings.getInstance(context.getApplicationContext()).setHidMode(mode);
  }

  public void setHidTest(boolean enable) {
    mImpl.setHidTest(enable);
  }

  /**
   * Checks resolution in a fixed order: HID_PROXY selects V2, otherwise HID_PROXY_INTERNAL selects
   * V3, otherwise HID selects V1, and if none resolves V0 is used. Example: when both HID_PROXY
   * and HID resolve, V2 wins. If the current implementation is already of the chosen class, it is
   * kept as is.
   */
  private void init(Context context) {
    CustomLog.d(TAG, "init: ");

    PackageManager packageManager = context.getPackageManager();
    ResolveInfo proxyInfo1 =
        packageManager.resolveService(new Intent("com.alipay.iot.iohub.HID_PROXY_INTERNAL"), 0);
    ResolveInfo proxyInfo2 =
        packageManager.resolveService(new Intent("com.alipay.iot.iohub.HID_PROXY"), 0);
    ResolveInfo proxyInfo3 =
        packageManager.resolveService(new Intent("com.alipay.iot.iohub.HID"), 0);
    LocalInterface oldImpl = mImpl;
    // True only when a new implementation instance replaced the old one.
    boolean needUnbind = false;

    if (proxyInfo2 != null) {
      CustomLog.d(TAG, "init: Impl2，SingleMode By IoTService");
      needUnbind = !(mImpl instanceof HIDManagerImplV2);
      if (needUnbind) {
        mImpl = new HIDManagerImplV2(context);
      }
    } else if (proxyInfo1 != null) {
      CustomLog.d(TAG, "init: Impl3，InnerMode By IoTUniSDK");
      needUnbind = !(mImpl instanceof HIDManagerImplV3);
      if (needUnbind) {
        mImpl = new HIDManagerImplV3(context);
      }
    } else if (proxyInfo3 != null) {
      CustomLog.d(TAG, "init: Impl1");
      needUnbind = !(mImpl instanceof HIDManagerImplV1);
      if (needUnbind) {
        mImpl = new HIDManagerImplV1(context);
      }
    } else {
      CustomLog.d(TAG, "init: Impl0");
      needUnbind = !(mImpl instanceof HIDManagerImplV0);
      if (needUnbind) {
        mImpl = new HIDManagerImplV0();
      }
    }
    // 实现被替换时解绑旧的实现
    if (needUnbind && oldImpl != null) {
      // The old implementation is unbound before the new one is bound below, so the two are never
      // bound to the callback at the same time.
      oldImpl.unbind();
    }

    // Only a new implementation is bound to the callback; a kept one is already bound.
    if (needUnbind && mCallback != null) {
      mImpl.bind(mCallback);
    }
  }

  /**
   * Internal contract that each HIDManagerImplV0–V3 fulfils and that HIDManager forwards its
   * public calls to.
   */
  interface LocalInterface {
    void bind(Callback cb);

    void unbind();

    int getStatus();

    int getKeyboardStatus();

    int execute(Bundle data);

    void setHidTest(boolean enable);
  }

  /**
   * Supplied by the client through bind(). Each event names the package it concerns, and report
   * also carries that package's data Bundle.
   */
  public interface Callback {
    void onBind(String packageName);

    void onUnbind(String packageName);

    void report(String packageName, Bundle data);
  }
}
