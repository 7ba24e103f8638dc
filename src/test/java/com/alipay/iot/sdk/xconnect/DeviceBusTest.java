package com.alipay.iot.sdk.xconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alipay.iot.service.xconnectserver.service.DeviceBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps register with the device bus; a discovered device is held by the bus and requests
 * addressed to it reach only the app that discovered it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBusTest {
    private final DeviceBus bus = DeviceBus.getInstance();

    @After
    public void clearBus() {
        bus.clear();
    }

    @Test
    public void aRequestForADiscoveredDeviceReachesOnlyTheAppThatDiscoveredIt() throws Exception {
        IClientToServer server = IClientToServer.Stub.asInterface(bus.getClientToServerImp());
        Client owner = new Client();
        Client other = new Client();
        long ownerToken = server.getToken("cn.example.owner", null);
        long otherToken = server.getToken("cn.example.other", null);
        assertTrue(server.registerListener("cn.example.owner", owner, ownerToken));
        assertTrue(server.registerListener("cn.example.other", other, otherToken));

        XpDevice gateway = new XpDevice("GATEWAY_SELF", "pk-gw", "gw-1");
        gateway.setXpId("xp-gw");
        assertEquals(0, bus.addXpDevice(gateway));
        XpDevice scale = new XpDevice("SCALE", "pk-scale", "scale-1");
        scale.setXpId("xp-scale");
        scale.setPkg("cn.example.owner");
        assertEquals(0, bus.addXpDevice(scale));

        // found again under the same product key and name: the bus keeps one entry, the newer one
        XpDevice scaleAgain = new XpDevice("SCALE", "pk-scale", "scale-1");
        scaleAgain.setXpId("xp-scale");
        scaleAgain.setPkg("cn.example.owner");
        bus.addXpDevice(scaleAgain);
        assertEquals(2, bus.getSize());
        assertSame(scaleAgain, bus.getXpDevice("xp-scale"));
        assertEquals("xp-gw", server.getGateway("cn.example.owner", ownerToken).getXpId());

        XpMessage request = new XpMessage();
        request.setSrcXpId("0");
        request.setDstXpId("xp-scale");
        request.setPayload("{\"weigh\":1}");
        bus.remoteReqThis(request);

        assertEquals(0, other.calls.size());
        assertEquals(1, owner.calls.size());
        assertEquals("remoteReqThis", owner.calls.get(0).getString("method"));
        XpMessage received = owner.calls.get(0).getBundle("bundle").getParcelable("xpMessage");
        assertEquals("{\"weigh\":1}", received.getPayload());
    }

    @Test
    public void theIohubPackageNeedsTheCertificateToRegister() throws Exception {
        IClientToServer server = IClientToServer.Stub.asInterface(bus.getClientToServerImp());
        long token = server.getToken("com.alipay.iot.iohub", "not-the-certificate");

        assertEquals(0, token);
        assertFalse(server.registerListener("com.alipay.iot.iohub", new Client(), token));
        assertNull(server.getGateway("com.alipay.iot.iohub", token));
    }

    private static class Client extends IServerToClient.Stub {
        final List<Bundle> calls = new ArrayList<>();

        @Override
        public void serverToClient(String method, Bundle bundle, long requestId, boolean isReq) {
            Bundle call = new Bundle();
            call.putString("method", method);
            call.putBundle("bundle", bundle);
            calls.add(call);
        }
    }
}
