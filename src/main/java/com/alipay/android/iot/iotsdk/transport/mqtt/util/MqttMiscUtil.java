/*
 * Converts MQTT data between the public api info objects and the jni model objects. There is one
 * overloaded convert per type: subscribe and publish requests go from info to model, while arrived
 * messages and publish results go from model to info. Each convert copies fields one to one onto a
 * fresh object, and the two message converters also translate headers between a Map and a flat
 * String array through CommonUtil. getCallbackMessageClass reads a callback's onReceivedessage
 * parameter by reflection to find the payload class that its MqttReceivedMessageInfo is typed
 * with.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.util;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishResultInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttArrivedMessageModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishResultModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttSubscribeModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * mqtt misc util
 * 
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-main-network", Level = "framework", Product = "IoTSDK-Core")
public class MqttMiscUtil {
    /**
     * mqtt convert method
     * 
     * @param msg
     *            mqtt subscribe info
     * @return mqtt subscribe model
     */
    public final static MqttSubscribeModel convert(MqttSubscribeInfo msg) {
        // A null msg throws NullPointerException at the first getter; nothing is defaulted, so the
        // model gets exactly the info's qos, topic and pattern flag.
        MqttSubscribeModel message = new MqttSubscribeModel();
        message.qos = msg.getQos();
        message.topic = msg.getTopic();
        message.patternTopic = msg.isPatternTopic();
        return message;
    }

    /**
     * mqtt convert method
     * 
     * @param msg
     *            mqtt arrived message model
     * @return mqtt received message info
     */
    public final static MqttReceivedMessageInfo convert(MqttArrivedMessageModel msg) {
        // Built with the diamond on a raw declared type, so the payload type stays open; only
        // delivery metadata is copied here, not a payload.
        MqttReceivedMessageInfo message = new MqttReceivedMessageInfo<>();
        message.setQos(msg.qos);
        message.setDup(msg.dup);
        message.setMsgid(msg.msgid);
        message.setRetained(msg.retained);
        message.setTopicName(msg.topicName);
        message.setTraceId(msg.traceId);
        message.setBizReqId(msg.bizReqId);
        String[] headersStrings = msg.headersStrings;
        // Headers are converted only when the array holds at least one string; otherwise
        // getHeaders() is left as the new info object starts it, and that same map is passed as
        // the target.
        if (headersStrings != null && headersStrings.length >= 1) {
            CommonUtil.convertHeadersStrings2Map(headersStrings, message.getHeaders());
        }
        return message;
    }

    /**
     * mqtt convert method
     * 
     * @param msg
     *            mqtt publish result model
     * @return mqtt publish result info
     */
    public final static MqttPublishResultInfo convert(MqttPublishResultModel msg) {
        // The three fields are copied unchanged, so nothing here checks that errorCode and
        // publishSuccess agree.
        MqttPublishResultInfo message = new MqttPublishResultInfo();
        message.setDeliveryToken(msg.deliveryToken);
        message.setErrorCode(msg.errorCode);
        message.setPublishSuccess(msg.publishSuccess);
        return message;
    }

    /**
     * mqtt convert method
     * 
     * @param msg
     *            mqtt publish info
     * @return mqtt publish model
     */
    public final static MqttPublishModel convert(MqttPublishInfo msg) {
        MqttPublishModel message = new MqttPublishModel();
        message.payload = msg.getPayload();
        message.qos = msg.getQos();
        message.retained = msg.isRetained();
        message.topicName = msg.getTopic();
        message.patternTopic = msg.isPatternTopic();
        message.bizReqId = msg.getBizReqId();

        Map<String, String> headers = msg.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            String[] headersStrings = CommonUtil.convertHeadersMapToStrings(headers);
            // The array is kept only when it holds at least two strings; a null or shorter result
            // leaves headersStrings as the new model starts it.
            if (headersStrings != null && headersStrings.length >= 2) {
                message.headersStrings = headersStrings;
            }
        }

        return message;
    }

    /**
     * get callback message class
     * 
     * @param mqttMessageCallback
     *            mqtt message callback
     * @return callback class message
     * @throws NoSuchMethodException
     *             if onReceivedessage method is not found in user's callback,
     *             an java.lang.NoSuchMethodException thrown.
     */
    public final static Class getCallbackMessageClass(MqttMessageCallback mqttMessageCallback) throws NoSuchMethodException {
        // getDeclaredMethod sees only methods declared by the callback's own runtime class,
        // matched on the erased parameter type, so an onReceivedessage inherited from a superclass
        // is not found and NoSuchMethodException is thrown.
        Class<?> aClass = mqttMessageCallback.getClass();
        Method onReceivedessage = aClass.getDeclaredMethod("onReceivedessage", new Class[] {
                MqttReceivedMessageInfo.class
        });
        Type[] genericParameterTypes = onReceivedessage.getGenericParameterTypes();

        // A parameter declared as raw MqttReceivedMessageInfo has no type arguments and ends at
        // the IllegalArgumentException below.
        if (genericParameterTypes[0] instanceof ParameterizedType) {
            Type type = genericParameterTypes[0];
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();

            // Example: MqttReceivedMessageInfo<byte[]>, reported as a generic array of byte,
            // returns byte[].class, an array of another component such as String[] throws, and a
            // plain argument such as MqttReceivedMessageInfo<Foo> returns Foo.class.
            if (actualTypeArguments[0] instanceof GenericArrayType) {
                GenericArrayType genericArrayType = (GenericArrayType) actualTypeArguments[0];
                Type genericComponentType = genericArrayType.getGenericComponentType();

                if (byte.class == genericComponentType) {
                    // callback message class is byte[] class.
                    return byte[].class;
                } else {
                    throw new IllegalArgumentException("Unsupported generic types In the onReceivedessage method, the illegal types "
                            + "are: " + genericComponentType.toString() + "[]");
                }
            } else {
                // callback message class is a class in general.
                return (Class) actualTypeArguments[0];
            }
        } else {
            throw new IllegalArgumentException("Unknown MqttReceivedMessageInfo.");
        }
    }
}
