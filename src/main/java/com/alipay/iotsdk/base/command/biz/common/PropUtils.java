package com.alipay.iotsdk.base.command.biz.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class PropUtils {

    /**
     * The ro.serialno property; without it, the serial the platform lets this app read.
     */
    public static String getSerial(Context context) {
        String serial = SystemTools.getSystemProperty("ro.serialno", "");
        if (TextUtils.isEmpty(serial)) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                serial = Build.SERIAL;
            }
        }
        return serial;
    }
}
