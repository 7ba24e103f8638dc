/*
 * Builds MQTT subscribe and publish descriptors for device command topics and hands them to the
 * BioNetworkService found through SdkServiceManager. The two subscribe overloads are chosen by
 * callback type, and each maps to its own downlink topic. The three publish methods each use a
 * fixed uplink topic and a builder whose payload is serialized as a protobuf message. Every public
 * method builds its descriptor first and then looks up the service. If the service is absent, the
 * request is logged and dropped, with no retry or queueing.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt;

import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.android.iot.iotsdk.transport.schema.InstructionDownPB;
import com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultReportPB;
import com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB;
import com.alipay.android.iot.iotsdk.transport.schema.InstructionMqttPB;
import com.alipay.android.iot.iotsdk.transport.schema.RemoteInstructionDownPB;
import com.alipay.iot.service.util.SdkInitUtils;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.MessageLite;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class CommandMqttSubAndPublisher {

    private final static String TAG = "CommandMqttSubscribe";

    /**
     * 云侧下发的指令
     */
    public static final String TOPIC_COMMAND_EXEC_DOWN = "%s/%s/command/exec_down";

    /**
     * 远程指令下发
     */
    public static final String TOPIC_REMOTE_INST_DOWN = "%s/%s/instruction/remote_instruction_info";

    /**
     * Created lazily by getInstance and then reused, so every caller shares the same object; the
     * class holds no other state.
     */
    private static CommandMqttSubAndPublisher sMqttSubscribeService;

    public static CommandMqttSubAndPublisher getInstance() {
        if (sMqttSubscribeService == null) {
            sMqttSubscribeService = new CommandMqttSubAndPublisher();
        }
        return sMqttSubscribeService;
    }

    /**
     * Subscriptions are always marked as pattern topics, so the two %s placeholders in the topic
     * constants are passed through unfilled.
     */
    private MqttSubscribeInfo buildSubscribeInfo(String topic, int qos,
                                                 MqttMessageCallback<?> callback) {
        MqttSubscribeInfo mqttSubscribeInfo = new MqttSubscribeInfo();
        mqttSubscribeInfo.setTopic(topic);
        mqttSubscribeInfo.setPatternTopic(true);
        mqttSubscribeInfo.setQos(qos);
        mqttSubscribeInfo.setMqttMessageCallback(callback);
        return mqttSubscribeInfo;
    }

    /**
     * The pattern flag is set only when the topic still contains "%s", which all three uplink
     * topics used here do. Request id, QoS and retained flag are copied from the builder.
     */
    private MqttPublishInfo buildPublishInfo(String topic,
                                             MqttPublishInfoBuilder<?> mqttPublishInfoBuilder) {
        MqttPublishInfo mqttPublishInfo = new MqttPublishInfo();
        mqttPublishInfo.setTopic(topic);
        mqttPublishInfo.setPatternTopic(topic.contains("%s"));
        mqttPublishInfo.setBizReqId(mqttPublishInfoBuilder.getBizReqId());
        mqttPublishInfo.setQos(mqttPublishInfoBuilder.getQos());
        // Headers are attached only when getSdkNetworkEnv returns 3. They then carry a single
        // "sofa-group-name" entry taken from getSofaConfig; for any other value no header map is
        // set.
        int sdkNetworkEnv = SdkInitUtils.getSdkNetworkEnv();
        if (sdkNetworkEnv == 3) {
            HashMap<String, String> mapHeaders = new HashMap<>();
            Log.d(TAG, " sofa: " + SdkInitUtils.getSofaConfig());
            mapHeaders.put("sofa-group-name", SdkInitUtils.getSofaConfig());
            mqttPublishInfo.setHeaders(mapHeaders);
        }
        mqttPublishInfo.setRetained(mqttPublishInfoBuilder.isRetained());
        // The builder's payload must be a protobuf MessageLite. Any other type fails the cast with
        // ClassCastException, and a null payload throws NullPointerException before anything is
        // sent.
        mqttPublishInfo.setPayload(((MessageLite) mqttPublishInfoBuilder.getPayload()).toByteArray());
        return mqttPublishInfo;
    }

    /**
     * Subscribes the exec_down command topic. Because CommandExecDownCallback fixes the payload
     * type, this overload is picked whenever a callback of that class is passed.
     */
    public void subscribe(int qos, CommandExecDownCallback callback) {
        MqttSubscribeInfo mqttSubscribeInfo =
                buildSubscribeInfo(TOPIC_COMMAND_EXEC_DOWN, qos, callback);
        // The service is looked up on every call rather than cached, so a service registered later
        // is picked up on the next attempt.
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, " NetworkService not ready ");
            return;
        }
        service.subscript(mqttSubscribeInfo);
    }

    /**
     * Same flow as the exec_down overload, but for the remote-instruction topic, selected by
     * passing an InstructionRemoteInstructionInfoCallback.
     */
    public void subscribe(int qos, InstructionRemoteInstructionInfoCallback callback) {
        MqttSubscribeInfo mqttSubscribeInfo =
                buildSubscribeInfo(TOPIC_REMOTE_INST_DOWN, qos, callback);
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, " NetworkService not ready ");
            return;
        }
        service.subscript(mqttSubscribeInfo);
    }

    /**
     * Serializes the report payload even if the network service turns out to be missing, because
     * buildPublishInfo runs before the null check.
     */
    public void publishInstructionExecResultReport(MqttPublishInfoBuilder<InstructionExecResultReportPB.InstructionExecResultReportRequest> instructionExecResultReportRequestMqttPublishInfoBuilder) {
        MqttPublishInfo mqttPublishInfo = buildPublishInfo("%s/%s/instruction/exec_result_report", instructionExecResultReportRequestMqttPublishInfoBuilder);
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, " NetworkService not ready ");
            return;
        }
        service.publish(mqttPublishInfo);
    }

    /**
     * @param instructionExecResultUpRequestMqttPublishInfoBuilder 指令执行结果上行
     */
    public void publishInstructionExecUp(MqttPublishInfoBuilder<InstructionExecResultUpPB.InstructionExecResultUpRequest> instructionExecResultUpRequestMqttPublishInfoBuilder) {
        // Publishes to the instruction_exec_up pattern topic using the builder's QoS, retained
        // flag and request id.
        MqttPublishInfo mqttPublishInfo = buildPublishInfo("%s/%s/instruction_exec_up", instructionExecResultUpRequestMqttPublishInfoBuilder);
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, " NetworkService not ready ");
            return;
        }
        service.publish(mqttPublishInfo);
    }

    /**
     * 上报指令给云端
     *
     * @param instructionMqttPBInstructionUpData
     */
    public void publishInstructionUp(MqttPublishInfoBuilder<InstructionMqttPB.InstructionUpData> instructionMqttPBInstructionUpData) {
        // Publishes to the instruction_up pattern topic; with no service available, the message is
        // only logged as an error.
        MqttPublishInfo mqttPublishInfo = buildPublishInfo("%s/%s/instruction_up", instructionMqttPBInstructionUpData);
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, " NetworkService not ready ");
            return;
        }
        service.publish(mqttPublishInfo);
    }

    /**
     * Abstract marker that binds MqttMessageCallback to InstructionDownRequest, letting the
     * exec_down subscribe overload be chosen by type.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public static abstract class CommandExecDownCallback
            implements MqttMessageCallback<InstructionDownPB.InstructionDownRequest> {
    }

    /**
     * Abstract marker that binds MqttMessageCallback to RemoteInstructionDownRequest for the
     * remote-instruction subscribe overload.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public static abstract class InstructionRemoteInstructionInfoCallback
            implements MqttMessageCallback<RemoteInstructionDownPB.RemoteInstructionDownRequest> {
    }
}
