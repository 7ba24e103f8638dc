package com.alipay.iot.sdk.xconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequest;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest;
import com.alipay.iot.sdk.xconnect.ack.DiscoveryAck;
import com.alipay.iot.service.xconnectserver.service.DeviceBus;
import com.alipay.iot.service.xconnectserver.service.XconnectHandler;
import com.alipay.iot.service.xconnectserver.service.XconnectService;
import com.alipay.iotsdk.component.SdkCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An app registers with the XConnect device bus and discovers a device: the bus reports it to the
 * cloud, the cloud's answer names the device, and the app gets its discovery ack. Requests for
 * the device then reach only that app.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBusTest {
    private final DeviceBus bus = DeviceBus.getInstance();
    private XconnectHandler xconnect;

    @Before
    public void startTheBus() {
        // the worker XconnectService runs, and the gateway it puts on the bus once connected
        Handler worker = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                xconnect.handleMessage(msg);
            }
        };
        xconnect = new XconnectHandler(RuntimeEnvironment.getApplication(), worker);
        // the apps that call the bus here, all in this test's process
        bus.setService(Robolectric.buildService(XconnectService.class).get());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Process.myUid(), "cn.example.owner", "cn.example.other", "com.alipay.iot.iohub");
        XpDevice gateway = new XpDevice("GATEWAY_SELF", "pk-gw", "gw-1");
        gateway.setXpId("xp-gw");
        bus.addXpDevice(gateway);
    }

    @After
    public void clearTheBus() {
        bus.clear();
    }

    @Test
    public void aDeviceAnAppDiscoversIsAckedToItAndItsRequestsReachOnlyThatApp() throws Exception {
        final SdkCloud sdk = SdkCloud.install();
        IClientToServer server = IClientToServer.Stub.asInterface(bus.getClientToServerImp());
        final Client owner = new Client();
        Client other = new Client();
        long ownerToken = server.getToken("cn.example.owner", null);
        server.registerListener("cn.example.owner", owner, ownerToken);
        server.registerListener("cn.example.other", other, server.getToken("cn.example.other", null));

        server.clientToServer("cn.example.owner", "discoveryDevice", discovery("pk-scale", "scale-1", 10), 77L, true, ownerToken);

        SdkCloud.waitUntil(() -> sdk.getNetwork().getPublished().size() == 1);
        XpInformationTransferServerRequest post = XpInformationTransferServerRequest.parseFrom(((MqttPublishInfo) sdk.getNetwork().getPublished().get(0)).getPayload());
        assertEquals("cloudbus.device.discovery.post", post.getMethod());
        assertEquals(77L, post.getRequestId());
        JSONObject reported = JSON.parseObject(post.getPayload());
        assertEquals("pk-scale", reported.getString("productKey"));
        assertEquals("scale-1", reported.getString("deviceName"));

        XconnectHandler.sendServiceCommand(XconnectHandler.MSG_ID_XP_CLOUD_PKT, XpInformationTransferTerminalRequest.newBuilder()
                .setMethod("cloudbus.device.discovery.post_reply")
                .setRequestId(77L)
                .setSuccess(true)
                .setPayload("{\"xpId\":\"xp-scale\",\"productKey\":\"pk-scale\",\"deviceName\":\"scale-1\"}")
                .build());
        SdkCloud.waitUntil(() -> owner.methods.size() == 1);

        assertEquals("discoveryDeviceAck", owner.methods.get(0));
        final String[] discovered = new String[1];
        new DiscoveryAck() {
            @Override
            public void success(String xpId, String productKey, String deviceName) {
                discovered[0] = xpId + " " + productKey + "/" + deviceName;
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                discovered[0] = "fail " + errorCode;
            }
        }.ack(ErrorCodeEnum.DEVICE_SUCCESS, owner.bundles.get(0), 0);
        assertEquals("xp-scale pk-scale/scale-1", discovered[0]);
        assertEquals("cn.example.owner", bus.getXpDevice("xp-scale").getPkg());

        XpMessage request = new XpMessage();
        request.setSrcXpId("0");
        request.setDstXpId("xp-scale");
        request.setPayload("{\"weigh\":1}");
        bus.remoteReqThis(request);

        assertEquals("remoteReqThis", owner.methods.get(1));
        XpMessage received = owner.bundles.get(1).getParcelable("xpMessage");
        assertEquals("{\"weigh\":1}", received.getPayload());
        assertEquals(0, other.methods.size());

        // found again under the same product key and name, the device keeps one entry on the bus
        // (no timeout: the app waits for no answer this time)
        server.clientToServer("cn.example.owner", "discoveryDevice", discovery("pk-scale", "scale-1", 0), 78L, true, ownerToken);
        SdkCloud.waitUntil(() -> sdk.getNetwork().getPublished().size() == 2);
        assertEquals(2, bus.getSize());
    }

    @Test
    public void theIohubPackageNeedsTheCertificateToRegister() throws Exception {
        IClientToServer server = IClientToServer.Stub.asInterface(bus.getClientToServerImp());
        long token = server.getToken("com.alipay.iot.iohub", "not-the-certificate");

        assertEquals(0, token);
        assertFalse(server.registerListener("com.alipay.iot.iohub", new Client(), token));
        assertNull(server.getGateway("com.alipay.iot.iohub", token));
    }

    /** What a client app sends for a discovery: the device in the extras, and a timeout in seconds. */
    private static Bundle discovery(String productKey, String deviceName, int timeout) {
        Bundle extras = new Bundle();
        extras.putParcelable("xpDevice", new XpDevice("SCALE", productKey, deviceName));
        Bundle call = new Bundle();
        call.putInt("timeout", timeout);
        call.putBundle("bundle", extras);
        return call;
    }

    private static class Client extends IServerToClient.Stub {
        final List<String> methods = new CopyOnWriteArrayList<>();
        final List<Bundle> bundles = new CopyOnWriteArrayList<>();

        @Override
        public void serverToClient(String method, Bundle bundle, long requestId, boolean isReq) {
            methods.add(method);
            bundles.add(bundle);
        }
    }
}
