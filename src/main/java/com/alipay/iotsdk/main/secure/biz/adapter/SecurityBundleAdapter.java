/*
 * Adapter whose init loads the tsSDK native library and then has SEEnvChecker load its SE
 * libraries; uninit does nothing.
 */
package com.alipay.iotsdk.main.secure.biz.adapter;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.tssdk.SEEnvChecker;
import com.alipay.iotsdk.main.framework.api.adapter.ISecurityBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SecurityBundleAdapter implements ISecurityBundleAdapter {

    private Context mContext;
    private static final String TAG = "SecurityBundleAdapter";

    @Override
    public void init(Context context) {
        this.mContext = context;
        Log.d(TAG, " security init ");
        // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found. It is not
        // caught here, so init would stop before LoadSELibs runs.
        System.loadLibrary("tsSDK");
        SEEnvChecker.LoadSELibs();
    }

    @Override
    public void uninit() {

    }
}
