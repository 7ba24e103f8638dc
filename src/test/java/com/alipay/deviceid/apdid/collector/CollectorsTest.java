package com.alipay.deviceid.apdid.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;

import com.alipay.deviceid.apdid.collector.impl.BaseCollector;
import com.alipay.deviceid.apdid.collector.impl.DeviceInfoCollector;
import com.alipay.deviceid.apdid.logger.LogClient;
import com.alipay.deviceid.apdid.netinfo.WifiInfo2;
import com.alipay.deviceid.tool.other.StringTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * The lbs task's collectors gather the facts they name, and its hash moves only with the facts
 * that count for a new upload.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectorsTest {
    private Application app;

    @Before
    public void setUp() {
        LogClient.register();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceAndAppFactsAreCollected() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("aa:bb:cc:00:00:01", "tea-shop", -40)));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 30);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 60);
        app.sendStickyBroadcast(battery);
        Settings.Global.putString(app.getContentResolver(), Settings.Global.DEVICE_NAME, "茶店 POS");

        Map<String, String> facts = new HashMap<String, String>();
        new DeviceInfoCollector().collect(app, facts);

        WifiInfo2 scanned = WifiInfo2.fromJson(facts.get("AD45"));
        assertEquals("aa:bb:cc:00:00:01", scanned.networks.get(0).bssid);
        assertEquals("tea-shop", com.alibaba.fastjson.JSON.parseArray(facts.get("AD45")).getJSONObject(0).getString("ssid"));
        assertEquals("50", facts.get("AD49"));
        assertEquals("\\u8336\\u5e97 POS", facts.get("AD59"));
        assertEquals(TimeZone.getDefault().getID(), facts.get("AD63"));
        assertEquals("disable", facts.get("AD58"));

        Map<String, String> base = new HashMap<String, String>();
        new BaseCollector().collect(app, base);
        assertEquals(StringTool.getNonNullString(AppInfo2.getAppName(app)), base.get("AA1"));
        assertEquals(StringTool.getNonNullString(AppInfo2.getVersionName(app)), base.get("AA2"));
        assertEquals(DeviceInfo2.getModel(), base.get("model"));
    }

    @Test
    public void lbsHashFollowsTheAccessPointsNotTheDeviceName() {
        DeviceInfoCollector collector = new DeviceInfoCollector();
        Map<String, String> facts = new HashMap<String, String>();
        facts.put("AD36", "1080*1920");
        facts.put("AD45", "[{\"bssid\":\"b\",\"ssid\":\"x\",\"level\":-50},{\"bssid\":\"a\",\"ssid\":\"y\",\"level\":-60}]");
        facts.put("AD59", "pos-1");
        String hash = collector.getHash(facts);

        Map<String, String> renamed = new HashMap<String, String>(facts);
        renamed.put("AD59", "pos-2");
        renamed.put("AD45", "[{\"bssid\":\"a\",\"ssid\":\"y\",\"level\":-70},{\"bssid\":\"b\",\"ssid\":\"x\",\"level\":-50}]");
        assertEquals(hash, collector.getHash(renamed));

        Map<String, String> moved = new HashMap<String, String>(facts);
        moved.put("AD45", "[{\"bssid\":\"c\",\"ssid\":\"x\",\"level\":-50}]");
        assertNotEquals(hash, collector.getHash(moved));
        assertTrue(hash.length() > 0);
    }

    private static ScanResult scan(String bssid, String ssid, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = ssid;
        result.level = level;
        return result;
    }
}
