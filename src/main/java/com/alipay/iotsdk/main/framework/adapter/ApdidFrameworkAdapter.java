/*
 * Forwards init and uninit from the framework-side interface to a bundle adapter registered
 * through setApdidBundleAdapter. While no bundle adapter is set, both methods do nothing. The
 * shared instance is created on the first getInstance call.
 */
package com.alipay.iotsdk.main.framework.adapter;

import android.content.Context;

import com.alipay.iot.service.adapter.IApdidAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.IApdidBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ApdidFrameworkAdapter implements IApdidAdapter {
    private IApdidBundleAdapter apdidBundleAdapter;
    private static ApdidFrameworkAdapter frameworkAdapter;

    public static ApdidFrameworkAdapter getInstance() {
        if (frameworkAdapter == null) {
            frameworkAdapter = new ApdidFrameworkAdapter();
        }
        return frameworkAdapter;
    }

    public void setApdidBundleAdapter(IApdidBundleAdapter apdidBundleAdapter) {
        this.apdidBundleAdapter = apdidBundleAdapter;
    }

    @Override
    public void init(Context context) {
        // Calls made before a bundle adapter is registered are dropped rather than queued, so
        // registration has to come before init.
        if (apdidBundleAdapter != null) {
            apdidBundleAdapter.init(context);
        }
    }

    @Override
    public void uninit() {
        if (apdidBundleAdapter != null) {
            apdidBundleAdapter.uninit();
        }
    }
}
