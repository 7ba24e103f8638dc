/*
 * Refreshes all entries of the shared HTTP DNS client when the SDK finishes initialising. Unlike
 * the StnLogic callback, it never creates the client: if none exists yet it logs a warning and
 * returns. Any exception is logged and never reaches the caller.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.common.transport.httpdns.AlipayHttpDnsClient;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostIoTEventHelper {
    private static final String TAG = "BifrostIoTEventHelper";

    public static void onIoTSdkInitFinished() {
        try {
            AlipayHttpDnsClient dnsClient = AlipayHttpDnsClient.getDnsClient();
            if (dnsClient == null) {
                LogUtil.warn(TAG, "[onIoTSdkInitFinished] dnsClient is null.");
                return;
            }

            dnsClient.refreshAll();
        } catch (Throwable e) {
            LogUtil.error(TAG, "refreshAll Exception = " + e.toString(), e);
        }
    }
}
