package com.alipay.iot.service.xconnectserver.transport;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.xconnect.MqttPublishService;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB;
import com.alipay.iot.service.xconnectserver.utils.XLog;

/**
 * Sends XConnect messages up to the XP cloud as XpInformationTransferServerRequest over MQTT
 * (MqttPublishService, topic ".../xp/message/transfer/upstream"). A message is addressed either
 * by the sender's product key and device name, or by source and destination xpId.
 */
public class XpMeshMessagePublish {
    private static final String TAG = "XpMeshMessagePublish";

    /**
     * Sent as the device named by productKey and deviceName.
     */
    public static void pushMessageToXp(String productKey, String deviceName, String method, String payload, long requestId) {
        XpInformationTransferPB.XpInformationTransferServerRequest.Builder builder = newRequest(method, payload, requestId);
        if (productKey != null) {
            builder.setXpProductKey(productKey);
        }
        if (deviceName != null) {
            builder.setXpDeviceName(deviceName);
        }
        publish(builder);
    }

    public static void pushMessageToXpByXpId(String srcXpId, String dstXpId, String method, String payload, long requestId) {
        pushMessageToXpByXpId(srcXpId, dstXpId, method, payload, null, requestId);
    }

    public static void pushMessageToXpByXpId(String srcXpId, String dstXpId, String method, String payload, String headers, long requestId) {
        publish(newRequest(srcXpId, dstXpId, method, payload, headers, requestId));
    }

    /**
     * An answer to an earlier request: carries the request's id and the outcome.
     */
    public static void pushAckMessageToXpByXpId(String srcXpId, String dstXpId, String method, String payload, String headers,
                                                long requestId, boolean success, String errorCode, String errorMsg) {
        XpInformationTransferPB.XpInformationTransferServerRequest.Builder builder =
                newRequest(srcXpId, dstXpId, method, payload, headers, requestId);
        builder.setSuccess(success);
        if (errorCode != null) {
            builder.setErrorCode(errorCode);
        }
        if (errorMsg != null) {
            builder.setErrorMsg(errorMsg);
        }
        publish(builder);
    }

    private static XpInformationTransferPB.XpInformationTransferServerRequest.Builder newRequest(
            String srcXpId, String dstXpId, String method, String payload, String headers, long requestId) {
        XpInformationTransferPB.XpInformationTransferServerRequest.Builder builder = newRequest(method, payload, requestId);
        if (srcXpId != null) {
            builder.setSrcXpId(srcXpId);
        }
        if (dstXpId != null) {
            builder.setDstXpId(dstXpId);
        }
        if (headers != null) {
            builder.setHeaders(headers);
        }
        return builder;
    }

    private static XpInformationTransferPB.XpInformationTransferServerRequest.Builder newRequest(String method, String payload, long requestId) {
        XpInformationTransferPB.XpInformationTransferServerRequest.Builder builder =
                XpInformationTransferPB.XpInformationTransferServerRequest.newBuilder()
                        .setRequestId(requestId)
                        .setTimeStamp(System.currentTimeMillis());
        if (method != null) {
            builder.setMethod(method);
        }
        if (payload != null) {
            builder.setPayload(payload);
        }
        return builder;
    }

    private static void publish(XpInformationTransferPB.XpInformationTransferServerRequest.Builder builder) {
        XpInformationTransferPB.XpInformationTransferServerRequest request = builder.build();
        XLog.d(TAG, "====> xp up msg id:" + request.getRequestId() + " " + request.getMethod()
                + " " + request.getSrcXpId() + " " + request.getDstXpId());
        MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest> info =
                new MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest>();
        info.setPayload(request);
        info.setQos(1);
        MqttPublishService.publishXpMessageTransferUpstream(info);
    }
}
