/*
 * Builds a "networkRuntime" snapshot and wraps it as a single property entity. The snapshot holds
 * nearby Wi-Fi access points, the BSSID of the connected one and the last known GPS fix. It
 * inherits changeReport() as true from PassiveCloudModel. System services are looked up again on
 * every getModelObject() call. A failure while reading the location is logged, and the snapshot is
 * sent without a location.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class NetworkCloudModel extends PassiveCloudModel{
    private static final String TAG = NetworkCloudModel.class.getSimpleName();

    /**
     * These hold whichever services the latest getModelObject() call fetched. Nothing else reads
     * them.
     */
    private LocationManager mLocationManager = null;
    private WifiManager mWifiManager = null;

    /**
     * Serialized under "location". The coordinates are those of the GPS provider's cached fix.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    private static class LBSEntity {
        public double latitude;
        public double longitude;
        public String coordtype;
    }

    /**
     * One entry per scan result. level is the signal strength from ScanResult, in dBm.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    private static class WifiEntity {
        public String macAddress;
        public String ssid;
        public int level;
    }

    /**
     * optionNetwork starts as an empty list, so the JSON carries [] when there is no Wi-Fi manager
     * or no scan results. Gson skips null fields by default, so a missing connectMacAddress or
     * location is left out of the JSON.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    private static class NetworkEntity {
        public List<WifiEntity> optionNetwork = new ArrayList<>();
        public String connectMacAddress;
        public LBSEntity location;
    }

    @Override
    public String getModelName() {
        return "networkRuntime";
    }

    @Override
    public ICloudModel.CloudModelObject getModelObject() {
        // The services are fetched on every call rather than once in the constructor.
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        NetworkEntity networkEntity = new NetworkEntity();
        IoTLogger.i(TAG, "getModelJsonString mWifiManager is : " + mWifiManager);
        if (mWifiManager != null) {
            List<ScanResult> scanResults = mWifiManager.getScanResults();
            WifiInfo curWifiInfo = mWifiManager.getConnectionInfo();
            IoTLogger.i(TAG, "getModelJsonString curWifiInfo is : " + curWifiInfo);
            // The BSSID of the current connection. It can be matched against the macAddress values
            // in optionNetwork to find the connected access point.
            networkEntity.connectMacAddress = curWifiInfo.getBSSID();
            // Keeps the order of the scan results as returned.
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                WifiEntity wifiEntity = new WifiEntity();
                wifiEntity.ssid = scanResult.SSID;
                wifiEntity.macAddress = scanResult.BSSID;
                wifiEntity.level = scanResult.level;
                networkEntity.optionNetwork.add(wifiEntity);
            }
        }
        if (mLocationManager != null) {
            try {
                // Reads only the cached fix from the GPS provider and never requests a new one, so
                // the location may be absent even when GPS is available.
                Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    JSONObject data = new JSONObject();
                    LBSEntity lbsEntity = new LBSEntity();
                    lbsEntity.latitude = location.getLatitude();
                    lbsEntity.longitude = location.getLongitude();
                    // GPS coordinates use the WGS84 datum.
                    lbsEntity.coordtype = "WGS84";
                    networkEntity.location = lbsEntity;
                }
            } catch (Exception e) {
                // 可能有访问权限的异常
                IoTLogger.e(TAG, e.toString());
            }
        }

        List<ICloudModel.CloudModelEntity> cloudModelEntities = new ArrayList<>();
        ICloudModel.CloudModelEntity cloudModelEntity = new ICloudModel.CloudModelEntity();
        // The entity id is the model name, so the whole snapshot travels as one property, with the
        // network data as its JSON string value.
        cloudModelEntity.id = getModelName();
        cloudModelEntity.value = new Gson().toJson(networkEntity);
        cloudModelEntity.status = 2;
        // The time is left at 0 here, while the other models stamp System.currentTimeMillis().
        cloudModelEntity.gmtModified = 0;
        cloudModelEntities.add(cloudModelEntity);
        return toPropertyJson(cloudModelEntities);
    }

    public NetworkCloudModel(Context context, CloudDeviceConfig cloudDeviceConfig) {
        super(context, cloudDeviceConfig);
        // mConfigEntity is already set by the base constructor when this log line runs.
        Log.i(TAG, "NetworkCloudModel configEntity is : " + mConfigEntity);
    }
}
