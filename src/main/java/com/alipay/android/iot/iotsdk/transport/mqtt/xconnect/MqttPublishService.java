package com.alipay.android.iot.iotsdk.transport.mqtt.xconnect;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.MessageLite;

import java.util.HashMap;
import java.util.Map;

/**
 * mqtt publish
 * 
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
public class MqttPublishService {

    /**
     * publish upstream message through mqtt
     * 
     * @param request
     *            transfer server request builder
     */
    public static void publishXpMessageTransferUpstream(MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest> request) {
        // check if sdk is started.
        if (SdkServiceManager.getInstance() == null) {
            // With no started SDK the message is dropped silently; the caller gets no error.
            return;
        }
        // get network service.
        BioNetworkService networkService = SdkServiceManager.getInstance().getService(
                BioNetworkService.class);
        if (networkService == null) {
            // A missing network service also drops the message silently.
            return;
        }
        // The %s placeholders are left unfilled. buildPublishInfo marks the topic as a pattern so
        // the network layer can fill them.
        String topic = "%s/%s/xp/message/transfer/upstream";
        // publish topic
        networkService.publish(buildPublishInfo(topic, request));
    }

    /**
     * build publish info through publish builder
     * 
     * @param topic
     *            topic
     * @param mqttPublishInfoBuilder
     *            mqtt publish builder
     * @return mqtt publish info
     */
    private static MqttPublishInfo buildPublishInfo(String topic, MqttPublishInfoBuilder<?> mqttPublishInfoBuilder) {
        // A fresh map keeps the builder's own header map unchanged. Builder headers are copied
        // first so later SDK headers take precedence.
        Map<String, String> map = new HashMap<String, String>();

        MqttPublishInfo publishInfo = new MqttPublishInfo();
        publishInfo.setTopic(topic);
        // Pattern topic means the topic that need splice regularly, such as %s/%s/...
        boolean patternTopic = topic.contains("%s");

        publishInfo.setPatternTopic(patternTopic);
        // Bizreqid for this request.
        publishInfo.setBizReqId(mqttPublishInfoBuilder.getBizReqId());
        // Qos for this request,values form [0,1,2].
        publishInfo.setQos(mqttPublishInfoBuilder.getQos());
        // Retained sets whether to keep the last message.
        publishInfo.setRetained(mqttPublishInfoBuilder.isRetained());

        Map<String, String> headers = mqttPublishInfoBuilder.getHeaders();
        if (headers != null) {
            map.putAll(headers);
        }
        // if sdk network environment is sofa, set sofa header to route sofa group name.
        if (SdkUtils.getSdkNetworkEnv() == 3) {
            AlipayIoTLogger.d(
                    "MqttPublishService",
                    " sofa: " + SdkUtils.getSofaConfig());
            // Written after the builder headers, this replaces any caller header with the same
            // name. It applies only when the network environment value is 3.
            map.put("sofa-group-name", SdkUtils.getSofaConfig());
            map.putAll(map);
            AlipayIoTLogger.d(
                    "sdk_message",
                    "sofa-group-name" + " = " + SdkUtils.getSofaConfig());
        }

        publishInfo.setHeaders(map);

        // The payload must implement MessageLite, or a ClassCastException is thrown. A null
        // payload throws NullPointerException at toByteArray.
        MessageLite payload = (MessageLite) mqttPublishInfoBuilder.getPayload();
        byte[] payloadBytes = payload.toByteArray();
        publishInfo.setPayload(payloadBytes);
        return publishInfo;
    }
}
