/*
 * Snapshots a fixed list of Android system properties, mostly about secure boot, debugging, ADB
 * and build state, and returns them as a JSON array string with one "name=value" entry per
 * property.
 */
package com.alipay.deviceid.apdid.common.sysinfo;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
public final class SystemPropertyCollector {
    public static String collectProperties() {
        JSONArray jSONArray = new JSONArray();
        // Names are packed into one '#'-separated string; split drops the trailing empty piece,
        // and the blank check below skips any empty name.
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList("init.svc.secureelement-hal#ro.adb.secure#ro.boot.secureboot#ro.boottime.secureelement-hal#ro.secure#ro.secureboot.devicelock#ro.secureboot.lockstate#ro.alipay.iot.efuse.enabled#dalvik.vm.usejit#dalvik.vm.usejitprofiles#init.svc.adbd#init.svc.antdebuggerd#init.svc.console#init.svc.loc_launcher#persist.debug.coresight.config#persist.debug.wfd.enable#persist.demo.hdmirotationlock#persist.sys.usb.config#ro.allow.mock.location#ro.bootimage.build.date.utc#ro.bootimage.build.fingerprint#ro.boottime.init.selinux#ro.build.date.utc#ro.build.version.security_patch#ro.debuggable#ro.memperf.enable#ro.memperf.lib#ro.treble.enabled#security.perf_harden#service.adb.root#service.adb.tcp.port#sys.retaildemo.enabled#sys.wifitracing.started#".split("#")));
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (StringTool.isNotBlank(str)) {
                // Entries keep list order, each non-blank name gives exactly one entry, and the
                // empty string is the default passed for each lookup.
                jSONArray.put(str + "=" + StringTool.getSystemProperty(str, ""));
            }
        }
        return jSONArray.toString();
    }
}
