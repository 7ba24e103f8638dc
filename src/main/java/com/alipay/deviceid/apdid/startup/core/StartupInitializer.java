package com.alipay.deviceid.apdid.startup.core;

import android.content.Context;

import com.alipay.deviceid.apdid.logger.LogClient;
import com.alipay.deviceid.apdid.network.service.impl.RpcService;
import com.alipay.deviceid.apdid.utils.EdgeStorageUtils;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Start-up of the parts that need the context: edge storage, the file log of
 * the day, and the upload of earlier days' logs.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class StartupInitializer {
    private static boolean initialized = false;

    private StartupInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        EdgeStorageUtils.setContext(context);
        try {
            LogClient.init(context, "", "", "");
            LogClient.uploadLog(context, RpcService.getInstance(context));
        } catch (Throwable e) {
            Logger.e("StartupInitializer", "log start failed: " + e);
        }
    }
}
