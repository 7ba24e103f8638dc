/*
 * Receives arrived MQTT messages through onMessageArrived and drops any that have no business
 * implementation, no registered topics or no topic name. The rest go to a single background
 * worker. On that worker, DispatchMessageRunnable finds the registration record for the topic in
 * the map returned by mqttBizBifrostImpl.getBizMap() and converts the message once. It then
 * delivers the payload to every non-null callback in the record's list, either as raw bytes or
 * deserialized into the class that callback reports. The executor has one thread and a FIFO queue,
 * so messages are delivered one at a time, in the order they were accepted.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttArrivedMessageModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttMsgCallbacksListener;
import com.alipay.android.iot.iotsdk.transport.mqtt.util.MqttMiscUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.util.SeriDataUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttMsgCallbacksBifrostListener implements MqttMsgCallbacksListener {
    private static final String TAG = "MqttMsgCallbacksListener";

    /**
     * One core and one maximum thread with an unbounded LinkedBlockingQueue: tasks wait in the
     * queue rather than starting more threads, so a slow callback delays every later message.
     */
    private ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private MqttBizBifrostImpl mqttBizBifrostImpl;

    public MqttMsgCallbacksBifrostListener(MqttBizBifrostImpl mqttBizBifrostImpl) {
        this.mqttBizBifrostImpl = mqttBizBifrostImpl;
        // Lets the single core thread exit after 60 seconds of idleness; the next execute starts a
        // new one.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void onMessageArrived(MqttArrivedMessageModel messageModel) {
        if (messageModel == null) {
            LogUtil.warn(TAG, "[onMessageArrived] messageModel is null.");
            return;
        }

        LogUtil.info(TAG, "[onMessageArrived] Received native callback. " + messageModel.toString());

        // This check runs on the caller's thread, but the map is read again later on the worker,
        // where getTopicCallback may still find no record.
        if (!precheck(messageModel)) return;

        try {
            // Only queueing happens here, so the caller returns before any callback runs; if the
            // executor refuses the task, the failure is logged and the message is lost.
            threadPoolExecutor.execute(new DispatchMessageRunnable(messageModel));
        } catch (Throwable e) {
            LogUtil.error(TAG, "[onMessageArrived] threadPoolExecutor exception. ", e);
        }
    }

    private boolean precheck(MqttArrivedMessageModel messageModel) {
        if (mqttBizBifrostImpl == null) {
            LogUtil.warn(TAG, "[precheck] mqttBizBifrostImpl is null.");
            return false;
        }

        // An empty map means no topic could match, so the message is not queued at all.
        if (mqttBizBifrostImpl.getBizMap().isEmpty()) {
            LogUtil.warn(TAG, "[precheck] bizMap is null.");
            return false;
        }

        if (TextUtils.isEmpty(messageModel.topicName)) {
            LogUtil.warn(TAG, "[precheck] topicName is null.");
            return false;
        }

        return true;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    class DispatchMessageRunnable implements Runnable {
        MqttArrivedMessageModel messageModel;

        DispatchMessageRunnable(MqttArrivedMessageModel messageModel) {
            this.messageModel = messageModel;
        }

        @Override
        public void run() {
            // The pooled thread is reused across tasks; renaming it on each run makes it show up
            // as the MQTT dispatcher in logs and thread dumps.
            Thread.currentThread().setName("DispatchMqtt");
            try{
                doDispatch();
            } catch (Throwable e) {
                LogUtil.error(TAG, "[run] doDispatch exception. ", e);
            }
        }

        public void doDispatch() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
            // Holds the monitor of the MqttBizBifrostImpl class object across lookup and delivery
            // to all callbacks. Any code synchronizing on that class therefore waits until this
            // message is fully dispatched, and user callbacks run while the lock is held.
            synchronized (MqttBizBifrostImpl.class) {
                MqttMsgCallbackInfoRecords mqttMsgCallbackInfoRecords = getTopicCallback();
                if (mqttMsgCallbackInfoRecords == null) {
                    LogUtil.warn(TAG, "[doDispatch] TopicName = " + messageModel.topicName
                            + " is not registered.");
                    return;
                }

                if (mqttMsgCallbackInfoRecords.messageClass == null) {
                    LogUtil.warn(TAG, "[doDispatch] messageClass is null.");
                    return;
                }

                if (mqttMsgCallbackInfoRecords.mqttMessageCallbackList == null || mqttMsgCallbackInfoRecords.mqttMessageCallbackList.isEmpty()) {
                    LogUtil.warn(TAG, "[doDispatch] mqttMessageCallback is null or empty.");
                    return;
                }

                // One MqttReceivedMessageInfo is built per message and reused for every callback
                // below; its message is set again on each pass.
                MqttReceivedMessageInfo receivedMessageInfo = MqttMiscUtil.convert(messageModel);
                // Support is checked against the record's messageClass, while the payload below is
                // shaped by each callback's own message class.
                if (!SeriDataUtil.isSupportedDataProto(mqttMsgCallbackInfoRecords.messageClass)) {
                    LogUtil.warn(TAG, "[doDispatch] Unknowne messageClass type. "
                            + mqttMsgCallbackInfoRecords.messageClass.getName());
                    return;
                }

                try {
                    int i = 0;
                    // Null entries are skipped and not counted, so i is the 1-based position among
                    // non-null callbacks used in the success log; e.g. a list [null, cbA, cbB]
                    // logs indexes 1 and 2.
                    for (MqttMessageCallback mqttMessageCallback : mqttMsgCallbackInfoRecords.mqttMessageCallbackList) {
                        if(mqttMessageCallback == null) {
                            continue;
                        }
                        ++i;
                        // A callback whose message class is a byte array gets the raw payload; any
                        // other class goes through SeriDataUtil.deserilizePb3.
                        if(SeriDataUtil.isByteArray(MqttMiscUtil.getCallbackMessageClass(mqttMessageCallback))) {
                            receivedMessageInfo.setMessage(messageModel.payload);
                        } else {
                            receivedMessageInfo.setMessage(SeriDataUtil
                                    .deserilizePb3(MqttMiscUtil.getCallbackMessageClass(mqttMessageCallback),  messageModel.payload));
                        }

                        // The inner catch keeps one throwing callback from stopping delivery to
                        // the rest; the success log after it is written even in that case.
                        try {
                            mqttMessageCallback.onReceivedessage(receivedMessageInfo);
                        } catch (Throwable e) {
                            LogUtil.error(TAG, "[doDispatch] Callback exception. topic name = "
                                    + messageModel.topicName, e);
                        }
                        LogUtil.info(TAG, "[doDispatch] Callback success. topic name = "
                                + messageModel.topicName + ", list index:" + i);
                    }
                } catch (Throwable e) {
                    // Reached when resolving the class or deserializing for a callback throws; the
                    // remaining callbacks in the list are skipped for this message.
                    LogUtil.error(TAG, "[doDispatch] find callback exception. topic name = "
                            + messageModel.topicName, e);
                }
            }
        }

        /**
         * 先按Topic全名精确匹配；
         * 若未命中，依次去掉第一段、前两段（以"/"分隔）后，按模式Topic匹配。
         */
        private MqttMsgCallbackInfoRecords getTopicCallback() {
            Map<String, MqttMsgCallbackInfoRecords> bizMap = mqttBizBifrostImpl.getBizMap();
            String topic = messageModel.topicName;
            if (topic == null || topic.isEmpty()) {
                return null;
            }

            // 精确模式匹配Topic全名
            MqttMsgCallbackInfoRecords exactMatchInfo = bizMap.get(topic);
            if (exactMatchInfo != null) {
                return exactMatchInfo;
            }

            // Worked example for topic "p/d/x": the lookups are "p/d/x" (any record), then "d/x",
            // then "x", and the stripped keys count only when the record's patternTopic is true. A
            // topic with no "/", such as "x", stops after the exact lookup; "p/x" stops after
            // trying "x".
            int index = topic.indexOf("/");
            if (index < 0) return null;
            String projectName = topic.substring(index + 1);

            // 模式匹配：去掉第一段
            MqttMsgCallbackInfoRecords projectNameRecords =  bizMap.get(projectName);
            // A record found under a stripped key but not flagged as a pattern topic is ignored,
            // and the search continues.
            if (projectNameRecords != null && projectNameRecords.patternTopic) {
                return projectNameRecords;
            }

            // 模式匹配：去掉前两段
            index = projectName.indexOf("/");
            if (index < 0) return null;
            String deviceName = projectName.substring(index + 1);
            MqttMsgCallbackInfoRecords deviceNameRecords =  bizMap.get(deviceName);
            if (deviceNameRecords != null && deviceNameRecords.patternTopic) {
                return deviceNameRecords;
            }

            return null;
        }
    }
}
