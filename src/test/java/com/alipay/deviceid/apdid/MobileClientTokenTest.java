package com.alipay.deviceid.apdid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.SecNative;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.network.tool.RpcConf;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * MobileClient asks for a device token: the device facts are collected, packed and reported to the
 * gateway (here a local endpoint), and the token the gateway answers with is stored and handed back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SecNative.Mdap.class, SecNative.Export.class},
        instrumentedPackages = {"com.alipay.deviceid.apdid.javani"})
public class MobileClientTokenTest {
    private final List<String> operations = new CopyOnWriteArrayList<String>();
    private final List<JSONArray> reports = new CopyOnWriteArrayList<JSONArray>();
    private volatile String answer = "";
    private HttpServer gateway;

    @After
    public void stop() {
        if (gateway != null) {
            gateway.stop(0);
        }
    }

    @Test
    public void tokenComesFromTheGatewayAndIsStored() throws Exception {
        SecNative.reset();
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/rpc", exchange -> {
            operations.add(exchange.getRequestHeaders().getFirst("Operation-Type"));
            reports.add(JSON.parseArray(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Result-Status", "1000");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gateway.start();
        // the development gateway is the one without TLS: point it at this machine
        RpcConf.RpcHost.DEV.host = "127.0.0.1:" + gateway.getAddress().getPort();

        Context app = RuntimeEnvironment.getApplication();
        MobileClient client = MobileClient.getInstance(app);
        client.initNetwork(4);

        answer = "{\"resultCode\":0,\"description\":\"ok\",\"resultData\":{\"apdid\":\"token-1\",\"success\":\"true\"}}";
        MobileClient.SecToken token = requestToken(client, "shop-one", "key-one");
        assertEquals(0, token.code);
        assertEquals("token-1", token.apdidToken);
        assertEquals("token-1", client.getToken().apdidToken);

        assertEquals("alipay.security.device.data.report.iot", operations.get(0));
        assertEquals(1, reports.get(0).size());
        JSONObject report = reports.get(0).getJSONObject(0);
        assertEquals("android", report.getString("os"));
        assertEquals("1", report.getString("bizType"));
        assertEquals("6", report.getString("rpcVersion"));
        JSONObject device = JSON.parseObject(unpack(report.getString("deviceData")));
        assertEquals("shop-one", device.getString("appName"));
        assertEquals(device.getString("AA1"), report.getString("appName"));
        assertNotNull(device.getString("model"));
        assertTrue(hasEvent("SEC-RPC", "APDID", "0"));

        // a refused report gives no token and the server's status, marked as a server failure
        answer = "{\"resultCode\":-3,\"description\":\"invalid appkey\"}";
        MobileClient.SecToken refused = requestToken(client, "shop-two", "key-two");
        assertEquals(3 | 0x83000500, refused.code);
        assertEquals("", refused.apdidToken);
        assertTrue(hasEvent("SEC-RPC", "APDID", String.valueOf(3 | 0x83000500)));

        // the cloud switch turns token requests off: answered at once, the gateway is not asked
        int asked = operations.size();
        IoTConfig.getInstance().setConfig("iot_sec_apdidtoken_config", "{\"switch\":0}");
        try {
            MobileClient.SecToken off = requestToken(client, "shop-three", "key-three");
            assertEquals(-2097151655, off.code);
            assertEquals("", off.apdidToken);
            assertEquals(asked, operations.size());
        } finally {
            IoTConfig.getInstance().setConfig("iot_sec_apdidtoken_config", "{\"switch\":1}");
        }
    }

    private static MobileClient.SecToken requestToken(MobileClient client, String secId, String secKey) throws Exception {
        final LinkedBlockingQueue<MobileClient.SecToken> result = new LinkedBlockingQueue<MobileClient.SecToken>();
        client.initToken(secId, secKey, result::add);
        MobileClient.SecToken token = result.poll(30, TimeUnit.SECONDS);
        assertNotNull("no token answer", token);
        return token;
    }

    private static boolean hasEvent(String biz, String event, String errCode) {
        for (SecNative.Event e : SecNative.events) {
            if (biz.equals(e.biz) && event.equals(e.event) && errCode.equals(e.data.get("errCode"))) {
                return true;
            }
        }
        return false;
    }

    private static String unpack(String packed) throws Exception {
        byte[] zipped = Base64.decode(packed, Base64.NO_WRAP);
        return new String(readAll(new GZIPInputStream(new ByteArrayInputStream(zipped))), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
