/*
 * Connects the MQTT business API to a native client through MqttNativeJni. activate checks the
 * activation info, builds a MqttActivateModel and hands it to native code until one call succeeds.
 * subscribe records each topic's callbacks in bizMap before the native subscribe call and takes
 * the entry out again if that call fails. publish checks the request and converts both it and the
 * native result. Connection ack and state events go from native code through
 * MqttNativeJniCallbacks to the JNI callback objects and on to MqttStateManager, which also holds
 * the listeners and answers isMqttConnOk. Changes to shared state lock on
 * MqttBizBifrostImpl.class, after an unlocked early check of plain boolean flags.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostHostModel;
import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttActivateInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnStateCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishResultInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSignCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttActivateModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttNativeJni;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttNativeJniCallbacks;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishResultModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.util.MqttMiscUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttBizBifrostImpl implements MqttBiz {

    private static final String TAG = "MqttBiz";
    /**
     * Lazily built instance for getInstance; volatile so the double-checked locking there hands
     * out a fully constructed object.
     */
    private static volatile MqttBizBifrostImpl mqttBizBifrostImpl;
    /**
     * Becomes true only after MqttNativeJni.activate returns true, and disconnect sets it back to
     * false, so activation can be attempted again.
     */
    private boolean activeted = false;
    /**
     * Set only after native connection-callback registration finishes without throwing; while it
     * is false, each call to setConnJniCallback() tries the registration again.
     */
    private boolean setConnJniCallback = false;
    /**
     * Set after the first native isConnOk query finishes without throwing; from then on
     * isMqttConnOk only reads MqttStateManager.
     */
    private boolean hasCallJniIsConnOkFunc = false;
    private boolean enableMultiBizSubscribeSameTopic = false; // 订阅相同topic时，是否支持订阅重复top时添加多个回调
    /**
     * Keyed by the resolved topic, which for a pattern topic is the text after its last "%s/",
     * while each record keeps the topic as given.
     */
    private Map<String, MqttMsgCallbackInfoRecords> bizMap = new ConcurrentHashMap<String, MqttMsgCallbackInfoRecords>(3); // 需要一根线程安全的map

    /**
     * Every new instance runs init, which registers a new message listener with the shared
     * MqttNativeJniCallbacks singleton.
     */
    public MqttBizBifrostImpl() {
        init();
    }

    public static final MqttBizBifrostImpl getInstance() {
        if (mqttBizBifrostImpl != null) {
            return mqttBizBifrostImpl;
        }
        synchronized (MqttBizBifrostImpl.class) {
            if (mqttBizBifrostImpl != null) {
                return mqttBizBifrostImpl;
            }

            mqttBizBifrostImpl = new MqttBizBifrostImpl();
            return mqttBizBifrostImpl;
        }
    }

    private void init() {
        // The listener is given this instance, which links native message delivery to this object.
        MqttNativeJniCallbacks.getInstance().setMqttMsgCallbacksListener(new MqttMsgCallbacksBifrostListener(this));
        // If this registration throws, activate and the add-listener methods retry it later.
        setConnJniCallback();
    }

    /**
     * activate
     *
     * @param mqttActivateInfo
     * @return
     */
    @Override
    public boolean activate(MqttActivateInfo mqttActivateInfo) {
        // Checked again under the lock below, because two threads can both get past this unlocked
        // check.
        if (activeted) {
            return true;
        }
        if (mqttActivateInfo == null) {
            LogUtil.error(TAG, "[activate] mqttActivateInfo is null.");
            return false;
        }

        // Checks bifrostHostInfo.
        BifrostHostInfo bifrostHostInfo = mqttActivateInfo.getBifrostHostInfo();
        if (bifrostHostInfo == null) {
            LogUtil.error(TAG, "[activate] bifrostHostInfo is null.");
            return false;
        }

        String hostPort = bifrostHostInfo.getHostPort();
        if (TextUtils.isEmpty(hostPort)) {
            LogUtil.error(TAG, "[activate] hostPort is null.");
            return false;
        }

        String clientVersion = mqttActivateInfo.getClientVersion();
        if (TextUtils.isEmpty(clientVersion)) {
            LogUtil.error(TAG, "[activate] clientVersion is null.");
            return false;
        }

        String deviceName = mqttActivateInfo.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            LogUtil.error(TAG, "[activate] deviceName is null.");
            return false;
        }

        String password = mqttActivateInfo.getPassword();
        // Either credential is enough, so an empty password together with a sign callback passes
        // this check.
        if (TextUtils.isEmpty(password) && mqttActivateInfo.getMqttSignCallback() == null) {
            LogUtil.error(TAG, "[activate] paasword and sign callbacks can't be null at the same time.");
            return false;
        }

        String productKey = mqttActivateInfo.getProductKey();
        if (TextUtils.isEmpty(productKey)) {
            LogUtil.error(TAG, "[activate] productKey is null.");
            return false;
        }

        String[] externMapStrings = null;
        Map<String, String> externMap = mqttActivateInfo.getExternMap();
        // A null or empty map leaves externMapStrings null in the model.
        if (externMap != null && !externMap.isEmpty()) {
            externMapStrings = CommonUtil.convertHeadersMapToStrings(externMap);
        } else {
            LogUtil.info(TAG, "[activate] externMap is null");
        }

        // The same class-level lock guards disconnect, subscribe and the first isMqttConnOk query,
        // so these calls run one at a time.
        synchronized (MqttBizBifrostImpl.class) {
            if (activeted) {
                return true;
            }

            // bifrostHostInfo
            BifrostHostModel bifrostHostModel = new BifrostHostModel();
            bifrostHostModel.setHostPort(hostPort);
            bifrostHostModel.certificate = bifrostHostInfo.getCertificate();
            bifrostHostModel.needSSL = bifrostHostInfo.isNeedSSL();

            MqttActivateModel mqttActivateModel = new MqttActivateModel();
            mqttActivateModel.bifrostHostModel = bifrostHostModel;
            mqttActivateModel.clientVersion = clientVersion;
            mqttActivateModel.deviceName = deviceName;
            mqttActivateModel.password = password;
            mqttActivateModel.productKey = productKey;
            // For example, productKey "pk1" and deviceName "dev1" give the username "pk1&dev1".
            mqttActivateModel.username = productKey + "&" + deviceName;   // JAVA API 不支持username透传。
            mqttActivateModel.externMapStrings = externMapStrings;
            mqttActivateModel.enableRRpc = mqttActivateInfo.isEnableRRpc();

            // 仅仅有MqttSignCallback不为null的时候才设置回调接口并注册回调函数。
            MqttSignCallback mqttSignCallback = mqttActivateInfo.getMqttSignCallback();
            // Without a sign callback, isRegisteredSignCallback keeps its default value and no
            // sign JNI callback is set.
            if (mqttSignCallback != null) {
                mqttActivateModel.isRegisteredSignCallback = true;
                MqttNativeJniCallbacks.getInstance().setMqttSignJniCallback(new MqttSignJniCallbackImpl(mqttSignCallback));
            }

            // 设置activate的回调
            MqttStateManager.getInstance().setActivateMqttConnAckCallback(mqttActivateInfo.getMqttConnAckCallback());

            // 设置连接状态的JNI回调
            setConnJniCallback();

            LogUtil.info(TAG, "[activate] Start activate mqtt. " + mqttActivateModel.toString());
            // A false return leaves activeted false, so the next call goes through the whole check
            // and activation again.
            if (MqttNativeJni.activate(mqttActivateModel)) {
                activeted = true;
            }
        }
        LogUtil.info(TAG, "[activate] Finished. rc = " + activeted);
        return activeted;
    }

    /**
     * disconnect会断开与服务器的连接
     */
    @Override
    public void disconnect() {
        // Does nothing before a successful activation; bizMap entries are kept across a
        // disconnect.
        if (!activeted) {
            return;
        }

        synchronized (MqttBizBifrostImpl.class) {
            if (!activeted) {
                return;
            }

            MqttNativeJni.disconnect();
            activeted = false;
        }
    }

    /**
     * Subscribe method.
     *
     * @param mqttSubscribeInfo
     */
    @Override
    public void subscribe(MqttSubscribeInfo mqttSubscribeInfo) {
        // checks mqttSubscribeInfo.
        if (mqttSubscribeInfo == null) {
            LogUtil.warn(TAG, "[subscribe] MqttSubscribeInfo is null.");
            return;
        }

        String topic = mqttSubscribeInfo.getTopic();
        if (TextUtils.isEmpty(topic)) {
            LogUtil.warn(TAG, "[subscribe] Topic is null.");
            return;
        }

        if (mqttSubscribeInfo.getMqttMessageCallback() == null) {
            LogUtil.warn(TAG, "[subscribe] MqttMessageCallback is null.");
            return;
        }

        LogUtil.info(TAG, "[subscribe] Received a subscription request. " + mqttSubscribeInfo.toString());
        // put into map, first
        try {
            // 如果是模板，换成没有参数类型的。
            String realTopic = topic;
            // For example, the pattern topic "/a/%s/b/%s/c" has its last "%s/" at index 8, so the
            // resolved topic is the substring from 11, "c"; a pattern topic with no "%s/" is
            // rejected.
            if (mqttSubscribeInfo.isPatternTopic()) {
                int indexOfPattern = topic.lastIndexOf("%s/");
                if (indexOfPattern < 0) {
                    LogUtil.error(TAG, "[subscribe] no ptatterntopic " + topic);
                    return;
                }
                realTopic = topic.substring(indexOfPattern + 3);
            }

            synchronized (MqttBizBifrostImpl.class) {
                // 默认不支持
                if (enableMultiBizSubscribeSameTopic) {
                    MqttMsgCallbackInfoRecords recordsTmp = bizMap.get(realTopic);
                    // 已经监听了topic
                    if (recordsTmp != null && !recordsTmp.mqttMessageCallbackList.isEmpty()) {
                        // 多个会对同一topic的业务方进行spi调用。须通过 setSupportMultiBizSubscribeSameTopic(true) 进入此分支。
                        if (recordsTmp.mqttMessageCallbackList.contains(mqttSubscribeInfo.getMqttMessageCallback())) {
                            // 如果[topic，callback]都是一样的，默认过滤为不需要再添加
                            LogUtil.warn(TAG, "[subscribe] the same callback function");
                        } else {
                            recordsTmp.mqttMessageCallbackList.add(mqttSubscribeInfo.getMqttMessageCallback());
                            LogUtil.warn(TAG, "[subscribe] the same topic, callback function add to list");
                        }
                        return;
                    }
                }

                MqttMsgCallbackInfoRecords records = new MqttMsgCallbackInfoRecords();
                // The record keeps the topic as given (pattern form included), while the map key
                // is the resolved topic.
                records.topicName = topic;
                records.mqttMessageCallbackList = new CopyOnWriteArrayList<>();
                records.mqttMessageCallbackList.add(mqttSubscribeInfo.getMqttMessageCallback());
                // The message class is taken from the callback that creates the record; callbacks
                // added later in the multi-subscribe branch do not change it.
                records.messageClass = MqttMiscUtil.getCallbackMessageClass(mqttSubscribeInfo.getMqttMessageCallback());
                records.patternTopic = mqttSubscribeInfo.isPatternTopic();
                bizMap.put(realTopic, records);
            }

            // The entry is put before the native call and taken out again if the call reports
            // failure or throws.
            boolean isSuccess = false;
            try {
                // A thrown exception is treated the same as a false return.
                isSuccess = MqttNativeJni.subscribe(MqttMiscUtil.convert(mqttSubscribeInfo));
            } catch (Throwable e) {
                LogUtil.error(TAG, "[subscribe] Native subscribe exception.", e);
            }
            LogUtil.info(TAG, "[subscribe] Commited to native mqtt. isSuccess:" + isSuccess);
            // Removing by key also drops an entry that this call replaced, so a failed resubscribe
            // leaves no record for that topic.
            if (!isSuccess) {
                bizMap.remove(realTopic);
            }
        } catch (Throwable t) {
            // Failures are only logged; the caller gets no result from subscribe.
            LogUtil.error(TAG, "[subscribe] Exception.", t);
        }
    }

    /**
     * publish data
     *
     * @param mqttPublishInfo
     * @return
     */
    @Override
    public MqttPublishResultInfo publish(MqttPublishInfo mqttPublishInfo) {
        // Checks message.
        if (TextUtils.isEmpty(mqttPublishInfo.getTopic())) {
            LogUtil.warn(TAG, "[publish] Topic name is null.");
            return MqttMiscUtil.convert(MqttPublishResultModel.createErrorResult());
        }

        if (mqttPublishInfo.getPayload() == null) {
            LogUtil.warn(TAG, "[publish] Payload is null.");
            return MqttMiscUtil.convert(MqttPublishResultModel.createErrorResult());
        }

        if (mqttPublishInfo.getPayload().length <= 0) {
            LogUtil.warn(TAG, "[publish] Payload length is less than or equal to 0. ");
            return MqttMiscUtil.convert(MqttPublishResultModel.createErrorResult());
        }

        LogUtil.info(TAG, "[publish] Received a publish request. " + mqttPublishInfo.toString());
        // This conversion runs before the try block, so an exception thrown here reaches the
        // caller.
        MqttPublishModel mqttPublishModel = MqttMiscUtil.convert(mqttPublishInfo);

        try {
            MqttPublishResultModel publishResultModel = MqttNativeJni.publish(mqttPublishModel);
            if (publishResultModel == null) {
                LogUtil.warn(TAG, "[publish] Native logic error.");
                return MqttMiscUtil.convert(MqttPublishResultModel.createErrorResult());
            }

            LogUtil.info(TAG, "[publish] Native success, " + publishResultModel.toString());
            return MqttMiscUtil.convert(publishResultModel);
        } catch (Throwable t) {
            LogUtil.error(TAG, "[publish] Invoke Native exception", t);
            return MqttMiscUtil.convert(MqttPublishResultModel.createErrorResult());
        }
    }

    /**
     * 检查mqtt状态
     *
     * @return
     */
    @Override
    public boolean isMqttConnOk() {
        // The native state is queried once, under the lock. If native code reports a connection,
        // that state is copied into MqttStateManager's ack and TCP state fields. If the query
        // throws, the flag stays false and the next call queries again.
        if (!hasCallJniIsConnOkFunc) {
            synchronized (MqttBizBifrostImpl.class) {
                if (!hasCallJniIsConnOkFunc) {
                    // 仅仅第一次查询日志
                    try {
                        if (MqttNativeJni.isConnOk()) {
                            MqttStateManager.getInstance().mqtt_ack = 0;
                            MqttStateManager.getInstance().mqtt_tcp_state = 2;
                        }
                        hasCallJniIsConnOkFunc = true;
                    } catch (Throwable e) {
                        LogUtil.error(TAG, "isMqttConnOk exception: " + e.toString());
                    }
                }
            }
        }
        // The result always comes from MqttStateManager, including on the first call.
        return MqttStateManager.getInstance().isMqttConnOk();
    }

    /**
     * 添加网络状态监听
     *
     * @param mqttConnAckCallback
     */
    @Override
    public void addConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback) {
        if (mqttConnAckCallback == null) {
            LogUtil.error(TAG, "mqttConnAckCallback is null");
            return;
        }
        // Makes sure the native connection channel is registered before the listener is stored, so
        // the listener can be notified.
        setConnJniCallback();
        MqttStateManager.getInstance().addConnAckCallback(mqttConnAckCallback);
    }

    /**
     * 添加网络状态监听
     *
     * @param mqttConnStateCallback
     */
    @Override
    public void addConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback) {
        if (mqttConnStateCallback == null) {
            LogUtil.error(TAG, "mqttConnStateCallback is null");
            return;
        }
        setConnJniCallback();
        MqttStateManager.getInstance().addConnStateCallback(mqttConnStateCallback);
    }

    /**
     * 删除网络状态监听器
     *
     * @param mqttConnAckCallback
     */
    @Override
    public void removeConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback) {
        // A null listener is ignored without a log entry, unlike the add methods.
        if (mqttConnAckCallback == null) {
            return;
        }
        MqttStateManager.getInstance().removeConnAckCallback(mqttConnAckCallback);
    }

    /**
     * 删除网络状态监听器
     *
     * @param mqttConnStateCallback
     */
    @Override
    public void removeConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback) {
        if (mqttConnStateCallback == null) {
            return;
        }
        MqttStateManager.getInstance().removeConnStateCallback(mqttConnStateCallback);
    }

    /**
     * 订阅相同topic时，是否支持订阅重复top时添加多个回调
     *
     * @param enable
     */
    @Override
    public void setSupportMultiBizSubscribeSameTopic(boolean enable) {
        // Set without the lock but read under it in subscribe; it affects only later
        // subscriptions, not records that already exist.
        enableMultiBizSubscribeSameTopic = enable;
    }

    public Map<String, MqttMsgCallbackInfoRecords> getBizMap() {
        // Returns the live map itself, so callers see later subscriptions, and any changes they
        // make affect this object's routing state.
        return bizMap;
    }

    /**
     * 建立java与jni的TCP状态回调信息的通道
     */
    private void setConnJniCallback() {
        if (setConnJniCallback) {
            return;
        }

        try {
            // 将java的回调设置进去
            MqttNativeJniCallbacks.getInstance().setMqttConnAckJniCallback(new MqttConnAckJniCallbackImpl());

            // Both Java callbacks are set on MqttNativeJniCallbacks before the native
            // setConnJniCallback call, so they are ready as soon as native code starts reporting.
            MqttNativeJniCallbacks.getInstance().setMqttConnStateCallback(new MqttConnStateJniCallbackImpl());

            MqttNativeJni.setConnJniCallback();
            // Reached only if every step above returns normally; an exception leaves the flag
            // false so that a later call retries.
            setConnJniCallback = true;
        } catch (Throwable e) {
            LogUtil.error(TAG, "setConnJniCallback exception: " + e.toString());
        }
    }
}
