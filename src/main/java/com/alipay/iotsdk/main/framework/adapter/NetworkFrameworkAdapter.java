/*
 * Forwards init, initMqtt and uninit from the framework-side network interface to a bundle adapter
 * registered through setNetworkBundleAdapter, and logs the two init calls. Without a registered
 * adapter, each method does nothing. The shared instance is created on the first getInstance call.
 */
package com.alipay.iotsdk.main.framework.adapter;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.service.adapter.INetworkAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.INetworkBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class NetworkFrameworkAdapter implements INetworkAdapter {
    private static final String TAG = NetworkFrameworkAdapter.class.getSimpleName();

    private INetworkBundleAdapter networkBundleAdapter;
    private static NetworkFrameworkAdapter frameworkAdapter;

    public static NetworkFrameworkAdapter getInstance() {
        if (frameworkAdapter == null) {
            frameworkAdapter = new NetworkFrameworkAdapter();
        }
        return frameworkAdapter;
    }

    /**
     * A later call replaces the target, and passing null turns all three forwarding methods back
     * into no-ops.
     */
    public void setNetworkBundleAdapter(INetworkBundleAdapter networkBundleAdapter) {
        this.networkBundleAdapter = networkBundleAdapter;
    }

    @Override
    public void init(Context context) {
        Log.e(TAG, "init");
        if (networkBundleAdapter != null) {
            networkBundleAdapter.init(context);
        }
    }

    @Override
    public void initMqtt(Context context) {
        Log.e(TAG, "initMqtt");
        // Forwarded separately from init, so the bundle adapter decides whether both must be
        // called; a call made before registration is lost.
        if (networkBundleAdapter != null) {
            networkBundleAdapter.initMqtt(context);
        }
    }

    @Override
    public void uninit() {
        if (networkBundleAdapter != null) {
            networkBundleAdapter.uninit();
        }
    }
}
