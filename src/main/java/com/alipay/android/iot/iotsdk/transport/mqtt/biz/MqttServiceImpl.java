/*
 * Implements MqttService as a stateless facade: every method forwards to whatever
 * MqttBizFactory.getInstance() returns at call time, and the class keeps no state of its own. Only
 * activate guards its call, turning any Throwable, including one from getInstance, into false with
 * an error log. The other methods let exceptions from the factory reach the caller and return its
 * results unchanged.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttActivateInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnStateCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishResultInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttService;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttServiceImpl implements MqttService {
    private static final String TAG = "MqttService";

    public MqttServiceImpl() {
    }

    @Override
    public boolean activate(MqttActivateInfo mqttActivateInfo) {
        try {
            // Activation success or failure is the factory's boolean; here false can also mean an
            // exception was caught.
            return MqttBizFactory.getInstance().activate(mqttActivateInfo);
        } catch (Throwable throwable) {
            LogUtil.error(TAG, "[activate] Exception", throwable);
            return false;
        }
    }

    @Override
    public void disconnect() {
        // No catch here, unlike activate, so a failure inside the factory propagates to the
        // caller.
        MqttBizFactory.getInstance().disconnect();
    }

    @Override
    public void subscribe(MqttSubscribeInfo mqttSubScribeInfo) {
        MqttBizFactory.getInstance().subscribe(mqttSubScribeInfo);
    }

    @Override
    public MqttPublishResultInfo publish(MqttPublishInfo mqttPublishInfo) {
        // The factory's result object is returned as is, with no null check.
        return MqttBizFactory.getInstance().publish(mqttPublishInfo);
    }

    @Override
    public boolean isMqttConnOk() {
        return MqttBizFactory.getInstance().isMqttConnOk();
    }

    @Override
    public void addConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback) {
        MqttBizFactory.getInstance().addConnAckCallbackListener(mqttConnAckCallback);
    }

    @Override
    public void addConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback) {
        MqttBizFactory.getInstance().addConnStateCallbackListener(mqttConnStateCallback);
    }

    @Override
    public void removeConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback) {
        MqttBizFactory.getInstance().removeConnAckCallbackListener(mqttConnAckCallback);
    }

    @Override
    public void removeConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback) {
        MqttBizFactory.getInstance().removeConnStateCallbackListener(mqttConnStateCallback);
    }

    @Override
    public void setSupportMultiBizSubscribeSameTopic(boolean enabled) {
        // Only passes the flag on; how it affects subscribing to the same topic is decided by the
        // factory.
        MqttBizFactory.getInstance().setSupportMultiBizSubscribeSameTopic(enabled);
    }
}
