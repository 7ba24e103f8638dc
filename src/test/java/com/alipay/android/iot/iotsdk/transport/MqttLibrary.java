package com.alipay.android.iot.iotsdk.transport;

import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttArrivedMessageModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttNativeJni;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttNativeJniCallbacks;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishResultModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttSubscribeModel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The MQTT library (native, not to be had here) played for the tests, with the package
 * com.alipay.android.iot.iotsdk.transport.mqtt.jni instrumented: it takes every subscription, keeps
 * what is published, and hands the cloud's messages up through its upcall,
 * MqttNativeJniCallbacks.onMessageArrived.
 */
@Implements(MqttNativeJni.class)
public class MqttLibrary {

    public static final List<MqttPublishModel> published = new CopyOnWriteArrayList<MqttPublishModel>();

    /** The cloud sends a message; the device's product and name fill the subscribed topic's pattern. */
    public static void cloudSends(String topic, byte[] payload) {
        MqttArrivedMessageModel message = new MqttArrivedMessageModel();
        message.topicName = "product-1/device-1/" + topic;
        message.payload = payload;
        message.qos = 1;
        MqttNativeJniCallbacks.onMessageArrived(message);
    }

    @Implementation
    protected static boolean subscribe(MqttSubscribeModel model) {
        return true;
    }

    @Implementation
    protected static MqttPublishResultModel publish(MqttPublishModel model) {
        published.add(model);
        return new MqttPublishResultModel(true, published.size(), 0);
    }
}
