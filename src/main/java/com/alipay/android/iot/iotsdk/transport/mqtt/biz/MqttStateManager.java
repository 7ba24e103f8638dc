/*
 * Keeps the process-wide MQTT connection status as two integers, the last TCP state and the last
 * connection-acknowledgement code, and passes each update on to registered listeners.
 * notifyConnState and notifyConnAck store the new value and then invoke listeners, while
 * isMqttConnOk combines both values. Every method on the single instance is synchronized on it, so
 * updates, registration and listener calls are serialized, and listeners run while that lock is
 * held.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnStateCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedList;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttStateManager {

    private static final String TAG = "MqttStateManager";

    /**
     * Starts at 2, the one TCP value isMqttConnOk accepts, so until notifyConnState changes it
     * only mqtt_ack decides the result.
     */
    public int mqtt_tcp_state = 2;
    /**
     * Starts at 5, so isMqttConnOk stays false until notifyConnAck stores 0.
     */
    public int mqtt_ack = 5;

    /**
     * Single extra ack listener that is called before the list entries on each notifyConnAck; each
     * set call replaces it, and null turns it off.
     */
    private MqttConnAckCallback activateMqttConnAckCallback;
    private LinkedList<MqttConnAckCallback> mqttConnAckCallbackLinkedList;
    private LinkedList<MqttConnStateCallback> mqttConnStateCallbackLinkedList;

    /**
     * Volatile so the unsynchronized first read in getInstance sees a fully constructed instance
     * once it is published.
     */
    private static volatile MqttStateManager mqttStateManager;

    private MqttStateManager() {
        mqttConnAckCallbackLinkedList = new LinkedList<>();
        mqttConnStateCallbackLinkedList = new LinkedList<>();
    }

    /**
     * Double-checked lazy creation: the fast path reads the field once into a local, and only when
     * that is null does it lock the class and recheck, so at most one instance is ever built.
     */
    public static final MqttStateManager getInstance() {
        MqttStateManager localInstance = mqttStateManager;
        if (localInstance != null) {
            return localInstance;
        }
        synchronized (MqttStateManager.class) {
            localInstance = mqttStateManager;
            if (localInstance != null) {
                return localInstance;
            }
            mqttStateManager = new MqttStateManager();
            return mqttStateManager;
        }
    }

    /**
     * True only for ack 0 together with TCP state 2. With the initial values (ack 5, tcp 2) it is
     * false, after notifyConnAck(0) it becomes true, and a later notifyConnState(1) makes it false
     * again.
     */
    public synchronized boolean isMqttConnOk() {
        if (mqtt_ack == 0 &&  mqtt_tcp_state == 2) {
            return true;
        }
        return false;
    }

    public synchronized void setActivateMqttConnAckCallback(MqttConnAckCallback mqttConnAckCallback) {
        this.activateMqttConnAckCallback = mqttConnAckCallback;
    }

    /**
     * Null callbacks and ones already present (by equals) are ignored, so each registered callback
     * is called at most once per event.
     */
    public synchronized void addConnAckCallback(MqttConnAckCallback mqttConnAckCallback) {
        if (null == mqttConnAckCallback) {
            return;
        }
        if (mqttConnAckCallbackLinkedList.contains(mqttConnAckCallback)) {
            return;
        }
        mqttConnAckCallbackLinkedList.add(mqttConnAckCallback);
    }

    public synchronized void addConnStateCallback(MqttConnStateCallback mqttConnStateCallback) {
        if (null == mqttConnStateCallback) {
            return;
        }
        if (mqttConnStateCallbackLinkedList.contains(mqttConnStateCallback)) {
            return;
        }
        mqttConnStateCallbackLinkedList.add(mqttConnStateCallback);
    }

    /**
     * Removing a null or unregistered callback does nothing.
     */
    public synchronized void removeConnAckCallback(MqttConnAckCallback mqttConnAckCallback) {
        if (null == mqttConnAckCallback) {
            return;
        }
        mqttConnAckCallbackLinkedList.remove(mqttConnAckCallback);
    }

    public synchronized void removeConnStateCallback(MqttConnStateCallback mqttConnStateCallback) {
        if (null == mqttConnStateCallback) {
            return;
        }
        mqttConnStateCallbackLinkedList.remove(mqttConnStateCallback);
    }

    /**
     * Stores the code before calling any listener, so a listener that calls isMqttConnOk on this
     * thread (the lock is reentrant) already sees the new value.
     */
    public synchronized void notifyConnAck(int connAckType) {
        mqtt_ack = connAckType;
        try {
            if (activateMqttConnAckCallback != null) {
                activateMqttConnAckCallback.mqttConnAck(connAckType);
            }
            // Iterates a copy, so a listener that adds or removes callbacks on this thread does
            // not disturb the loop. A Throwable from any listener is logged, and the listeners
            // after it are skipped for this event.
            for(MqttConnAckCallback mqttConnAckCallback : new LinkedList<>(mqttConnAckCallbackLinkedList)) {
                if (null == mqttConnAckCallback) {
                    continue;
                }
                mqttConnAckCallback.mqttConnAck(connAckType);
            }
        } catch (Throwable ex) {
            LogUtil.error(TAG, "notifyConnAck Exception: " + ex.toString());
        }
    }

    /**
     * Same order as notifyConnAck: store the value, then call a copy of the state listeners. There
     * is no separate active listener for TCP state.
     */
    public synchronized void notifyConnState(int connState) {
        mqtt_tcp_state = connState;
        try {
            for(MqttConnStateCallback mqttConnStateCallback : new LinkedList<>(mqttConnStateCallbackLinkedList)) {
                if (null == mqttConnStateCallback) {
                    continue;
                }
                mqttConnStateCallback.mqttConnStateNotify(connState);
            }
        } catch (Throwable ex) {
            LogUtil.error(TAG, "notifyConnState Exception: " + ex.toString());
        }
    }
}
