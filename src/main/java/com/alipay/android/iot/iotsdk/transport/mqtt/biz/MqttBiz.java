package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttActivateInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnStateCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishResultInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Used to manage the mqtt related methods
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttBiz {

    /**
     * 显式调用MqttBiz的activate方法以启动mqtt链路
     *
     * @param mqttActivateInfo
     * @return
     */
    boolean activate(MqttActivateInfo mqttActivateInfo);

    /**
     * disconnect会断开与服务器的连接
     */
    void disconnect();

    /**
     * Subscribe a topic
     *
     * @param mqttSubscribeInfo
     */
    void subscribe(MqttSubscribeInfo mqttSubscribeInfo);

    /**
     * Publish a message.
     *
     * @param mqttPublishInfo
     * @return
     */
    MqttPublishResultInfo publish(MqttPublishInfo mqttPublishInfo);

    /**
     * Mqtt 状态
     *
     * @return
     */
    boolean isMqttConnOk();

    /**
     * 添加网络状态监听
     *
     * @param mqttConnAckCallback
     */
    void addConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback);

    /**
     * 添加网络状态监听
     *
     * @param mqttConnStateCallback
     */
    void addConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback);

    /**
     * 删除网络状态监听器
     *
     * @param mqttConnAckCallback
     */
    void removeConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback);

    /**
     * 删除网络状态监听器
     *
     * @param mqttConnStateCallback
     */
    void removeConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback);

    /**
     * 订阅相同topic时，是否支持订阅重复top时添加多个回调
     *
     * @param enable
     */
    void setSupportMultiBizSubscribeSameTopic(boolean enable);
}
