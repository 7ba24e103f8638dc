/*
 * Subscribes to pushed MQTT messages through the SDK network service, records each new message id
 * in the local database, and passes the message over IPC to remote callbacks registered under a
 * matching route key. onCreate posts initTask, which polls every 2 s until the SDK reports online
 * and then subscribes, listens for connection acks, reports connection success and registers the
 * SDK private messages. Clients register through the binder, receive messages and report
 * consumption. The service stores that result and publishes it as an ack, and a repeated push of
 * an acked id re-sends the stored ack. An hourly task reports connection success while MQTT is
 * connected, and lockForIpc keeps broadcasts over the shared callback list from overlapping.
 */
package com.alipay.iot.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttServiceFactory;
import com.alipay.android.iot.iotsdk.transport.schema.ConnectionSucReport;
import com.alipay.android.iot.iotsdk.transport.schema.MessageConsumeAck;
import com.alipay.android.iot.iotsdk.transport.schema.MessagePushRequest;
import com.alipay.iot.service.message.IMessageComeCallback;
import com.alipay.iot.service.message.IMessageInterface;
import com.alipay.iot.util.AlipayIoTServiceUtil;
import com.alipay.iotsdk.component.message.biz.message.SDKPrivateMessage;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.database.MessageReceived;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

@MpaasClassInfo(BundleName = "iotsdk-component-message",
        ExportJarName = "unknown",
        Level = "base-component",
        Product = "IoTSDK-Component")
public class MessageService extends Service {
    private final static String TAG = "sdk_message";


    /**
     * Retry delay for initTask while the SDK is not yet online: 2 * 1000 = 2000 ms.
     */
    private final static int INIT_TIMER_INTERVAL = 2 * 1000;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, so the scheduled connection report runs once an hour.
     */
    private final static int CONNECTION_REPORT_TIMER_INTERVAL = 60 * 60 * 1000;
    private MessageInterfaceImpl mInterface;
    /**
     * RemoteCallbackList allows only one open beginBroadcast/finishBroadcast pair at a time and
     * throws otherwise, so both methods that walk the list take this lock first.
     */
    ReentrantLock lockForIpc = new ReentrantLock();
    /**
     * Each callback is registered with its message route key as the cookie, and delivery matches
     * on that cookie.
     */
    private RemoteCallbackList<IMessageComeCallback> mMessageComeCallback;


    /**
     * Starts the service from the SDK global context; because onStartCommand returns START_STICKY,
     * the system may recreate the service after killing it.
     */
    public static void start() {
        Context context = IotSDKGlobal.getContext();
        Intent intent = new Intent(context, MessageService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
        IoTLogger.d(TAG, "start");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IoTLogger.d(TAG, "onCreate start");
        AlipayIoTServiceUtil.launchRemoteService(getApplicationContext(), "com.alipay.iot.service", "com.alipay.iot.service");
        mMessageComeCallback = new RemoteCallbackList<IMessageComeCallback>();
        mInterface = new MessageInterfaceImpl();
        // initTask runs at once on the main handler and reposts itself until online, while the
        // first scheduled connection report waits a full hour.
        IotSDKGlobal.getInstance().getMainHandler().post(initTask);
        IotSDKGlobal.getInstance().getMainHandler().postDelayed(connectionReportTask, CONNECTION_REPORT_TIMER_INTERVAL);
        SDKPrivateMessage.setContext(getApplicationContext());
        // Hands the same binder that clients get to the private-message component, so it uses the
        // same register and consume path.
        SDKPrivateMessage.setMessageInterface(mInterface);
        IoTLogger.d(TAG, "onCreate end");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tasks are removed so neither runs against a destroyed service.
        IotSDKGlobal.getInstance().getMainHandler().removeCallbacks(initTask);
        IotSDKGlobal.getInstance().getMainHandler().removeCallbacks(connectionReportTask);
        MqttServiceFactory.getInstance().removeConnAckCallbackListener(connAckCallback);
        mInterface = null;
        // kill() drops every remote registration, and the list ignores later registrations. onBind
        // now returns null because mInterface was cleared.
        mMessageComeCallback.kill();
        IoTLogger.d(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mInterface;
    }


    private void observerMessagePush() {
        IoTLogger.d(TAG, "observerMessagePush");
        // If the network service is missing, the subscription is skipped, and nothing in this
        // class tries it again.
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, "NetworkService not ready! ");
            return;
        }
        String meta = "%s/%s/message/push";
        // QoS 0 subscription, and every matching push arrives in pushCallback.
        service.subscript(meta, 0, pushCallback);
    }


