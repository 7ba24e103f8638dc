package com.alipay.deviceid.apdid.dynamic;

import android.app.ActivityManager;
import android.content.Context;

import com.alipay.deviceid.apdid.config.BehaviorType;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.ThreadPoolFrame;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

/**
 * Memory monitor: each start checks the device memory once, off the caller's thread, and reports
 * when the system says memory is low.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class mmMisc {
    private static Context appContext;

    private mmMisc() {
    }

    public static synchronized void setContext(Context context) {
        if (context != null) {
            appContext = context;
        }
    }

    public static void startMm(Context context) {
        setContext(context);
        final Context current = appContext;
        if (current == null) {
            return;
        }
        ThreadPoolFrame.getInstance().normalExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager manager = (ActivityManager) current.getSystemService(Context.ACTIVITY_SERVICE);
                    if (manager == null) {
                        return;
                    }
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    manager.getMemoryInfo(info);
                    if (info.lowMemory) {
                        JSONObject json = new JSONObject();
                        json.put("avail", info.availMem);
                        json.put("total", info.totalMem);
                        json.put("threshold", info.threshold);
                        IoTMdap.getInstance().onMMError(BehaviorType.UC_MEM_MONITOR, json.toString());
                    }
                } catch (Throwable e) {
                    Logger.e("mmMisc", "memory check failed: " + e);
                }
            }
        });
    }
}
