package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT协议服务功能接口说明,插件MQTT服务必须继承MQTT service
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttService {
    /**
     * 支持多业务模块同一个主题订阅
     * @param isSupport 是否支持多业务模块同一个主题订阅
     */
    void setSupportMultiBizSubscribeSameTopic(boolean isSupport);

    /**
     * 初始化MQTT连接服务
     * @param mqttActivateInfo MQTT连接服务初始化进行的认证信息
     * @return 是否已经发出认证请求
     */
    boolean activate(MqttActivateInfo mqttActivateInfo);

    /**
     * 增加MQTT网络连接状态变更回调
     * @param connStateCallback MQTT网络连接状态变更回调
     */
    void addConnStateCallbackListener(MqttConnStateCallback connStateCallback);

    /**
     * 增加MQTT CONNECT报文ACK回调
     * @param connAckCallback MQTT CONNECT报文ACK回调
     */
    void addConnAckCallbackListener(MqttConnAckCallback connAckCallback);

    /**
     * 删除MQTT网络连接状态变更回调
     * @param connStateCallback MQTT网络连接状态变更回调
     */
    void removeConnStateCallbackListener(MqttConnStateCallback connStateCallback);

    /**
     * 删除MQTT CONNECT报文ACK回调
     * @param connAckCallback MQTT CONNECT报文ACK回调
     */
    void removeConnAckCallbackListener(MqttConnAckCallback connAckCallback);

    /**
     * MQTT 连接是否建立完成
     * @return 是否建立完成(MQTT已经可以收发业务消息)
     */
    boolean isMqttConnOk();
    /**
     * MQTT 主动关闭连接
     */
    void  disconnect();
    /**
     * MQTT 发布消息
     * @param mqttPublishInfo MQTT消息发布内容
     * @return 消息发布结果，MQTT发布消息状态
     */
    MqttPublishResultInfo publish(MqttPublishInfo mqttPublishInfo);

    /**
     * MQTT 订阅消息
     * @param mqttSubscribeInfo MQTT消息订阅参数
     */
    void subscribe(MqttSubscribeInfo mqttSubscribeInfo);
}
