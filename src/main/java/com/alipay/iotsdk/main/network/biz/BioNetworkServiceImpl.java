/*
 * Provides the SDK's network service, covering MQTT messaging, RPC proxies, network log routing
 * and connection-state broadcasts. initial() loads a native library, registers a bundle adapter
 * with SdkServiceManager and creates the collection API. onCreate() starts the RTT evaluator and
 * then asks Android to start a service in another package. Subscribe and publish calls build info
 * objects and forward them to the MqttServiceFactory singleton, and RPC calls go to the RPC
 * service factory singleton. The two observer methods register callbacks that store the last MQTT
 * connection state and ack status in fields, and send a broadcast on the main UI thread only when
 * that value changes.
 */
package com.alipay.iotsdk.main.network.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.logging.biz.DLogger;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnStateCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttServiceFactory;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.bifrost.Bifrost;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.errorcenter.ErrorCenter;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.iotsdk.main.network.biz.adapter.NetworkBundleAdapter;
import com.alipay.iotsdk.main.network.biz.coll.CollectionAPIImpl;
import com.alipay.iotsdk.main.network.biz.netutils.NetworkRttEvaluator;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManager;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.MpaasRpcService;
import com.alipay.mobile.framework.service.common.MpaasRpcServiceFactory;
import com.google.protobuf.MessageLite;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class BioNetworkServiceImpl extends BioNetworkService {
    private static final String TAG = "BioRpcApiImpl";

    private Context mContext;
    /**
     * -1 marks "no state seen yet", so the first notified state that is not -1 always differs and
     * is broadcast. Only the connection-state callback writes this field.
     */
    private int mMqttConnState = -1;
    /**
     * Same -1 sentinel as mMqttConnState, used by the ack callback to detect a change.
     */
    private int mMqttAckStatus = -1;
    private NetworkBundleAdapter networkBundleAdapter;
    private CollectionAPI mCollectionAPI;

    /**
     * Sets the fields that other methods read. getCollectionAPI() falls back to a fresh instance
     * when this has not run.
     */
    public void initial() {
        Log.e(TAG, "initial");
        mContext = AppInfo.getInstance().getContext();
        Log.e(TAG, "initial context " + mContext);
        initBifrost(mContext);
        networkBundleAdapter = new NetworkBundleAdapter();
        // Publishes the adapter through the SdkServiceManager singleton so code outside this class
        // can reach it.
        SdkServiceManager.getInstance().setNetworkBundleAdapter(networkBundleAdapter);
        mCollectionAPI = new CollectionAPIImpl();
    }

    public void onDestroy() {

    }

    @Override
    public void onCreate(SdkServiceManager sdkServiceManager) {
        IoTLogger.d(TAG, "onCreate");
        // The evaluator is initialised here, before start(). startNetworkQosDetect() uses the same
        // singleton.
        NetworkRttEvaluator.getInstance().init();
        start();
    }

    /**
     * Uses an explicit action plus target package to start a service in another app. The Context
     * comes from getContext(), not from mContext.
     */
    private void start() {
        IoTLogger.d(TAG, "startService");
        Intent intent = new Intent();
        intent.setAction("com.alipay.iot.service.network");
        intent.setPackage("com.alipay.iot.service");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IoTLogger.d(TAG, "add Action, context: " + getContext());
        getContext().startService(intent);
        IoTLogger.d(TAG, "startServiceEnd");
    }

    private void initBifrost(Context context) {
        Bifrost.loadLibrary();
    }

    @Override
    public void initNetworkJavaLog() {
        // Replaces the network library's default logger, so every level it logs through goes to
        // DLogger. printInfo and printError map to info and error.
        LoggerManagerFactory.getInstance().setDefaultBean(new LoggerManager() {
            @Override
            public void info(String tag, String msg) {
                DLogger.i(tag, msg);
            }

            @Override
            public void verbose(String tag, String msg) {
                DLogger.v(tag, msg);
            }

            @Override
            public void debug(String tag, String msg) {
                DLogger.d(tag, msg);
            }

            @Override
            public void warn(String tag, String msg) {
                DLogger.w(tag, msg);
            }

            @Override
            public void warn(String tag, Throwable t) {
                // Only the throwable's toString() is logged. A null throwable throws
                // NullPointerException here and in the other Throwable overloads.
                DLogger.w(tag, t.toString());
            }

            @Override
            public void warn(String tag, String msg, Throwable t) {
                // The message and the throwable text are joined with no separator. For example,
                // "fail" and an IOException become "failjava.io.IOException".
                DLogger.w(tag, msg + t.toString());
            }

            @Override
            public void error(String tag, String msg) {
                DLogger.e(tag, msg);
            }

            @Override
            public void error(String tag, Throwable t) {
                DLogger.e(tag, t.toString());
            }

            @Override
            public void error(String tag, String msg, Throwable t) {
                DLogger.e(tag, msg + t.toString());
            }

            @Override
            public void printInfo(String tag, String msg) {
                DLogger.i(tag, msg);
            }

            @Override
            public void printError(String tag, Throwable t) {
                DLogger.e(tag, t.toString());
            }
        });
    }

    @Override
    public void observerMqttConnectState() {
        // Registers a new listener on each call, so calling this twice gives two callbacks that
        // share one mMqttConnState field.
        MqttServiceFactory.getInstance().addConnStateCallbackListener(new MqttConnStateCallback() {

            @Override
            public void mqttConnStateNotify(int connState) {
                AlipayIoTLogger.e(TAG, " mqttConnStateNotify : " + connState);
                // Deduplicates repeated notifications. For example, the states 1, 1, 2 produce two
                // broadcasts, one for 1 and one for 2.
                if (mMqttConnState != connState) {
                    mMqttConnState = connState;
                    sendMqttStateChangeBroadcast(mMqttConnState);
                }
            }
        });
    }

    @Override
    public void observerMqttAckStatus() {
        // Like observerMqttConnectState, each call adds another listener.
        MqttServiceFactory.getInstance().addConnAckCallbackListener(new MqttConnAckCallback() {

            @Override
            public void mqttConnAck(int ackStatus) {
                AlipayIoTLogger.e(TAG, " mqttAckStatuseNotify : " + ackStatus);
                // Error reporting runs on every ack, before the change check. Two acks of 2 in a
                // row report the error twice but send only one broadcast.
                updateMqttAckStatus(ackStatus);
                if (mMqttAckStatus != ackStatus) {
                    mMqttAckStatus = ackStatus;
                    sendMqttAckStatusChangeBroadcast(mMqttAckStatus);
                }
            }
        });
    }

    private void sendMqttStateChangeBroadcast(int connState) {
        // The broadcast is posted to the main UI handler, so it is sent later on that thread. The
        // value sent is the argument captured at call time, not the field.
        AppInfo.getInstance().getMainUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.alipay.iot.state.CONNECTION_CHANGED");
                intent.putExtra("connStatus", connState);
                AppInfo.getInstance().getContext().sendBroadcast(intent);
            }
        });
    }

    private void sendMqttAckStatusChangeBroadcast(int mConnAckStatus) {
        AppInfo.getInstance().getMainUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.alipay.iot.state.CONNECTION_ACK_CHANGED");
                intent.putExtra("connAckStatus", mConnAckStatus);
                AppInfo.getInstance().getContext().sendBroadcast(intent);
            }
        });
    }

    /**
     * Maps ack statuses 0 to 5 to one ErrorCenter code each. Any other status, including -1,
     * reports nothing.
     */
    private void updateMqttAckStatus(int ackStatus) {
        if (ackStatus == 0) {
            ErrorCenter.reportErrorByErrorCode("F1000");
        } else if (ackStatus == 1) {
            ErrorCenter.reportErrorByErrorCode("F1002");
        } else if (ackStatus == 2) {
            ErrorCenter.reportErrorByErrorCode("F1003");
        } else if (ackStatus == 3) {
            ErrorCenter.reportErrorByErrorCode("F1004");
        } else if (ackStatus == 4) {
            ErrorCenter.reportErrorByErrorCode("F1005");
        } else if (ackStatus == 5) {
            ErrorCenter.reportErrorByErrorCode("F1006");
        }
    }

    /**
     * Returns null when no RPC service instance is available. Otherwise the proxy comes from that
     * service.
     */
    @Override
    public <T> T getRpcProxy(Class<T> clazz) {
        MpaasRpcService service = MpaasRpcServiceFactory.getInstance();
        if (service == null) {
            return null;
        }
        return service.getRpcProxy(clazz);

    }

    @Override
    public RpcInvokeContext getRpcProxyContext(Object proxy) {
        MpaasRpcService service = MpaasRpcServiceFactory.getInstance();
        if (service == null) {
            return null;
        }
        return service.getRpcInvokeContext(proxy);
    }


    @Override
    public void subscript(String topic, int qos, MqttMessageCallback<?> mqttMessageCallback) {
        // The built subscription is always marked as a pattern topic, unlike publish, which checks
        // for "%s".
        MqttSubscribeInfo subscribeInfo = buildSubscribeInfo(topic, qos, mqttMessageCallback);
        MqttServiceFactory.getInstance().subscribe(subscribeInfo);
    }

    @Override
    public void subscript(MqttSubscribeInfo mqttSubscribeInfo) {
        // A null subscription is ignored silently rather than passed on.
        if (mqttSubscribeInfo == null) {
            return;
        }
        MqttServiceFactory.getInstance().subscribe(mqttSubscribeInfo);
    }

    @Override
    public void publish(String topic, int qos, MqttPublishInfoBuilder<?> mqttPublishInfoBuilder) {
        MqttPublishInfo mqttPublishInfo = buildPublishInfo(topic, qos, mqttPublishInfoBuilder);
        MqttServiceFactory.getInstance().publish(mqttPublishInfo);
    }

    @Override
    public void publish(MqttPublishInfo mqttPublishInfo) {
        if (mqttPublishInfo == null) {
            return;
        }
        MqttServiceFactory.getInstance().publish(mqttPublishInfo);
    }

    @Override
    public CollectionAPI getCollectionAPI() {
        // When initial() has not run, each call returns a new, unshared instance, and
        // mCollectionAPI stays null.
        return mCollectionAPI == null ? new CollectionAPIImpl() : mCollectionAPI;
    }

    @Override
    public int startNetworkQosDetect() {
        // Returns whatever int the evaluator's startQosDetect gives, without checking it.
        return NetworkRttEvaluator.getInstance().startQosDetect();
    }

    private MqttSubscribeInfo buildSubscribeInfo(String topic, int qos, MqttMessageCallback<?> mqttMessageCallback) {
        MqttSubscribeInfo subscribeInfo = new MqttSubscribeInfo();
        subscribeInfo.setTopic(topic);
        subscribeInfo.setPatternTopic(true);
        subscribeInfo.setQos(qos);
        subscribeInfo.setMqttMessageCallback(mqttMessageCallback);
        return subscribeInfo;
    }

    private MqttPublishInfo buildPublishInfo(String topic, int qos, MqttPublishInfoBuilder<?> builder) {
        MqttPublishInfo publishInfo = new MqttPublishInfo();
        publishInfo.setTopic(topic);
        // The topic counts as a pattern only when it contains "%s". A null topic throws
        // NullPointerException here.
        publishInfo.setPatternTopic(topic.contains("%s"));
        publishInfo.setBizReqId(builder.getBizReqId());
        publishInfo.setQos(qos);
        // The extra header is added only when the SDK network environment equals 3. In every other
        // case no headers are set.
        if (SdkUtils.getSdkNetworkEnv() == 3) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("sofa-group-name", SdkUtils.getSofaConfig());
            publishInfo.setHeaders(headers);
        }
        publishInfo.setRetained(builder.isRetained());
        // The builder's payload must be a protobuf MessageLite, or this cast throws
        // ClassCastException. The payload is serialised to bytes at build time.
        publishInfo.setPayload(((MessageLite) builder.getPayload()).toByteArray());
        return publishInfo;
    }
}
