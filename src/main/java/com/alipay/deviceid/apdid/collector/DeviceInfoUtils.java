package com.alipay.deviceid.apdid.collector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alipay.deviceid.apdid.netinfo.WifiInfo2;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device facts of the location/environment collection. What each ADnn key holds is this class's
 * choice: AD36 screen size, AD45 Wi-Fi scan, AD49 battery percent, AD58 debugger attached, AD59
 * device name, AD60 network operator, AD63 time zone, AD64 locale, AD110 active network type, AD65
 * TEE properties.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class DeviceInfoUtils {
    private static final String[] TEE_PROPERTIES = {"ro.hardware.keystore", "ro.hardware.gatekeeper",
            "ro.boot.verifiedbootstate", "ro.crypto.state"};
    private static String teeInfo = "";

    private DeviceInfoUtils() {
    }

    /**
     * Reads the system properties the TEE fact is built from, once per collection.
     */
    public static synchronized void prepare() {
        try {
            JSONObject json = new JSONObject();
            for (String key : TEE_PROPERTIES) {
                json.put(key, DeviceInfo2.getSystemProperty(key, ""));
            }
            teeInfo = json.toString();
        } catch (Exception e) {
            teeInfo = "";
        }
    }

    public static String getAd36(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * JSON array of {bssid, ssid, level} from the last Wi-Fi scan; "[]" without access.
     */
    public static String getWifiInfo(Context context) {
        WifiInfo2 wifiInfo = new WifiInfo2();
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    wifiInfo.addNetwork(result.BSSID, result.SSID, result.level);
                }
            }
        } catch (Throwable e) {
            Logger.e("DeviceInfoUtils", "wifi scan unavailable: " + e);
        }
        JSONArray array = new JSONArray();
        for (WifiInfo2.WifiNetwork network : wifiInfo.networks) {
            array.put(network.toJson());
        }
        return array.toString();
    }

    /**
     * Battery level in percent, -1 when unknown.
     */
    public static int getAd49(Context context) {
        try {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return -1;
            }
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static boolean isAd58Enabled() {
        return Debug.isDebuggerConnected();
    }

    public static String getAd59(Context context) {
        try {
            return StringTool.getNonNullString(Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME));
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAd60(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony == null ? "" : StringTool.getNonNullString(telephony.getNetworkOperatorName());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAd63(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static String getAd64(Context context) {
        return Locale.getDefault().toString();
    }

    public static String getAd110(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "none" : StringTool.getNonNullString(info.getTypeName());
        } catch (Throwable e) {
            return "none";
        }
    }

    public static synchronized String getTeeInfo() {
        return teeInfo;
    }
}
