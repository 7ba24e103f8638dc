/*
 * Subscribes a callback to the fixed downstream xp message transfer topic through the SDK's
 * BioNetworkService. subscribe first looks up the SDK instance and the network service, then hands
 * over a MqttSubscribeInfo built by buildSubscribeInfo. XpMessageTransferDownstreamCallback fixes
 * the callback's message type to XpInformationTransferTerminalRequest.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.xconnect;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * mqtt subscribe service
 * 
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
public class MqttSubscribeService {

    /**
     * subscript mqtt through mqtt callback
     * 
     * @param qos
     *            0, 1, 2
     * @param callback
     *            callback
     */
    public static void subscribe(int qos, XpMessageTransferDownstreamCallback callback) {
        // Firstly, check if sdk is started.
        if (SdkServiceManager.getInstance() == null) {
            // If the SDK is not started the call returns silently, so nothing is subscribed and
            // the caller gets no error.
            return;
        }
        // Get network service.
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(
                BioNetworkService.class);
        // There is the same silent return when no network service is registered.
        if (networkService == null) {
            return;
        }
        // The two %s placeholders make this a pattern topic, which buildSubscribeInfo flags
        // without inspecting the string.
        String topic = "%s/%s/xp/message/transfer/downstream";
        networkService.subscript(buildSubscribeInfo(topic, qos, callback));
    }

    /**
     * build subscribe info
     * 
     * @param topic
     *            topic
     * @param qos
     *            0,1,2
     * @param mqttMessageCallback
     *            callback
     * @return mqtt subscribe info
     */
    private static MqttSubscribeInfo buildSubscribeInfo(String topic, int qos, MqttMessageCallback<?> mqttMessageCallback) {
        MqttSubscribeInfo subscribeInfo = new MqttSubscribeInfo();
        subscribeInfo.setTopic(topic);
        // This is set to true unconditionally, unlike the publish side, which derives the flag
        // from the topic, so any topic passed here is treated as a pattern.
        subscribeInfo.setPatternTopic(true);
        // qos is passed through without checking that it is 0, 1 or 2.
        subscribeInfo.setQos(qos);

        subscribeInfo.setMqttMessageCallback(mqttMessageCallback);
        return subscribeInfo;
    }

    /**
     * xp message transfer downstream callback template
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
    public static abstract class XpMessageTransferDownstreamCallback
            implements
            MqttMessageCallback<XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest> {
    }
}
