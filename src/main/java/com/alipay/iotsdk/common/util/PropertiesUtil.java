package com.alipay.iotsdk.common.util;

import android.content.Context;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the device-model settings shipped in the app's assets.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core", BundleName = "iotsdk-common-common")
public class PropertiesUtil {
    private static final String TAG = "PropertiesUtil";

    /**
     * assets file of the device-model table: one line "model=enable" or "model=disable" each
     */
    public static final String DT_PROPERTIES_FILE = "dt.properties";

    /**
     * The device-model table; empty when the app ships none, so every model counts as enabled.
     */
    public static Properties getDTProperties(Context context) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(DT_PROPERTIES_FILE);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            AlipayIoTLogger.d(TAG, "no " + DT_PROPERTIES_FILE + ": " + e.getMessage());
        }
        return properties;
    }
}
