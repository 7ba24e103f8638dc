/*
 * Runs as an Android bound service that lets other apps subscribe to and publish MQTT topics and
 * send RPC calls through one binder stub. onBind hands out the stub. subscribe() registers an MQTT
 * subscription that uses one message callback shared by all clients, and it records the client's
 * callback in a RemoteCallbackList together with that client's topic set. When an MQTT message
 * arrives, the shared callback goes through the list and passes the message only to clients whose
 * topic set matches. onCreate must run before any binder call, because it creates the callback
 * list that subscribe and delivery use.
 */
package com.alipay.iot.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttService;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttServiceFactory;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.iot.service.network.IMqttSubscribeCallback;
import com.alipay.iot.service.network.INetworkInterface;
import com.alipay.iot.service.network.IRPCExceptionCallback;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.MpaasRpcService;
import com.alipay.mobile.framework.service.common.MpaasRpcServiceFactory;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The service owns the binder stub and the per-client topic registry for its whole lifetime; both
 * are instance fields, so they are lost when the service is destroyed.
 */
@MpaasClassInfo(
   BundleName = "iotsdk-main-network",
   ExportJarName = "unknown",
   Level = "framework",
   Product = "IoTSDK-Core")
public class IoTNetworkService extends Service {

    private static final String TAG = "IoTNetworkService";

    final private static String NETWORK_WHITE_LIST = "IoTAlipayNetwork";

    /**
     * Created once per service instance, so every client that binds receives the same stub object.
     */
    private NetworkInterfaceImpl mNetworkInterfaceImpl = new NetworkInterfaceImpl();

    /**
     * Stays null until onCreate; binder calls arrive only after binding, which follows onCreate.
     */
    private RemoteCallbackList<IMqttSubscribeCallback> mCallbackList = null;

    /**
     * Keyed by the client callback's binder, so repeated subscribe calls with the same callback
     * add to one set. That same set object is the cookie registered in mCallbackList.
     */
    private final ConcurrentHashMap<IBinder, Set<String>> mSubscribedTopics =
            new ConcurrentHashMap<IBinder, Set<String>>();

