/*
 * Concrete secure API that SecureAPI creates by reflection. initial builds the device-ID and
 * security adapters and hands them to SdkServiceManager. Received topic messages go straight to
 * MQTTService, and configuration goes straight to IoTConfig. Before initial runs, both adapter
 * fields are null.
 */
package com.alipay.iotsdk.main.secure.biz;

import android.content.Context;

import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.network.service.impl.MQTTService;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.secure.api.SecureAPI;
import com.alipay.iotsdk.main.secure.biz.adapter.ApdidBundleAdapter;
import com.alipay.iotsdk.main.secure.biz.adapter.SecurityBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SecureAPIManager extends SecureAPI {

    private SecurityBundleAdapter securityBundleAdapter;
    private ApdidBundleAdapter apdidBundleAdapter;
    private Context mContext;

    /**
     * The context comes from AppInfo at construction, so AppInfo must already hold one when
     * SecureAPI.getInstance first runs.
     */
    public SecureAPIManager() {
        mContext = AppInfo.getInstance().getContext();
    }

    /**
     * A second call creates new adapter instances and passes those to SdkServiceManager's setters.
     */
    @Override
    public void initial() {
        apdidBundleAdapter = new ApdidBundleAdapter();
        SdkServiceManager.getInstance().setApdidBundleAdapter(apdidBundleAdapter);

        securityBundleAdapter = new SecurityBundleAdapter();
        SdkServiceManager.getInstance().setSecurityBundleAdapter(securityBundleAdapter);
    }


    @Override
    public void onReceivedMsg(String topic, String message) {
        /**
         * mqtt service redirect
         */
        MQTTService.onReceivedMsg(topic, message);
    }


    @Override
    public void setConfig(String appid, String domain) {
        IoTConfig.getInstance().setConfig(appid, domain);
    }


}
