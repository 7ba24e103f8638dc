/*
 * Forwards init and uninit from the framework-side security interface to a bundle adapter
 * registered through setSecurityBundleAdapter. Both methods do nothing while that adapter is null.
 * The shared instance is created on the first getInstance call.
 */
package com.alipay.iotsdk.main.framework.adapter;

import android.content.Context;

import com.alipay.iot.service.adapter.ISecurityAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.ISecurityBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SecurityFrameworkAdapter implements ISecurityAdapter {
    private ISecurityBundleAdapter securityBundleAdapter;
    private static SecurityFrameworkAdapter frameworkAdapter;

    public static SecurityFrameworkAdapter getInstance() {
        if (frameworkAdapter == null) {
            frameworkAdapter = new SecurityFrameworkAdapter();
        }
        return frameworkAdapter;
    }

    public void setSecurityBundleAdapter(ISecurityBundleAdapter securityBundleAdapter) {
        this.securityBundleAdapter = securityBundleAdapter;
    }

    @Override
    public void init(Context context) {
        // An init that arrives before registration is dropped, not replayed, so the bundle adapter
        // must be set first.
        if (securityBundleAdapter != null) {
            securityBundleAdapter.init(context);
        }
    }

    @Override
    public void uninit() {
        if (securityBundleAdapter != null) {
            securityBundleAdapter.uninit();
        }
    }
}
