package com.alipay.mobile.common.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.alipay.mobile.common.transport.utils.NetworkUtils;

/**
 * Stand-in for the network SDK's connectivity receiver: registers itself for connectivity and SIM
 * state broadcasts; SIM changes go to {@link #onReceiveSimChange}, connectivity broadcasts to
 * {@link #onReceivee} only when the network category really changed (the sticky broadcast of the
 * current state and repeats are dropped).
 */
public abstract class BifrostRigorousNetworkConnReceiver extends BroadcastReceiver {
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private int lastNetworkType;

    @SuppressWarnings("deprecation")
    public BifrostRigorousNetworkConnReceiver(Context context) {
        lastNetworkType = NetworkUtils.getNetworkType(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_SIM_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
            onReceiveSimChange(context, intent);
            return;
        }
        int networkType = NetworkUtils.getNetworkType(context);
        if (networkType != lastNetworkType) {
            lastNetworkType = networkType;
            onReceivee(context, intent);
        }
    }

    protected abstract void onReceivee(Context context, Intent intent);

    protected abstract void onReceiveSimChange(Context context, Intent intent);
}
