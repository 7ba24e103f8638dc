/*
 * Routes incoming events to Java handlers. It holds one handler each for inbound messages,
 * signing, connection acks and TCP state, and its static methods fetch the singleton's current
 * handler and call it. Setting a handler replaces the previous one, since there is no list. When
 * its handler is absent, each static entry point returns without calling anything. A Throwable
 * thrown by a handler is logged rather than rethrown, so callers of these methods never see a
 * handler's failure.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnStateCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttNativeJniCallbacks {

    private static final String TAG = "MqttNativeJniCallbacks";

    /**
     * Volatile so the lock-free check in getInstance only ever sees a fully built instance.
     */
    private static volatile MqttNativeJniCallbacks defaultInstance = null;

    private MqttMsgCallbacksListener mqttMsgCallbacksListener;
    private MqttSignJniCallback mqttSignJniCallback;
    private MqttConnAckCallback mqttConnAckCallback; // connAck 状态回调
    private MqttConnStateCallback mqttConnStateCallback; // 底层 tcp 连接状态回调

    /**
     * Double-checked lazy singleton: the class lock is taken only while the field is still null,
     * and the recheck inside it ensures at most one instance is created.
     */
    public static final MqttNativeJniCallbacks getInstance() {
        if (defaultInstance != null) {
            return defaultInstance;
        }
        synchronized (MqttNativeJniCallbacks.class) {
            if (defaultInstance != null) {
                return defaultInstance;
            }
            defaultInstance = new MqttNativeJniCallbacks();
            return defaultInstance;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery, because onMessageArrived then
     * drops each message.
     */
    public void setMqttMsgCallbacksListener(MqttMsgCallbacksListener mqttMsgCallbacksListener) {
        this.mqttMsgCallbacksListener = mqttMsgCallbacksListener;
    }

    public MqttMsgCallbacksListener getMqttMsgCallbacksListener() {
        return this.mqttMsgCallbacksListener;
    }

    /**
     * The signer used by sign; while it is null, sign returns an empty string.
     */
    public void setMqttSignJniCallback(MqttSignJniCallback mqttSignJniCallback) {
        this.mqttSignJniCallback = mqttSignJniCallback;
    }

    public MqttSignJniCallback getMqttSignJniCallback() {
        return this.mqttSignJniCallback;
    }

    public MqttConnAckCallback getMqttConnAckJniCallback() {
        return this.mqttConnAckCallback;
    }

    public void setMqttConnAckJniCallback(MqttConnAckCallback mqttConnAckCallback) {
        this.mqttConnAckCallback = mqttConnAckCallback;
    }

    public MqttConnStateCallback getMqttConnStateCallback() {
        return this.mqttConnStateCallback;
    }

    public void setMqttConnStateCallback(MqttConnStateCallback mqttConnStateCallback) {
        this.mqttConnStateCallback = mqttConnStateCallback;
    }

    /**
     * A null message, or one that arrives while no listener is set, is dropped with a warning. A
     * Throwable from the listener is logged, not rethrown.
     */
    public static void onMessageArrived(MqttArrivedMessageModel mqttArrivedMessageModel) {
        LogUtil.info(TAG, "[onMessageArrived] Enter");
        if (mqttArrivedMessageModel == null) {
            LogUtil.warn(TAG, "[onMessageArrived] mqttArrivedMessageModel is null.");
            return;
        }
        MqttNativeJniCallbacks instance = getInstance();
        MqttMsgCallbacksListener mqttMsgCallbacksListener = instance.getMqttMsgCallbacksListener();
        if (mqttMsgCallbacksListener == null) {
            LogUtil.warn(TAG, "[onMessageArrived] mqttMsgCallbacksListener is null.");
            return;
        }
        try {
            mqttMsgCallbacksListener.onMessageArrived(mqttArrivedMessageModel);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[onMessageArrived] Invoke mqttMsgCallbacksListener exception.", e);
        }
    }

    /**
     * Returns the signer's result unchanged, null included. It returns an empty string when no
     * signer is set or when the signer throws, so the caller cannot tell those cases apart from an
     * empty signature.
     */
    public static String sign(String source) {
        MqttNativeJniCallbacks instance = getInstance();
        MqttSignJniCallback mqttSignJniCallback = instance.getMqttSignJniCallback();
        if (mqttSignJniCallback == null) {
            LogUtil.error(TAG, "[sign] mqttSignJniCallback is null.");
            return "";
        }
        try {
            return mqttSignJniCallback.sign(source);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[sign] sign exception ", e);
        }
        return "";
    }

    /**
     * With no handler, the ack is dropped without a log entry, unlike sign. Only the single
     * handler set on this class is called.
     */
    public static void connAck(int connAckType) {
        MqttNativeJniCallbacks instance = getInstance();
        MqttConnAckCallback mqttConnAckCallback = instance.getMqttConnAckJniCallback();
        if (mqttConnAckCallback == null) {
            return;
        }
        try {
            mqttConnAckCallback.mqttConnAck(connAckType);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[connAck] connAck exception ", e);
        }
    }

    /**
     * The singleton lookup also sits inside the try, so any Throwable on this path is logged
     * rather than propagated.
     */
    public static void connState(int connState) {
        try {
            MqttNativeJniCallbacks instance = getInstance();
            MqttConnStateCallback mqttConnStateCallback = instance.getMqttConnStateCallback();
            if (null == mqttConnStateCallback) {
                return;
            }
            mqttConnStateCallback.mqttConnStateNotify(connState);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[connState] connState exception ", e);
        }
    }
}