    /**
     * Takes the cookie of a registered callback, which is the client's topic set. Example: a
     * stored entry "downstream/taxibiz" matches the incoming "a/b/downstream/taxibiz" through the
     * suffix test. An empty set matches nothing.
     */
    @SuppressWarnings("unchecked")
    private static boolean matchesTopic(String topicName, Object cookie) {
        for (String subscribed : (Set<String>) cookie) {
            if (topicName.equals(subscribed) || topicName.endsWith("/" + subscribed)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        IoTLogger.i(TAG, "IoTNetworkService onCreate");
        super.onCreate();
        // When a client process dies, its topic set is removed here; otherwise the map would keep
        // a set for a dead binder.
        mCallbackList = new RemoteCallbackList<IMqttSubscribeCallback>() {
            @Override
            public void onCallbackDied(IMqttSubscribeCallback callback, Object cookie) {
                mSubscribedTopics.remove(callback.asBinder());
            }
        };
    }

    @Override
    public void onDestroy() {
        IoTLogger.i(TAG, "IoTNetworkService destroy");
        super.onDestroy();

        // Unregisters all client callbacks so that no further broadcasts reach them.
        mCallbackList.kill();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IoTLogger.i(TAG, "IoTNetworkService onBind");
        return mNetworkInterfaceImpl;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @MpaasClassInfo(
       BundleName = "iotsdk-main-network",
       ExportJarName = "unknown",
       Level = "framework",
       Product = "IoTSDK-Core")
    private class NetworkInterfaceImpl extends INetworkInterface.Stub {

        /**
         * Returns false when the request is rejected or the callback is null; otherwise it
         * subscribes and returns true without waiting for any MQTT result.
         */
        @Override
        public boolean subscribe(String topic, int qos, final IMqttSubscribeCallback cb)
                throws RemoteException {
            // Resolves the calling app's package from the binder caller's uid for the permission
            // check.
            String packageName = getApplicationContext().getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            // The request is rejected only when the topic is not on the whitelist and the package
            // also lacks permission, so a whitelisted topic is accepted from any caller.
            if (!isValidDownMQTTTopic(topic) &&
                    !SdkUtils.validatePackagePermission(getApplicationContext(), packageName)) {
                return false;
            }

            // Checked before the MQTT subscription is made, so no subscription is created without
            // a client to deliver to.
            if(cb == null) {
                return false;
            }
            IoTLogger.i(TAG, "subscribe begin");
            MqttService mqttService= MqttServiceFactory.getInstance();
            MqttSubscribeInfo mMqttSubscribeInfo=new MqttSubscribeInfo();
            mMqttSubscribeInfo.setTopic(topic);
            mMqttSubscribeInfo.setPatternTopic(true);
            mMqttSubscribeInfo.setQos(qos);
            // Every subscription uses the same shared callback; which client receives a message is
            // decided later from the cookies.
            mMqttSubscribeInfo.setMqttMessageCallback(mqttMessageCallback);

            mqttService.subscribe(mMqttSubscribeInfo);
            // the cookie is the set of topics without their "%s/%s/" prefix, matched against incoming topic names
            Set<String> topics = mSubscribedTopics.get(cb.asBinder());
            // putIfAbsent handles two concurrent subscribes with the same callback: the one that
            // loses adopts the other's set, so both topics end up in a single set.
            if (topics == null) {
                topics = new CopyOnWriteArraySet<String>();
                Set<String> prev = mSubscribedTopics.putIfAbsent(cb.asBinder(), topics);
                if (prev != null) {
                    topics = prev;
                }
            }
            // The "%s/%s/" prefix is stripped before storing. For example,
            // "%s/%s/downstream/taxibiz" is stored as "downstream/taxibiz", which matchesTopic
            // compares against incoming names by suffix.
            topics.add(topic.replaceAll("%s/%s/", ""));
            // Registers the callback with the shared topic set as its cookie; later subscribes
            // only add to that same set object.
            mCallbackList.register(cb, topics);
            Log.i(TAG, "subscribe end");
            return true;
        }

        /**
         * Shared receiver for every subscription; it fans each message out to the registered
         * clients.
         */
        private MqttMessageCallback<byte[]> mqttMessageCallback = new MqttMessageCallback<byte[]>() {
            @Override
            public void onReceivedessage(MqttReceivedMessageInfo<byte[]> mqttReceivedMessageInfo) {
                String topicName=mqttReceivedMessageInfo.getTopicName();
                byte[] message=mqttReceivedMessageInfo.getMessage();
                // beginBroadcast takes a snapshot of the live callbacks; N is their count, and
                // indices run from 0 to N-1.
                final int N = mCallbackList.beginBroadcast();
                // Iterates from the last index to the first, using i - 1 as the index.
                for(int i = N ; i > 0; i--) {
                    try {
                        if (matchesTopic(topicName,
                                mCallbackList.getBroadcastCookie(i - 1))) {
                            IMqttSubscribeCallback cb = mCallbackList.getBroadcastItem(i - 1);
                            cb.onReceivedessage(topicName, message);
                        }
                    } catch (Exception e) {
                        // Each client is handled on its own, so a client that throws, or whose
                        // process died, does not stop delivery to the rest.
                        e.printStackTrace();
                    }
                }
                // Must follow every beginBroadcast, or the next broadcast on this list fails.
                mCallbackList.finishBroadcast();
            }
        };

        @Override
        public boolean publish(String topic, int qos, byte[] payload, String groupName)
                throws RemoteException {
            String packageName = getApplicationContext().getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            // Uses the same accept rule as subscribe, checked against the upstream whitelist.
            if (!isValidUpMQTTTopic(topic) &&
                    !SdkUtils.validatePackagePermission(getApplicationContext(), packageName)) {
                return false;
            }

            Log.i(TAG, "publish begin");
            MqttService mqttService= MqttServiceFactory.getInstance();
            MqttPublishInfo mMqttPublishInfo=new MqttPublishInfo();
            mMqttPublishInfo.setTopic(topic);
            mMqttPublishInfo.setPatternTopic(true);
            mMqttPublishInfo.setPayload(payload);
            mMqttPublishInfo.setQos(qos);
            // The group header is attached only when a group name is given; otherwise the message
            // is published without headers.
            if(!TextUtils.isEmpty(groupName)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("sofa-group-name", groupName);
                mMqttPublishInfo.setHeaders(headers);
            }
            Log.i(TAG,"publish end");
            // Returns the library's success flag for this publish call.
            return mqttService.publish(mMqttPublishInfo).isPublishSuccess();
        }

        @Override
        public byte[] sendRpc(String operationType, byte[] data, String groupName)
                throws RemoteException {
            String packageName = getApplicationContext().getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            Log.i(TAG, "rpc begin");

            // Same accept rule as subscribe; a rejected call returns null instead of false.
            if (!isValidRPCOperationType(operationType) &&
                    !SdkUtils.validatePackagePermission(getApplicationContext(), packageName)) {
                return null;
            }

            MpaasRpcService rpcService = MpaasRpcServiceFactory.getInstance();
            SimpleRpcService simpleRpcService=rpcService.getRpcProxy(SimpleRpcService .class);
            if(!TextUtils.isEmpty(groupName)) {
                // Adds the group header to the proxy's invoke context before the call, so that
                // this request carries it.
                rpcService.getRpcInvokeContext(simpleRpcService).addRequestHeader("sofa-group-name", groupName);
            }

            Log.i(TAG,"rpc end");
            // An RpcException is not caught here; it leaves this method, whereas the header
            // variants below catch it.
            return simpleRpcService.executeRPC(operationType, data, null); //rpc

        }

        /**
         * Exact string match against a one-entry whitelist; a null or empty topic is never valid.
         */
        private final boolean isValidDownMQTTTopic(String topic) {
            String[] groups = new String[] {
                    "%s/%s/downstream/taxibiz"
            };
            if(!TextUtils.isEmpty(topic)) {
                for (int i = 0; i < groups.length; i++) {
                    if (groups[i].equals(topic)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Same check as the downstream check, against the single upstream topic.
         */
        private final boolean isValidUpMQTTTopic(String topic) {
            String[] groups = new String[] {
                    "%s/%s/upstream/taxibiz"
            };
            if(!TextUtils.isEmpty(topic)) {
                for (int i = 0; i < groups.length; i++) {
                    if (groups[i].equals(topic)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Same exact-match check, applied to RPC operation types.
         */
        private final boolean isValidRPCOperationType(String type) {
            String[] groups = new String[] {
                    "com.alipay.trafficcardsp.iot.device.rpc.taxibiz"
            };
            if(!TextUtils.isEmpty(type)) {
                for (int i = 0; i < groups.length; i++) {
                    if (groups[i].equals(type)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Stricter than sendRpc: it needs package permission and also a non-empty operation type,
         * and there is no whitelist bypass. It returns null when the call is rejected and when the
         * RPC fails.
         */
        @Override
        public byte[] sendRpcWithHeaders(String operationType, byte[] data,
                String groupName, String ldcUid, IRPCExceptionCallback cb) throws RemoteException {
            String packageName = getApplicationContext().getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            if (SdkUtils.validatePackagePermission(getApplicationContext(), packageName)
                    && !TextUtils.isEmpty(operationType)) {
                MpaasRpcService rpcService = MpaasRpcServiceFactory.getInstance();
                SimpleRpcService simpleRpcService = rpcService
                        .getRpcProxy(SimpleRpcService.class);
                // The context is fetched before the call so that the catch block can read the
                // response headers from it.
                RpcInvokeContext context = rpcService.getRpcInvokeContext(simpleRpcService);
                if (!TextUtils.isEmpty(groupName)) {
                    context.addRequestHeader(
                            "sofa-group-name", groupName);
                }
                if (!TextUtils.isEmpty(ldcUid)) {
                    // The uid header is added only when non-empty, in the same way as the group
                    // header.
                    context.addRequestHeader("x-iot-ldc-uid", ldcUid);
                }
                try {
                    return simpleRpcService.executeRPC(operationType, data, null);
                } catch (RpcException e) {
                    // When the exception arrives, the gateway's response headers give the trace id
                    // and result status to pass on to the client.
                    Map<String,String> headers = context.getResponseHeaders();
                    String mgwTraceId = "";
                    String resultStatus = "";
                    // With no headers, both values stay empty strings; if the headers exist but a
                    // key is absent, Map.get returns null instead.
                    if(headers != null){
                        mgwTraceId = headers.get("mgw-traceid");
                        resultStatus = headers.get("result-status");
                    }
                    // The exception callback is optional; without it the failure is visible only
                    // as the null return.
                    if (cb != null) {
                        cb.onRpcException(mgwTraceId, resultStatus, e.getCode(), e.getMsg());
                    }
                }
            }
            return null;
        }

        /**
         * Same flow as sendRpcWithHeaders, plus an optional per-call timeout.
         */
        @Override
        public byte[] sendRpcWithHeadersAndTimeout(String operationType, byte[] data,
                                      String groupName, String ldcUid, IRPCExceptionCallback cb, long timeout)
                throws RemoteException {
            String packageName = getApplicationContext().getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            if (SdkUtils.validatePackagePermission(getApplicationContext(), packageName)
                    && !TextUtils.isEmpty(operationType)) {
                MpaasRpcService rpcService = MpaasRpcServiceFactory.getInstance();
                SimpleRpcService simpleRpcService = rpcService
                        .getRpcProxy(SimpleRpcService.class);
                RpcInvokeContext context = rpcService.getRpcInvokeContext(simpleRpcService);
                if (!TextUtils.isEmpty(groupName)) {
                    context.addRequestHeader(
                            "sofa-group-name", groupName);
                }
                if (!TextUtils.isEmpty(ldcUid)) {
                    context.addRequestHeader("x-iot-ldc-uid", ldcUid);
                }
                // Only a positive timeout is applied; zero or a negative value leaves the
                // context's existing timeout unchanged.
                if(timeout > 0){
                    context.setTimeout(timeout);
                }
                try {
                    return simpleRpcService.executeRPC(operationType, data, null);
                } catch (RpcException e) {
                    Map<String,String> headers = context.getResponseHeaders();
                    String mgwTraceId = "";
                    String resultStatus = "";
                    if(headers != null){
                        mgwTraceId = headers.get("mgw-traceid");
                        resultStatus = headers.get("result-status");
                    }
                    if (cb != null) {
                        cb.onRpcException(mgwTraceId, resultStatus, e.getCode(), e.getMsg());
                    }
                }
            }
            return null;
        }
    }

}
