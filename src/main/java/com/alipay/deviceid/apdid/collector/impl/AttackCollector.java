package com.alipay.deviceid.apdid.collector.impl;

import android.content.Context;

import com.alipay.deviceid.apdid.collector.AppInfo2;
import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.apdid.collector.DeviceInfo2;
import com.alipay.deviceid.apdid.common.sysinfo.SystemPropertyCollector;
import com.alipay.deviceid.tool.other.HashTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.Map;

/**
 * Risk facts: root, emulator, ADB, kernel, open TCP ports, suspicious memory maps, running apps,
 * the signing key's hash and the system properties of interest.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class AttackCollector implements Collector {

    @Override
    public void collect(Context context, Map<String, String> collectedInfo) {
        if (null == context || null == collectedInfo) {
            return;
        }
        collectedInfo.put("rooted", String.valueOf(DeviceInfo2.isRooted()));
        collectedInfo.put("rootFileTime", StringTool.getNonNullString(DeviceInfo2.getRootFileTime()));
        collectedInfo.put("emulator", String.valueOf(DeviceInfo2.isEmulator(context)));
        collectedInfo.put("adb", String.valueOf(DeviceInfo2.isAdbEnabled(context)));
        collectedInfo.put("kernel", StringTool.getNonNullString(DeviceInfo2.getKernelVersion()));
        collectedInfo.put("tcp", StringTool.getNonNullString(DeviceInfo2.getTcpInfo()));
        collectedInfo.put("maps", StringTool.getNonNullString(AppInfo2.getSuspiciousMaps()));
        collectedInfo.put("apps", StringTool.getNonNullString(AppInfo2.getRunningApps(context)));
        collectedInfo.put("certHash", StringTool.getNonNullString(AppInfo2.getCertHash(context)));
        collectedInfo.put("props", StringTool.getNonNullString(SystemPropertyCollector.collectProperties()));
    }

    /**
     * TCP ports and running apps change all the time; they travel with the report but do not
     * trigger one.
     */
    @Override
    public String getHash(Map<String, String> collectedInfo) {
        return HashTool.genHash(collectedInfo, Arrays.asList("rooted", "rootFileTime", "emulator", "adb", "kernel",
                "maps", "certHash", "props"));
    }
}
