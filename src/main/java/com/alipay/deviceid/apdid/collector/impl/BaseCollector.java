package com.alipay.deviceid.apdid.collector.impl;

import android.content.Context;

import com.alipay.deviceid.apdid.collector.AppInfo2;
import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.apdid.collector.DeviceInfo2;
import com.alipay.deviceid.tool.other.HashTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Facts every report carries: the app (AA1 name, AA2 version, read by ReportRequestBuilder) and the
 * device build.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BaseCollector implements Collector {
    private static final List<String> HASH_KEYS = Arrays.asList("AA1", "AA2", "os", "osVersion", "brand",
            "manufacturer", "model", "board", "device", "product", "incremental", "tags");

    @Override
    public void collect(Context context, Map<String, String> collectedInfo) {
        if (null == context || null == collectedInfo) {
            return;
        }
        collectedInfo.put("AA1", StringTool.getNonNullString(AppInfo2.getAppName(context)));
        collectedInfo.put("AA2", StringTool.getNonNullString(AppInfo2.getVersionName(context)));
        collectedInfo.put("os", DeviceInfo2.getPlatform());
        collectedInfo.put("osVersion", DeviceInfo2.getOsVersion());
        collectedInfo.put("brand", DeviceInfo2.getBrand());
        collectedInfo.put("manufacturer", DeviceInfo2.getManufacturer());
        collectedInfo.put("model", DeviceInfo2.getModel());
        collectedInfo.put("board", DeviceInfo2.getBoard());
        collectedInfo.put("device", DeviceInfo2.getDevice());
        collectedInfo.put("product", DeviceInfo2.getProduct());
        collectedInfo.put("incremental", DeviceInfo2.getIncremental());
        collectedInfo.put("tags", DeviceInfo2.getTags());
    }

    @Override
    public String getHash(Map<String, String> collectedInfo) {
        return HashTool.genHash(collectedInfo, new ArrayList<String>(HASH_KEYS));
    }
}
