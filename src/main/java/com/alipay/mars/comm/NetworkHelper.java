/*
 * Single shared wrapper around the Wi-Fi, telephony and connectivity system services, built from
 * the application context. It gives NetworkMonitorHandler the phone type, cell location, cell info
 * and phone-state listening. Cell queries first check runtime permissions and return null when
 * those are missing. Construction fails outright if any of the three services is unavailable.
 */
package com.alipay.mars.comm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.alipay.mobile.common.transport.utils.BifrostLogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * @hide
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class NetworkHelper {
    final private static String TAG = "NetworkHelper";

    /**
     * The application context is kept rather than the caller's, so this long-lived singleton does
     * not hold onto a shorter-lived component.
     */
    private final Context mAppContext;
    private final WifiManager mWifiManager;
    private final TelephonyManager mTelephonyManager;
    private final ConnectivityManager mConnectivityManager;

    private static volatile NetworkHelper sInstance;

    /**
     * All three services are required. If any lookup returns null, the error is logged and a
     * RuntimeException is thrown. getInstance passes that exception on and leaves sInstance null,
     * so a later call tries again.
     */
    private NetworkHelper(final Context context) {
        mAppContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager == null) {
            final RuntimeException e = new RuntimeException("Can not get WifiManager");
            BifrostLogCatUtil.error(TAG, "Can not get WifiManager", e);
            throw e;
        }

        mTelephonyManager = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null) {
            RuntimeException e = new RuntimeException("Can not get TelephonyManager");
            BifrostLogCatUtil.error(TAG, "Can not get TelephonyManager", e);
            throw e;
        }

        mConnectivityManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            final RuntimeException e = new RuntimeException("Can not get ConnectivityManager");
            BifrostLogCatUtil.error(TAG, "Can not get ConnectivityManager", e);
            throw e;
        }
    }

    /**
     * Gets the instance of the class.
     *
     * @return the shared helper.
     */
    public static NetworkHelper getInstance(Context context) {
        // Double-checked locking on the volatile field. The context matters only on the first
        // successful call; later calls ignore their argument.
        if (sInstance == null) {
            synchronized (NetworkHelper.class) {
                if (sInstance == null) {
                    sInstance = new NetworkHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * start listener phone state
     *
     * @param listener phone change state listener
     * @param state    state to listen
     */

    public void listenPhoneState(PhoneStateListener listener, int state) {
        // Passing PhoneStateListener.LISTEN_NONE as the state stops the listener, which is how
        // NetworkMonitorHandler.stop uses it.
        mTelephonyManager.listen(listener, state);
    }


    public int getPhoneType() {
        return mTelephonyManager.getPhoneType();
    }


    /**
     * Returns null when READ_PHONE_STATE is not granted on API 23 and above, so callers must
     * handle null.
     */
    public CellLocation getCellLocation() {
        if (checkPhoneStatePermission()) {
            return mTelephonyManager.getCellLocation();
        }
        return null;
    }

    public List<CellInfo> getAllCellInfo() {
        // Below API 23 this always returns null. From API 23 on it returns null unless coarse
        // location is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mAppContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return mTelephonyManager.getAllCellInfo();
            }
        }
        return null;
    }

    private boolean checkPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mAppContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {          // 6.0 不用动态申请
            return true;
        }
    }
}
