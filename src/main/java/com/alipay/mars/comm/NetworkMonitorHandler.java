/*
 * Tracks cellular state: a connectivity callback and a SIM-change receiver refresh the cell ID and
 * enable a signal-strength listener. That listener stores the signal level, LTE RSSNR and RSRP,
 * and the getters return the last stored values, or 0 before any update. init must run before
 * stop, since stop uses the ConnectivityManager, NetworkHelper and callback set up around it. stop
 * also resets the last network category, so the next available network counts as a change.
 */
package com.alipay.mars.comm;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.alipay.mobile.common.adapter.BifrostRigorousNetworkConnReceiver;
import com.alipay.mobile.common.transport.utils.BifrostLogCatUtil;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.SignalStrengthUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class NetworkMonitorHandler {

    public static final String TAG = "NetworkMonitorHandler";
    /**
     * Signal level from SignalStrength.getLevel, written by SimListener.
     */
    private long strength = 0;

    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private Context mContext;

    private BroadcastReceiver mNetworkStatReceiver;
    private NetworkHelper mNetworkHelper;
    private SimListener mSimListener;
    private ConnectivityManager mConnectivityManager;
    /**
     * lteRssnr holds the scaled value described in SimListener, or -1 when the reading is
     * negative. These public fields are written from telephony callbacks without locking.
     */
    public int lteRssnr = 0;
    public int lteRsrp = 0;
    public int cid = 0;

    /**
     * Holder idiom: the instance is created when the holder class first loads on the first
     * getInstance call, with no explicit locking.
     */
    public static NetworkMonitorHandler getInstance() {
        return NetworkMonitorHandlerHolder.instance;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
    static private class NetworkMonitorHandlerHolder {
        static private final NetworkMonitorHandler instance = new NetworkMonitorHandler();
    }

    private NetworkMonitorHandler() {
    }

    public void init(Context context) {
        BifrostLogCatUtil.info(TAG, "init ");
        mContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mConnectivityManager = mContext.getSystemService(ConnectivityManager.class);
        } else {
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        mNetworkHelper = NetworkHelper.getInstance(mContext);
        mNetworkStatReceiver = new NetworkStatReceiver(mContext);
        // The callback is registered only on API 23 and above with CHANGE_NETWORK_STATE granted.
        // It uses a default NetworkRequest, so onAvailable fires for networks that satisfy that
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                mConnectivityManager.requestNetwork(new NetworkRequest.Builder().build(), mNetworkCallback);
            }
        }
    }

    public long getStrength() {
        return strength;
    }

    public int getNetworkRssnr() {
        return lteRssnr;
    }

    public int getNetworkRsrp() {
        return lteRsrp;
    }

    public int getNetworkCid() {
        return cid;
    }

    public void stop() {
        BifrostLogCatUtil.info(TAG, "stop: ");
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        if (mSimListener != null) {
            mNetworkHelper.listenPhoneState(mSimListener, PhoneStateListener.LISTEN_NONE);
            mSimListener = null;
        }
        // Resetting to 0 makes the next onAvailable treat any reported category as new.
        lastNetworkCategory = 0;
    }

    /**
     * NetworkHelper returns null without phone-state permission, which leaves cid unchanged. CDMA
     * phones report the base station ID, and any other phone type is cast to GsmCellLocation. A
     * failed cast or other exception is logged, and cid keeps its old value.
     */
    private void updateCidState() {
        try {
            CellLocation location = mNetworkHelper.getCellLocation();
            if (location != null) {
                if (mNetworkHelper.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
                    // unreliable
                    cid = cdmaCellLocation.getBaseStationId();
                } else {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
                    cid = gsmCellLocation.getCid();
                }
            }
        } catch (Exception e) {
            BifrostLogCatUtil.info(TAG, "crash stack: " + e.getMessage());
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
    private class NetworkStatReceiver extends BifrostRigorousNetworkConnReceiver {

        public NetworkStatReceiver(final Context context) {
            super(context);
        }

        @Override
        protected void onReceivee(Context context, Intent intent) {
        }

        @Override
        protected void onReceiveSimChange(Context context, Intent intent) {
            String action = intent.getAction();
            boolean netWorkConnState = false;
            // Only SIM state broadcasts update the cell ID and enable the listener; onReceivee
            // ignores everything.
            if (ACTION_SIM_STATE_CHANGED.equals(action)) {
                updateCidState();
                netWorkConnState = true;
                // <+-- sim state change --+>
                checkAndReportSimState(netWorkConnState);
            }
        }
    }

    private int lastNetworkCategory = 0;

    /**
     * Only category changes count. For example, with lastNetworkCategory at 0, a network reporting
     * 2 updates cid, enables the listener and stores 2. A later onAvailable that still reports 2
     * does nothing. A category other than 1, 2 or 4 is stored without touching cid or the
     * listener.
     */
    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            int networkCategory = NetworkUtils.getNetworkType(mContext);
            BifrostLogCatUtil.info(TAG, "onAvailable Category: " + networkCategory);
            if (networkCategory != lastNetworkCategory) {
                // mobile network types
                if (networkCategory == 1
                        || networkCategory == 2
                        || networkCategory == 4) {
                    updateCidState();
                    boolean netWorkConnState = true;
                    checkAndReportSimState(netWorkConnState);
                }
                lastNetworkCategory = networkCategory;
            }
        }
    };

    /**
     * Only true enables the listener; false does nothing.
     */
    public void checkAndReportSimState(boolean isSimStateChanged) {
        if (isSimStateChanged) {
            enableListener();
        }
    }

    /**
     * At most one SimListener is registered at a time; stop unregisters it.
     */
    private void enableListener() {
        // Registering for LISTEN_SIGNAL_STRENGTHS makes the telephony service call
        // SimListener.onSignalStrengthsChanged with each new reading.
        if (mSimListener == null) {
            BifrostLogCatUtil.info(TAG, "enableListener new");
            mSimListener = new SimListener();
            mNetworkHelper.listenPhoneState(mSimListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
    private class SimListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // The level is stored before the permission and Wi-Fi checks, so strength keeps
            // updating even when the LTE fields do not.
            strength = signalStrength.getLevel();
            /**
             *  保护：
             *  需要ACCESS_COARSE_LOCATION权限，在无权限情况下，直接return
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    BifrostLogCatUtil.error(TAG, "ACCESS_COARSE_LOCATION not granted");
                    return;
                }
            }

            // While NetworkUtils reports Wi-Fi, the LTE fields keep their previous values.
            if (NetworkUtils.isWiFiMobileNetwork(mContext)) {
                return;
            }

            int lteRssnr = SignalStrengthUtils.getLteRssnr(signalStrength);
            // On API 30 and above, readings below 100 are multiplied by 10, so the shared division
            // by 10 leaves them unchanged: 15 becomes 150 and then 15. Below API 30 a raw 150
            // becomes 15 and a raw 15 becomes 1. Negative readings end as -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && lteRssnr < 100) {
                lteRssnr *= 10;
            }

            NetworkMonitorHandler.this.lteRssnr = lteRssnr >= 0 ? lteRssnr / 10 : -1;
            NetworkMonitorHandler.this.lteRsrp = SignalStrengthUtils.getLteRsrp(signalStrength);
        }
    }
}
