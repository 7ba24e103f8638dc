package com.alipay.deviceid.apdid.common.location;

import android.content.Context;
import android.location.Location;

import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * Reports a new location fix (with its geohash) to the telemetry channel once per fix.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class SensorHelper {
    private static Context appContext;
    private static boolean started = false;
    private static long reportedFixTime = 0L;

    private SensorHelper() {
    }

    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context;
            SensorProvider.init(context);
        }
    }

    public static synchronized void start() {
        if (started || appContext == null) {
            return;
        }
        started = true;
        SensorProvider.getInstance(appContext).register();
    }

    public static synchronized void update() {
        Location location = SensorProvider.getLocation();
        if (location == null || location.getTime() == reportedFixTime) {
            return;
        }
        reportedFixTime = location.getTime();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("lat", String.valueOf(location.getLatitude()));
        data.put("long", String.valueOf(location.getLongitude()));
        data.put("accuracy", String.valueOf(location.getAccuracy()));
        data.put("time", String.valueOf(location.getTime()));
        data.put("sdk", String.valueOf(location.getProvider()));
        data.put("geohash", GeoHashEncoder.encode(location.getLatitude(), location.getLongitude()));
        try {
            IoTMdap.getInstance().reportAMapLocation(data);
        } catch (Throwable e) {
            Logger.e("SensorHelper", "location report failed: " + e);
        }
    }
}