    private void observerConnectionStatus() {
        // Added once, when initTask sees the SDK online, and removed in onDestroy.
        MqttServiceFactory.getInstance().addConnAckCallbackListener(connAckCallback);
    }


    /**
     * Publishes a consume ack for one message and marks it acked in the database first. A later
     * push of the same id then re-sends this result instead of reaching callbacks again. If the
     * network service is missing, nothing is stored, so a redelivery is handed to callbacks again.
     */
    public void reportMessageConsume(String messageId, boolean success, String errCode, String errMsg) {
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, "NetworkService not ready, not reportMessageConsume！");
            return;
        }

        // Null error fields become "" because protobuf builders reject null, while the database
        // call below still gets the raw values.
        MessageConsumeAck.MessageConsumeAckRequest request = MessageConsumeAck.MessageConsumeAckRequest.newBuilder()
                .setMsgId(messageId)
                .setSuccess(success)
                .setErrCode(errCode == null ? "" : errCode)
                .setErrMsg(errMsg == null ? "" : errMsg)
                .build();

        MqttPublishInfoBuilder<MessageConsumeAck.MessageConsumeAckRequest> ack = new MqttPublishInfoBuilder<MessageConsumeAck.MessageConsumeAckRequest>();
        ack.setPayload(request);
        ack.setQos(0);
        IotSDKGlobal.getInstance().getDatabase().messageDao().setAcked(messageId, true, success, errCode, errMsg);
        IoTLogger.d(TAG, "reportMessageConsume, messageId = " + messageId + ", success = " + success +
                ", errCode = " + errCode + ", errMsg = " + errMsg);

        String meta = "%s/%s/message/consume/ack";
        service.publish(meta, 0, ack);

    }

    /**
     * Called on init, on every successful connection ack, on each new client registration, and
     * from the hourly task with type SCHEDULE.
     */
    public void reportConnectionSuc(ConnectionSucReport.ReportType reportType) {
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            IoTLogger.e(TAG, "NetworkService not ready, not reportConnectionSuc！");
            return;
        }

        ConnectionSucReport.ConnectionSucReportRequest request = ConnectionSucReport.ConnectionSucReportRequest.newBuilder()
                .setReportType(reportType)
                .build();

        MqttPublishInfoBuilder<ConnectionSucReport.ConnectionSucReportRequest> connectionSuc = new MqttPublishInfoBuilder<ConnectionSucReport.ConnectionSucReportRequest>();
        connectionSuc.setPayload(request);
        connectionSuc.setQos(0);
        IoTLogger.d(TAG, "reportConnectionSuc, type = " + reportType);
        String meta = "%s/%s/message/connectionsuc/report";
        service.publish(meta, 0, connectionSuc);

    }

    @MpaasClassInfo(BundleName = "iotsdk-component-message",
            ExportJarName = "unknown",
            Level = "base-component",
            Product = "IoTSDK-Component")
    private class MessageInterfaceImpl extends IMessageInterface.Stub {
        /**
         * Maps the ids returned to clients to their callbacks, so a client can unregister by id
         * alone.
         */
        private Map<Integer, IMessageComeCallback> mapCallback = Collections.synchronizedMap(new Hashtable<Integer, IMessageComeCallback>());
        private int registerId = 0;

        /**
         * Synchronized because binder calls can arrive on several binder threads at once. Ids
         * start at 1, so 0 never names a real registration.
         */
        private synchronized int getNextRegisterId() {
            registerId++;
            return registerId;
        }

        @Override
        public int registerMessageNotification(String messageKey, IMessageComeCallback callback) throws RemoteException {
            IoTLogger.d(TAG, "registerMessageNotification messageKey = " + messageKey + ", callback = " + callback);
            // The same binder under the same key returns 0 with no new id, and passing 0 to
            // unregister later does nothing.
            if (isCallbackExist(messageKey, callback)) {
                IoTLogger.d(TAG, "callback exist");
                return 0;
            }
            int registerId = getNextRegisterId();
            mMessageComeCallback.register(callback, messageKey);
            mapCallback.put(registerId, callback);
            IoTLogger.d(TAG, "registerId = " + registerId);
            // Each new registration also triggers a CONNECTION_SUC report.
            reportConnectionSuc(ConnectionSucReport.ReportType.CONNECTION_SUC);
            return registerId;
        }

        @Override
        public void unregisterMessageNotification(int registerId) throws RemoteException {
            // An unknown id is logged and ignored.
            IMessageComeCallback callback = mapCallback.get(registerId);
            if (callback == null) {
                IoTLogger.d(TAG, "unregister callback == null");
                return;
            }
            IoTLogger.d(TAG, "unregister registerId = " + registerId);
            mapCallback.remove(registerId);
            // The callback list is keyed by binder, so this drops the callback whatever key it was
            // registered under.
            mMessageComeCallback.unregister(callback);
        }

        @Override
        public void reportMessageConsume(String messageId, String messageKey, boolean success, String errCode, String errMsg) throws RemoteException {
            IoTLogger.d(TAG, "reportMessageConsume, messageId = " + messageId + ", success = " + success + ", errCode = " + errCode + ", errMsg = " + errMsg);
            MessageService.this.reportMessageConsume(messageId, success, errCode, errMsg);

        }
    }

    /**
     * Walks the list from the last index down to 0 and calls onMessageCome only where the cookie
     * equals key. A callback that throws, for example because its process died, is logged, and the
     * loop moves on to the rest. key is never empty here because pushCallback skips empty keys.
     */
    public void fireMessageComeCallback(String messageId, String key, long time, String value) {
        IoTLogger.d(TAG, "fireMessageComeCallback key = " + key + ", value = " + value);
        lockForIpc.lock();
        int cNum = mMessageComeCallback.beginBroadcast();
        while (cNum > 0) {
            --cNum;
            try {
                String cookie = (String) mMessageComeCallback.getBroadcastCookie(cNum);
                if (cookie == null) {
                    continue;
                }
                if (key.equals(cookie)) {
                    IoTLogger.d(TAG, "fireMessageComeCallback key = " + key + ", value = " + value);
                    mMessageComeCallback.getBroadcastItem(cNum).onMessageCome(messageId, key, time, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        mMessageComeCallback.finishBroadcast();
        lockForIpc.unlock();
    }

    /**
     * Returns true only if this exact binder is already registered under this key. With key "a",
     * the same binder under "b" or another binder under "a" gives false.
     */
    public boolean isCallbackExist(String key, IMessageComeCallback callback) {
        boolean isExist = false;
        lockForIpc.lock();
        int cNum = mMessageComeCallback.beginBroadcast();
        while (cNum > 0) {
            --cNum;
            try {
                String cookie = (String) mMessageComeCallback.getBroadcastCookie(cNum);
                // Compared by binder identity; a second callback object under the same key counts as new.
                IMessageComeCallback cb = mMessageComeCallback.getBroadcastItem(cNum);
                if (cookie == null) {
                    continue;
                }
                // Binder identity (==) is compared rather than equals, because two proxies for one
                // remote object share the same binder.
                if (key.equals(cookie) && callback.asBinder() == cb.asBinder()) {
                    isExist = true;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        mMessageComeCallback.finishBroadcast();
        lockForIpc.unlock();
        return isExist;
    }

    Runnable initTask = new Runnable() {
        @Override
        public void run() {
            // While isOnline() returns 0, the task reposts itself every 2 s; any other value runs
            // the one-time setup below and stops the polling.
            if (SdkServiceManager.getInstance().getSdkInitialService().isOnline() == 0) {
                IotSDKGlobal.getInstance().getMainHandler().postDelayed(initTask, INIT_TIMER_INTERVAL);
            } else {
                observerMessagePush();
                observerConnectionStatus();
                reportConnectionSuc(ConnectionSucReport.ReportType.CONNECTION_SUC);
                SDKPrivateMessage.registerSdkPrivateMessages();
            }
        }
    };

    Runnable connectionReportTask = new Runnable() {
        @Override
        public void run() {
            // Reposts before checking, so the hourly cycle keeps going even when MQTT is down and
            // the report is skipped.
            IotSDKGlobal.getInstance().getMainHandler().postDelayed(connectionReportTask, CONNECTION_REPORT_TIMER_INTERVAL);
            if (MqttServiceFactory.getInstance().isMqttConnOk()) {
                reportConnectionSuc(ConnectionSucReport.ReportType.SCHEDULE);
            }
        }
    };

    private MqttConnAckCallback connAckCallback = new MqttConnAckCallback() {
        @Override
        public void mqttConnAck(int resultCode) {
            // Only result code 0 leads to a report, and other codes are ignored.
            if (resultCode == 0) {
                reportConnectionSuc(ConnectionSucReport.ReportType.CONNECTION_SUC);
            }
        }
    };

    private MqttMessageCallback<MessagePushRequest.MessagePush> pushCallback = new MqttMessageCallback<MessagePushRequest.MessagePush>() {
        // Once the stored message count reaches this value, old rows are pruned before the next
        // insert.
        private static final int MAX_SAVED_RECEIVED_MESSAGE_ID = 2000;

        @Override
        public void onReceivedessage(MqttReceivedMessageInfo<MessagePushRequest.MessagePush> info) {
            MessagePushRequest.MessagePush pushMessage = info.getMessage();

            List<MessagePushRequest.MessageBody> messageBodies = pushMessage.getMsgBodyList();
            // A null list ends handling for the whole push; otherwise each body is processed on
            // its own.
            if (messageBodies == null) {
                IoTLogger.d(TAG, "empty message list");
                return;
            }

            for (MessagePushRequest.MessageBody body : messageBodies) {

                String messageKey = body.getMsgRouteKey();
                String messageId = body.getMsgId();
                long messageTime = body.getMsgTimestamp();
                String messageContent = body.getMsgContent();
                IoTLogger.d(TAG, "messageKey = " + messageKey + ", messageId = " + messageId +
                        ", messageContent = " + messageContent + ", time = " + messageTime);

                // Bodies with an empty key or id are dropped without any ack.
                if (TextUtils.isEmpty(messageKey) || TextUtils.isEmpty(messageId)) {
                    IoTLogger.d(TAG, "messageKey or  messageId is empty");
                    continue;
                }
                MessageReceived messageCached = IotSDKGlobal.getInstance().getDatabase().messageDao().queryMessage(messageId);
                if (messageCached == null) {
                    IoTLogger.d(TAG, "messageCached == null");
                } else {
                    IoTLogger.d(TAG, "acked = " + messageCached.acked);
                }

                // Already handled: resend the stored ack instead of delivering again
                if (messageCached != null && messageCached.acked == true) {
                    reportMessageConsume(messageId, messageCached.success,
                            messageCached.errCode, messageCached.errMsg);
                    continue;
                }

                int cachedMessageCount = IotSDKGlobal.getInstance().getDatabase().messageDao().messageCount();
                // Checked before each insert, so at 2000 stored rows deleteOldMessage runs and
                // then the new row is added.
                if (cachedMessageCount >= MAX_SAVED_RECEIVED_MESSAGE_ID) {
                    IoTLogger.d(TAG, "too many cache message, delete 1000 old message id, cachedMessageCount" + cachedMessageCount);
                    IotSDKGlobal.getInstance().getDatabase().messageDao().deleteOldMessage();
                }

                MessageReceived messageReceived = new MessageReceived();
                messageReceived.messageId = messageId;
                messageReceived.time = messageTime;
                // Stored unacked until a client reports consumption. Only acked == true
                // short-circuits above, so a redelivery before then reaches callbacks again.
                messageReceived.acked = false;
                IotSDKGlobal.getInstance().getDatabase().messageDao().insertMessages(messageReceived);

                // If no callback is registered under messageKey, the message stays stored and
                // unacked, and nothing is delivered.
                fireMessageComeCallback(messageId, messageKey, messageTime, messageContent);
            }
        }
    };
}
