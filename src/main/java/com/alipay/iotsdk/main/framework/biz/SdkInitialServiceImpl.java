/*
 * Implements SdkInitialService by forwarding each call to the SDK manager API reached through the
 * IoTInitAPI singleton, keeping no state of its own. Several methods are aliases: getDeviceId
 * returns the biz tid, getProductKey returns the app id, getIoTSDKVersion returns the manager's
 * app version and getDeviceStatus returns isOnline.
 */
package com.alipay.iotsdk.main.framework.biz;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.service.sdkmgr.ISdkInitStatusChanged;
import com.alipay.iotsdk.main.framework.api.sdkinit.SdkInitialService;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SdkInitialServiceImpl extends SdkInitialService {
    @Override
    public int isOnline() {
        // The manager is fetched again on every call rather than cached, so each method reads
        // whatever instance IoTInitAPI currently hands out.
        return IoTInitAPI.getInstance().getSdkMgrAPI().isOnline();
    }

    @Override
    public String getBizTid() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getBizTid();
    }

    @Override
    public String getAppId() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getAppId();
    }

    @Override
    public String getIotDid() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getIotDid();
    }

    @Override
    public int getAppSdkMode() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getAppSdkMode();
    }

    @Override
    public String getItemId() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getItemId();
    }

    @Override
    public void setRealItemId(String realItemId) {
        IoTInitAPI.getInstance().getSdkMgrAPI().setRealItemId(realItemId);
    }

    @Override
    public String getSupplierId() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getSupplierId();
    }

    @Override
    public String getDeviceId() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getBizTid();
    }

    @Override
    public String getApdidToken() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getApdidToken();
    }

    @Override
    public int getDeviceStatus() {
        // Going through isOnline keeps both methods reporting the same int.
        return isOnline();
    }

    @Override
    public String getProductKey() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getAppId();
    }

    @Override
    public String getIoTSDKVersion() {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getAppVersion();
    }

    @Override
    public void registerStatusChangedListener(ISdkInitStatusChanged listener) {
        // The listener is passed through unchanged; this class keeps no reference to it.
        IoTInitAPI.getInstance().getSdkMgrAPI().registerStatusChangedListener(listener);
    }
}
