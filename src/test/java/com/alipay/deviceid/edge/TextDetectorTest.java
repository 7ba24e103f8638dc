package com.alipay.deviceid.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollServiceFactory;
import com.alipay.deviceid.Reports;
import com.alipay.deviceid.SecNative;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.logger.LogClient;
import com.alipay.deviceid.edge.contentsecurity.SecurityInitializer;
import com.alipay.deviceid.edge.contentsecurity.model.config.DetectConst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A text handed to the content check is sent to the SDF engine per the scene's strategies, cut to
 * the configured length, and the result is reported when the traffic rules allow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SecNative.Mdap.class, SecNative.Export.class},
        instrumentedPackages = {"com.alipay.deviceid.apdid.javani"})
public class TextDetectorTest {
    private final Reports reports = new Reports();

    @Before
    public void setUp() {
        LogClient.register();
        SecNative.reset();
        CollServiceFactory.setCollService(reports);
        IoTConfig config = IoTConfig.getInstance();
        config.setConfig("edge_sdf_txt_switch", "{\"main\":1,\"timeout\":3000,\"scene\":{\"order\":{\"stg_kw\":100}}}");
        config.setConfig("context_detect_text_max_length", "8");
        config.setConfig("content_detect_traffic_control_switch", JSON.toJSONString(JSON.parseObject(
                "{\"cfg_content_ctl_list\":\"{\\\"scene\\\":{\\\"order\\\":\\\"all\\\"}}\","
                        + "\"cfg_content_ctl_rate\":\"{\\\"all\\\":{\\\"text\\\":{\\\"in\\\":100,\\\"hit_up\\\":100,\\\"nohit_up\\\":100}}}\"}")));
        SecurityInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        CollServiceFactory.setCollService(null);
    }

    @Test
    public void longTextIsCutAndAHitIsReported() {
        SecNative.scpAnswer = "{\"end\":2,\"detail\":{\"prs\":{\"kw\":\"blocked-word\"}}}";
        String text = "abcdefghijklmnopqrst";
        SecurityInitializer.getInstance().detect("text_detect",
                "{\"scene\":\"order\",\"bizinst_id\":\"shop-9\",\"content\":\"" + text + "\",\"content_length\":\"20\"}");

        assertEquals(1, SecNative.scpCalls.size());
        SecNative.ScpCall call = SecNative.scpCalls.get(0);
        String sent = new String(call.external, StandardCharsets.UTF_8);
        assertEquals(8, sent.length());
        assertTrue(text.contains(sent));
        assertEquals("stg_kw", JSON.parseObject(call.properties).getString("sname"));

        assertEquals(1, reports.records.size());
        Map<String, String> report = reports.records.get(0);
        assertEquals("content_detect", report.get("@op"));
        assertEquals("true", report.get("is_hit"));
        assertEquals("0", report.get("is_complete"));
        assertTrue(report.get("check_detail").contains("blocked-word"));
        assertEquals(sent, new String(Base64.decode(report.get("content"), Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("infosec", SecNative.events.get(0).biz);
    }

    @Test
    public void sceneWithoutStrategyAndOversizeTextAreNotSentToTheEngine() {
        SecNative.scpAnswer = "{\"end\":1}";
        SecurityInitializer.getInstance().detect("text_detect",
                "{\"scene\":\"chat\",\"content\":\"hello\",\"content_length\":\"5\"}");
        assertEquals(0, SecNative.scpCalls.size());
        assertEquals(0, reports.records.size());

        SecurityInitializer.getInstance().detect("text_detect",
                "{\"scene\":\"order\",\"content\":\"big\",\"content_length\":\"204801\"}");
        assertEquals(0, SecNative.scpCalls.size());
        assertEquals(1, reports.records.size());
        assertEquals(DetectConst.StatusCode.BASE_OVER_SIZE.getDesc(), reports.records.get(0).get("fail_code"));
        assertEquals("NO_DETECT", reports.records.get(0).get("check_detail"));
        assertEquals("false", reports.records.get(0).get("is_hit"));
    }
}
