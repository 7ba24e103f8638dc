package com.alipay.deviceid.apdid.common.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Listens passively for location fixes other apps obtain (no power of its own is spent). Ready once
 * a fix is known; the lbs task is run again when it is not.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class SensorProvider {
    private static volatile SensorProvider instance;
    private static volatile Location lastLocation;
    private final Context context;
    private boolean registered = false;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                lastLocation = location;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private SensorProvider(Context context) {
        this.context = context;
    }

    public static SensorProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorProvider.class) {
                if (instance == null) {
                    instance = new SensorProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates the provider and takes the last passive fix, if any.
     */
    public static void init(Context context) {
        SensorProvider provider = getInstance(context);
        Location known = provider.lastKnown();
        if (known != null && lastLocation == null) {
            lastLocation = known;
        }
    }

    public static boolean isReady() {
        return lastLocation != null;
    }

    static Location getLocation() {
        return lastLocation;
    }

    public synchronized void register() {
        if (registered || !hasPermission()) {
            return;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60000L, 0f, listener, Looper.getMainLooper());
                registered = true;
            }
        } catch (Throwable e) {
            Logger.e("SensorProvider", "register failed: " + e);
        }
    }

    private Location lastKnown() {
        if (context == null || !hasPermission()) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (Throwable e) {
            return null;
        }
    }

    private boolean hasPermission() {
        return context != null && (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED);
    }
}
