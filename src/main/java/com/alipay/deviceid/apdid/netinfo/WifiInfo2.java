package com.alipay.deviceid.apdid.netinfo;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  WiFi information collector
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class WifiInfo2 extends BaseInfo {

    public List<WifiNetwork> networks = new ArrayList<WifiNetwork>();

    /**
     * WiFi network description information
     *
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public final class WifiNetwork {

        public String bssid;        // wifi mac address

        private String ssid;        // wifi name

        private int level;          // wifi's signal strength

        /**
         * Values are stored as given. A null bssid or ssid makes org.json drop that key from the
         * output.
         */
        public WifiNetwork(String bssid, String ssid, int level) {
            this.bssid = bssid;
            this.ssid = ssid;
            this.level = level;
        }

        public final JSONObject toJson() {
            JSONObject json = new JSONObject();

            try {
                json.put("bssid", bssid);
                json.put("level", level);
                json.put("ssid", ssid);
            } catch (JSONException e) {
                json = null;
            }

            return json;
        }
    }

    /**
     * Insert current WiFi to the queue
     * @param bssid bssid
     * @param ssid SSID
     * @param level signal strength
     */
    public final boolean addNetwork(String bssid, String ssid, int level) {
        // Always appends, so the same bssid can appear more than once.
        return this.networks.add(new WifiNetwork(bssid, ssid, level));
    }

    /**
     * Builds the collector from a JSON array of bssid/ssid/level objects
     *
     * @param str JSON array string
     * @return the collector, empty if the input is blank or invalid
     */
    public static WifiInfo2 fromJson(String str) {
        WifiInfo2 wifi = new WifiInfo2();

        try {
            // Blank input returns an empty collector without parsing.
            if (!StringTool.isBlank(str)) {
                JSONArray json = new JSONArray(str);

                // An element missing bssid, ssid or level throws and ends the loop. Networks added
                // before it are kept and returned.
                for (int i = 0; i < json.length(); i++) {
                    JSONObject objJson = json.getJSONObject(i);

                    if (objJson != null) {
                        wifi.addNetwork(objJson.getString("bssid"), objJson.getString("ssid"), objJson.getInt("level"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ignore) {
        }

        return wifi;
    }
}
