package com.alipay.deviceid.apdid.collector.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.tool.other.HashTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.Map;

/**
 * Device identifiers an app can read without special permission: ANDROID_ID, the build
 * fingerprint and the hardware name.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IdsCollector implements Collector {

    @Override
    public void collect(Context context, Map<String, String> collectedInfo) {
        if (null == context || null == collectedInfo) {
            return;
        }
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            androidId = "";
        }
        collectedInfo.put("androidId", StringTool.getNonNullString(androidId));
        collectedInfo.put("fingerprint", StringTool.getNonNullString(Build.FINGERPRINT));
        collectedInfo.put("hardware", StringTool.getNonNullString(Build.HARDWARE));
    }

    @Override
    public String getHash(Map<String, String> collectedInfo) {
        return HashTool.genHash(collectedInfo, Arrays.asList("androidId", "fingerprint", "hardware"));
    }
}
