package com.alipay.iotsdk.base.xpconnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequest;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest;
import com.alipay.iotsdk.base.xpconnect.biz.xconnect.XPConnectImpl;
import com.alipay.iotsdk.component.SdkCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The gateway state machine goes from init through login to active on the cloud's replies, and
 * the device ends activated with the product key the init reply gave.
 */
@RunWith(RobolectricTestRunner.class)
// the nano-IPC registration is native (libIoTSdkJni): instrumented, its native methods do nothing
@Config(instrumentedPackages = {"com.alipay.iot.service.rpc"})
public class XPConnectActivationTest {

    private static final String DOWNSTREAM = "%s/%s/xp/message/transfer/downstream";
    private static final String PRODUCT_SECRET = "0123456789abcdef";

    private XPConnectImpl connect;

    @After
    public void tearDown() {
        if (connect != null) {
            connect.destroy();
        }
    }

    private List<XpInformationTransferServerRequest> upstream(SdkCloud sdk) throws Exception {
        List<XpInformationTransferServerRequest> requests = new ArrayList<XpInformationTransferServerRequest>();
        for (Object info : sdk.getNetwork().getPublished()) {
            requests.add(XpInformationTransferServerRequest.parseFrom(((MqttPublishInfo) info).getPayload()));
        }
        return requests;
    }

    private void reply(SdkCloud sdk, String method, String payload) {
        sdk.getNetwork().push(DOWNSTREAM, XpInformationTransferTerminalRequest.newBuilder()
                .setMethod(method).setPayload(payload).build());
    }

    @Test
    public void repliesMoveTheGatewayFromInitThroughLoginToActivated() throws Exception {
        final SdkCloud sdk = SdkCloud.install();
        connect = new XPConnectImpl();
        connect.create(sdk);

        SdkCloud.waitUntil(() -> sdk.getNetwork().getPublished().size() == 1);
        XpInformationTransferServerRequest init = upstream(sdk).get(0);
        assertEquals("sys.init.device.post", init.getMethod());
        assertEquals("tid-1", JSONObject.parseObject(init.getPayload()).getString("deviceName"));

        reply(sdk, "sys.init.device.post_reply",
                "{\"code\":0,\"data\":{\"productKey\":\"pk-1\",\"productSecret\":\"" + PRODUCT_SECRET + "\"}}");
        SdkCloud.waitUntil(() -> sdk.getNetwork().getPublished().size() == 2);
        reply(sdk, "sys.login.device.post_reply", "{\"code\":402}");
        SdkCloud.waitUntil(() -> sdk.getNetwork().getPublished().size() == 3);
        assertTrue(!connect.isActivated());
        reply(sdk, "sys.active.device.post_reply", "{\"code\":0,\"deviceSecret\":\"ds-1\"}");
        SdkCloud.waitUntil(() -> connect.isActivated());

        List<XpInformationTransferServerRequest> requests = upstream(sdk);
        List<String> methods = new ArrayList<String>();
        for (XpInformationTransferServerRequest request : requests) {
            methods.add(request.getMethod());
        }
        assertEquals(Arrays.asList("sys.init.device.post", "sys.login.device.post", "sys.active.device.post"), methods);
        assertEquals("pk-1", connect.getProductKey());
        XpInformationTransferServerRequest active = requests.get(2);
        assertEquals("pk-1", active.getXpProductKey());
        assertEquals("tid-1", active.getXpDeviceName());

        // the active request proves the product secret: authValue is AES-CBC(secret, iv) of sha256("pk,dn,random")
        JSONObject body = JSONObject.parseObject(active.getPayload());
        assertEquals("pksecret", body.getString("secretType"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PRODUCT_SECRET.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Base64.decode(body.getString("iv"), Base64.DEFAULT)));
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(("pk-1,tid-1," + body.getString("random")).getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(digest, cipher.doFinal(Base64.decode(body.getString("authValue"), Base64.DEFAULT)));
    }
}
