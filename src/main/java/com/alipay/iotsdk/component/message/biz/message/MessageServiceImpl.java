/*
 * Implements the message service: onCreate starts the MessageService, and reportMessageConsume
 * records a consumed message as acknowledged in the local database and publishes an
 * acknowledgement over MQTT.
 */
package com.alipay.iotsdk.component.message.biz.message;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.schema.MessageConsumeAck;
import com.alipay.iot.service.MessageService;
import com.alipay.iotsdk.component.message.api.MessageServiceAPI;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class MessageServiceImpl extends MessageServiceAPI {

    private static final String TAG = MessageServiceImpl.class.getSimpleName();

    @Override
    public void onCreate(SdkServiceManager manager) {
        IoTLogger.i(TAG, "onCreate start message service");
        MessageService.start();
        IoTLogger.i(TAG, " start message service end");
    }

    @Override
    public boolean reportMessageConsume(String msgId, String topic, boolean isSuccess, String errCode, String errMsg) {
        // The network service is looked up on every call rather than cached, so a report works
        // once that service has become available.
        final BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        // Without the network service nothing is stored or sent, and the caller gets false.
        if (bioNetworkService == null) {
            IoTLogger.e(TAG, "NetworkService not ready, not reportMessageConsume！");
            return false;
        }
        // Generated protobuf setters reject null strings, so missing error fields are sent as
        // empty strings.
        final MessageConsumeAck.MessageConsumeAckRequest request =
                MessageConsumeAck.MessageConsumeAckRequest.newBuilder()
                        .setMsgId(msgId)
                        .setSuccess(isSuccess)
                        .setErrCode(errCode == null ? "" : errCode)
                        .setErrMsg(errMsg == null ? "" : errMsg)
                        .build();
        MqttPublishInfoBuilder topicAndPayload = new MqttPublishInfoBuilder();
        topicAndPayload.setPayload(request);
        // QoS 0 means at-most-once delivery with no broker acknowledgement, so true from this
        // method only means the message was handed to publish.
        topicAndPayload.setQos(0);

        // The database row keeps the raw errCode and errMsg, nulls included, and is marked as
        // acked before the publish is attempted.
        IotSDKGlobal.getInstance().getDatabase().messageDao().setAcked(msgId, true, isSuccess, errCode, errMsg);
        IoTLogger.d(TAG, "reportMessageConsume, messageId = " + msgId + ", success = " + isSuccess + ", errCode = " + errCode + ", errMsg = " + errMsg);
        bioNetworkService.publish("%s/%s/message/consume/ack", 0, topicAndPayload);
        return true;
    }

    @Override
    public void onDestroy() {
    }
}
