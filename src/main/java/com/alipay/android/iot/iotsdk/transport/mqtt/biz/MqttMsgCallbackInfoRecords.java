/*
 * Holds one subscription: the topic as given, the callbacks for it, the message class taken from
 * its first callback, and whether it is a pattern topic; MqttBizBifrostImpl keys these records by
 * resolved topic.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 业务方回调信息
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttMsgCallbackInfoRecords {
    public String topicName; // topic名字
    public CopyOnWriteArrayList<MqttMessageCallback<?>> mqttMessageCallbackList;
    public Class<?> messageClass; // 消息体的类型信息
    public boolean patternTopic; // 是否是PatternTopic
}
