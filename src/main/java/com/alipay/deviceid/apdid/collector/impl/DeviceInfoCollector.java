/*
 * Gathers a fixed set of device, network, sensor and proxy readings into a caller-supplied map
 * under AD/AE keys, and reduces a chosen subset of them to one change-detection hash. collect
 * starts the IP resolver and the sensor helpers and calls DeviceInfoUtils.prepare before it reads
 * any values. All of this runs under a class-wide lock, so two calls to collect never interleave
 * their use of those shared singletons. getHash combines a hash of five keys, the raw AD110 value
 * and a sorted, de-duplicated list of Wi-Fi BSSIDs parsed from AD45, so a reordered scan of the
 * same access points gives the same result.
 */
package com.alipay.deviceid.apdid.collector.impl;

import android.content.Context;

import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.apdid.collector.DeviceInfo2;
import com.alipay.deviceid.apdid.collector.DeviceInfoUtils;
import com.alipay.deviceid.apdid.common.location.GeoHashEncoder;
import com.alipay.deviceid.apdid.common.location.SensorHelper;
import com.alipay.deviceid.apdid.common.location.SensorProvider;
import com.alipay.deviceid.apdid.common.network.RealIpResolver;
import com.alipay.deviceid.apdid.netinfo.WifiInfo2;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.HashTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息采集者.<br/>
 * 采集手机的一些设备信息.
 */
@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public class DeviceInfoCollector implements Collector {

    /**
     * @see com.alipay.deviceid.apdid.collector.Collector#collect(android.content.Context, java.util.Map)
     */
    @Override
    public void collect(Context context, Map<String, String> collectedInfo) {
        // A null context or map leaves the map untouched, and the caller then sees no entries.
        if (null == context || null == collectedInfo) {
            return;
        }
        synchronized(DeviceInfoCollector.class) {
            // The resolver is started here, well before getIpAddress is read for AE16 at the end
            // of this block.
            RealIpResolver.getInstance(context).startResolve();

            SensorProvider.getInstance(context).register();
            SensorHelper.init(context);
            SensorHelper.update();

            // Called before every DeviceInfoUtils getter below, and the same order is kept on
            // every collection.
            DeviceInfoUtils.prepare();
            
            collectedInfo.put("AD36", DeviceInfoUtils.getAd36(context));

            collectedInfo.put("AD45", DeviceInfoUtils.getWifiInfo(context));

            collectedInfo.put("AD49", String.valueOf(DeviceInfoUtils.getAd49(context)));

            // Stored as the literal text "enable" or "disable" rather than as a boolean.
            collectedInfo.put("AD58", DeviceInfoUtils.isAd58Enabled()?"enable":"disable");

            collectedInfo.put("AD59", StringTool.unicode(DeviceInfoUtils.getAd59(context)));

            collectedInfo.put("AD60", DeviceInfoUtils.getAd60(context));

            collectedInfo.put("AD63", DeviceInfoUtils.getAd63(context));

            collectedInfo.put("AD64", DeviceInfoUtils.getAd64(context));

            collectedInfo.put("AD110", DeviceInfoUtils.getAd110(context));

            // The instance is obtained before the static getProxyInfo call that fills AE31.
            DeviceInfo2.getInstance();

            collectedInfo.put("AE16", RealIpResolver.getInstance(context).getIpAddress());

            collectedInfo.put("AE31", DeviceInfo2.getProxyInfo());
        }
    }

    /**
     * @see com.alipay.deviceid.apdid.collector.Collector#getHash(java.util.Map)
     */
    @Override
    public String getHash(Map<String, String> collectedInfo) {
        List<String> hashs = new ArrayList<String>();
        List<String> needHashKeys = new ArrayList<String>();
        needHashKeys.add("AD36");
        needHashKeys.add("AD49");
        needHashKeys.add("AD63");
        needHashKeys.add("AD64");
        needHashKeys.add("AE31");
        // Only these five keys feed the base hash; keys not listed, such as AE16 or AD58 to AD60,
        // do not change this collector's hash.
        String baseHash = HashTool.genHash(collectedInfo, needHashKeys);

        // AD110 goes into the final hash as its raw stored value, not hashed on its own first.
        String dynamicBasedHash = collectedInfo.get("AD110");

        String wifiAPKeyInfo = collectedInfo.get("AD45");
        List<String> wifiBssids = new ArrayList<String>();
        WifiInfo2 wifiInfo2 = WifiInfo2.fromJson(wifiAPKeyInfo);
        List<WifiInfo2.WifiNetwork> networks = wifiInfo2.networks;
        if (null != networks) {
            for (WifiInfo2.WifiNetwork netWork : networks) {
                wifiBssids.add(netWork.bssid);
            }
        }
        // Passing the list through a HashSet removes duplicate BSSIDs; for example, a scan of
        // ["b","a","b"] becomes two entries, which sort and join as "a,b".
        Set<String> wifiSetter = new HashSet<String>(wifiBssids);
        wifiBssids.clear();
        wifiBssids.addAll(wifiSetter);

        // 排序
        Collections.sort(wifiBssids);

        // wifi的bssid拼接成字符串
        String  wifiMacs = null;
        StringBuffer sbWifiMacs = new StringBuffer();
        // Commas go only between entries, so an empty network list yields an empty string rather
        // than null.
        for (int i=0; i<wifiBssids.size(); i++) {
            String wifiMac = wifiBssids.get(i);
            if (null == wifiMac) {
                wifiMac = "";
            }
            if (i > 0) {
                sbWifiMacs.append(",");
            }
            sbWifiMacs.append(wifiMac);
        }
        wifiMacs = sbWifiMacs.toString();
        Logger.d("LBSCollector", "wifiMacs="+wifiMacs);

        // Any exception from parsing AD46 or from encoding the location is caught here, so the
        // hash is still returned when that entry is absent or malformed.
        try
        {
            JSONObject lbsInfoJson = new JSONObject(collectedInfo.get("AD46"));
            getStringOrEmpty(lbsInfoJson, "sdk");
            double lat = getDoubleOrZero(lbsInfoJson, "lat");
            double lon = getDoubleOrZero(lbsInfoJson, "long");
            
            new GeoHashEncoder();
            String geoHash = GeoHashEncoder.encode(lat, lon);
            if (geoHash != null)
            {
                geoHash = geoHash.substring(0, 6);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
        }
        
        // The final hash takes its parts in a fixed order: the base hash, then AD110, then the
        // joined BSSIDs.
        hashs.clear();
        hashs.add(baseHash);
        hashs.add(dynamicBasedHash);
        hashs.add(wifiMacs);
        return HashTool.genHash(hashs);
    }

    /**
     * Returns "" when the tag is absent or its value cannot be read as a string.
     */
    private static String getStringOrEmpty(JSONObject jsonObject, String tag) {
		String value = "";
		if (jsonObject.has(tag)) {
			try {
				value = jsonObject.getString(tag);
			} catch (JSONException e) {
		        e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Returns 0.0 when the tag is absent or its value is not numeric, so a missing coordinate
	 * reads as zero.
	 */
	private static double getDoubleOrZero(JSONObject jsonObject, String tag) {
		double value = 0.0d;
		if (jsonObject.has(tag)) {
			try {
				value = jsonObject.getDouble(tag);
			} catch (JSONException e) {
		        e.printStackTrace();
			}
		}
		return value;
	}
}
