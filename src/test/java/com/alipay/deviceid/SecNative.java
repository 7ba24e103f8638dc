package com.alipay.deviceid;

import com.alipay.deviceid.apdid.javani.IoTExport;
import com.alipay.deviceid.apdid.javani.IoTMdap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The security native library (sec_sdk, not to be had here) played for the tests: telemetry
 * events are kept, and the SCP channel answers with what the test sets, framed as the library does
 * ([int error][int properties length][properties][external]).
 */
public final class SecNative {
    /** One telemetry event: biz, event code and fields. */
    public static final class Event {
        public final String biz;
        public final String event;
        public final Map<String, String> data;

        Event(String biz, String event, Map<String, String> data) {
            this.biz = biz;
            this.event = event;
            this.data = data;
        }
    }

    /** One SCP call as the Java side made it. */
    public static final class ScpCall {
        public final String protocol;
        public final String properties;
        public final byte[] external;

        ScpCall(String protocol, String properties, byte[] external) {
            this.protocol = protocol;
            this.properties = properties;
            this.external = external;
        }
    }

    public static final List<Event> events = new CopyOnWriteArrayList<Event>();
    public static final List<ScpCall> scpCalls = new CopyOnWriteArrayList<ScpCall>();
    /** Properties the next SCP calls answer with (error 0). */
    public static volatile String scpAnswer = "";

    public static void reset() {
        events.clear();
        scpCalls.clear();
        scpAnswer = "";
    }

    private SecNative() {
    }

    @Implements(IoTMdap.class)
    public static class Mdap {
        @Implementation
        protected void flushMdap(String biz, String event, HashMap<String, String> data) {
            events.add(new Event(biz, event, new HashMap<String, String>(data)));
        }
    }

    @Implements(IoTExport.class)
    public static class Export {
        @Implementation
        protected static byte[] scpSendEvent(String protocol, String properties, byte[] external, int timeout) {
            scpCalls.add(new ScpCall(protocol, properties, external));
            byte[] props = scpAnswer.getBytes(StandardCharsets.UTF_8);
            return ByteBuffer.allocate(8 + props.length).putInt(0).putInt(props.length).put(props).array();
        }
    }
}
