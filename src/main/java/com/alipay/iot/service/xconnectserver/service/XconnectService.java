/*
 * Runs a foreground Android service that waits until the network is up and the IoT SDK is ready,
 * activated and holds a product key and device id, then connects the gateway once. All work runs
 * on one worker thread. onCreate posts a start message, and WorkerHandler and checkInitial then
 * form a one-second polling loop that goes from finding the IXPConnect service to a one-time
 * connect step. Message ids the worker does not handle itself go to XconnectHandler, and
 * downstream MQTT messages reach it as command 1001. Bound clients get the DeviceBus binder.
 */
package com.alipay.iot.service.xconnectserver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.xconnect.MqttSubscribeService;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iot.sdk.xconnect.XpDevice;
import com.alipay.iot.service.xconnectserver.utils.Network;
import com.alipay.iot.service.xconnectserver.utils.XLog;
import com.alipay.iotsdk.base.xpconnect.api.IXPConnect;
import com.alipay.iot.util.AlipayIoTServiceUtil;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class XconnectService extends Service {
    private static final String TAG = "XconnectService";
    /**
     * Commands sent to XconnectHandler are offsets from this base: 1000 starts it after the
     * gateway connects, and 1001 carries a downstream message.
     */
    public static final int MSG_ID_XCONNECT_HANDLER_BASE = 1000;
    public static final int MSG_ID_XCONNECT_SERVICE_BASE = 0;
    /**
     * WorkerHandler handles ids 1, 2, 3 and 7 itself and passes any other id to XconnectHandler.
     * This public id, like MSG_ID_START_COMPLETE, only calls checkInitial, which restarts polling
     * once the network is available again.
     */
    public static final int MSG_CHECK_NETWORK = 2;
    private static final int MSG_CHECK_INITIAL = 3;
    private static final int MSG_CHECK_CONNECT_TO_XP = 7;
    private static final int MSG_ID_START_COMPLETE = 1;
    /**
     * Static so that getNetType and setNetType work without an instance; checkInitial overwrites
     * it each time it finds the network available.
     */
    private static String mNetType;
    private DeviceBus mDeviceBus;
    private ConnectivityManager mConnectivityManager;
    /**
     * Static and exposed through getWorkerHandler; it is null until onCreate runs, and onDestroy
     * quits its looper.
     */
    private static WorkerHandler mWorkerHandler;
    private XconnectHandler mXconnectHandler;
    private NetBroadcastReceiver netWorkStateReceiver;
    private Context mContext;
    public static WorkerHandler getWorkerHandler(){
        return mWorkerHandler;
    }
    /**
     * Set only once the gateway device is added and never cleared in this class, so the connect
     * step runs at most once per service instance.
     */
    private boolean mConnectToXp = false;
    IXPConnect mIXPConnect = null;

    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    class WorkerHandler extends Handler {
        /**
         * Starts at 60 so the first failed check logs at once; after that the counter runs from 0
         * to 60, so a streak of failures logs on checks 1, 62, 123 and so on.
         */
        private int logCnt = 60 ;
        WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            XLog.d(TAG, "what: " + msg.what);
            try {
                switch (msg.what) {
                    case MSG_ID_START_COMPLETE:
                        XLog.d(TAG, "System boot completed, check sdk initial");
                        checkInitial();
                        break;
                    case MSG_CHECK_INITIAL:
                        XLog.d(TAG, "check sdk initial");
                        // Fetched again on every check because the SDK service may not be
                        // registered yet; a null manager or a null service leads back to
                        // checkInitial, which retries one second later.
                        mIXPConnect = SdkServiceManager.getInstance() != null ?
                                SdkServiceManager.getInstance().getService(IXPConnect.class) : null;
                        if (mIXPConnect == null) {
                            XLog.d(TAG, "handleMessage: getXPConnect null");
                            checkInitial();
                        }else{
                            Message checkReadyMsg = mWorkerHandler.obtainMessage(MSG_CHECK_CONNECT_TO_XP);
                            mWorkerHandler.sendMessage(checkReadyMsg);
                        }
                        break;
                    case MSG_CHECK_NETWORK:
                        checkInitial();
                        break;
                    case MSG_CHECK_CONNECT_TO_XP:
                        // Uses the mIXPConnect stored by the last MSG_CHECK_INITIAL, so this case
                        // is only posted after that lookup succeeds.
                        String pk = mIXPConnect.getProductKey();
                        String dn = SdkServiceManager.getInstance().getSdkInitialService().getBizTid();
                        // A missing product key, a missing device id or a non-activated SDK each
                        // keep polling at one-second steps.
                        if(TextUtils.isEmpty(pk) || TextUtils.isEmpty(dn) || !mIXPConnect.isActivated()){
                            // throttle this log to once every 60 checks
                            if(logCnt++ >= 60){
                                XLog.i(TAG, "handleMessage: pk、dn null");
                                logCnt = 0;
                            }
                            checkInitial();
                            break;
                        }
                        if(!mConnectToXp) {
                            // The flag is set before subscribing, so a repeated
                            // MSG_CHECK_CONNECT_TO_XP, or an exception in the steps below, never
                            // subscribes or adds the gateway a second time.
                            mConnectToXp = true;

                            subscribeDownstream();
                            XLog.i(TAG, "pk, dn: " + pk + " " + dn);
                            XpDevice gatewayDevice = new XpDevice(DeviceBus.DEVICE_TYPE_GATEWAY_SELF, pk, dn);
                            mDeviceBus.addXpDevice(gatewayDevice);
                            // No further checkInitial is scheduled on this path, so the polling
                            // loop ends here.
                            XconnectHandler.sendServiceCommand(MSG_ID_XCONNECT_HANDLER_BASE, null);
                        }

                        break;
                    default:
                        mXconnectHandler.handleMessage(msg);
                }
            } catch (Exception e) {
                XLog.e(TAG, "handleMessage: " + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XLog.i(TAG, "service start");

        AlipayIoTServiceUtil.setAsForegroundService(this);
        mContext = getApplicationContext();
        // The worker thread and its handler are built first because XconnectHandler receives
        // mWorkerHandler and the delayed start message is posted to it.
        HandlerThread workerThread = new HandlerThread("WorkerThread");
        workerThread.start();
        mWorkerHandler = new WorkerHandler(workerThread.getLooper());

        mConnectivityManager = (ConnectivityManager)mContext.getSystemService(CONNECTIVITY_SERVICE);
        netWorkStateReceiver = new NetBroadcastReceiver();
        //动态注册
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, mFilter);
        XLog.i(TAG, "注册网络监听");

        mDeviceBus = DeviceBus.getInstance();
        mDeviceBus.setService(this);
        // DeviceBus comes from getInstance and may still hold devices from an earlier instance, so
        // it is emptied before use.
        mDeviceBus.clear();

        mXconnectHandler = new XconnectHandler(mContext, mWorkerHandler);

        mIXPConnect = SdkServiceManager.getInstance() != null ?
                SdkServiceManager.getInstance().getService(IXPConnect.class) : null;

        // The first check runs one second after creation.
        mWorkerHandler.sendEmptyMessageDelayed(MSG_ID_START_COMPLETE, 1000);


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients that bind talk to the DeviceBus binder, not to this service object.
        IBinder binder = mDeviceBus.getClientToServerImp();
        return binder;
    }

    @Override
    public void onDestroy() {
        XLog.i(TAG, "Service destroy");
        super.onDestroy();
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }
        if(mWorkerHandler != null) {
            // Removes pending checks so the polling loop ends, then stops the worker thread.
            mWorkerHandler.removeCallbacksAndMessages(null);
            mWorkerHandler.getLooper().quit();
        }
        if(mDeviceBus != null){
            mDeviceBus.clear();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.d(TAG, "start service complete");
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Only this method posts MSG_CHECK_INITIAL. With an available network it replaces any pending
     * check with one due in 1000 ms, so repeated calls leave at most one pending. With no network,
     * or no ConnectivityManager, nothing is queued, and polling pauses until MSG_CHECK_NETWORK or
     * MSG_ID_START_COMPLETE calls it again.
     */
    void checkInitial() {
        if(mConnectivityManager == null){
            return;
        }
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            //网络可用
            mNetType = Network.getNetworkType(mContext);
            XLog.d(TAG, "亲，网络状态！！current:" + Network.getNetworkType(mContext));
            mWorkerHandler.removeMessages(MSG_CHECK_INITIAL);
            mWorkerHandler.sendEmptyMessageDelayed(MSG_CHECK_INITIAL, 1000);

        } else {
            //网络不可用
            XLog.d(TAG, "没有网络链接!");
        }
    }

    private void startForegroundService(){
        // The service's hashCode serves as the notification id. On API 26 and later a
        // low-importance channel, named and identified by the class's simple name, is created
        // before startForeground.
        int id = hashCode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getClass().getSimpleName();
            String channelName = getClass().getSimpleName();

            NotificationChannel chan = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            service.createNotificationChannel(chan);

            Notification notification = new Notification.Builder(this, channelId)
                    .setAutoCancel(true)
                    .build();

            startForeground(id, notification);
        } else {
            Notification notification = new Notification();
            startForeground(id, notification);
        }
    }

    public static String getNetType() {
        return mNetType;
    }

    /**
     * Whatever is stored here is replaced by the next available-network check in checkInitial.
     */
    public static void setNetType(String netType) {
        mNetType = netType;
    }

    private void subscribeDownstream() {
        MqttSubscribeService downstreamMpaasService = new MqttSubscribeService();
        // Null messages are ignored; all others are handed to XconnectHandler as command 1001 and
        // not processed here.
        downstreamMpaasService.subscribe(1, new MqttSubscribeService.XpMessageTransferDownstreamCallback() {
            @Override
            public void onReceivedessage(MqttReceivedMessageInfo<XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest> info) {
                XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest msg = info.getMessage();
                if ( msg != null ) {
                    XLog.d(TAG, "<==== xp down msg:" + msg.toString());
                    XLog.i(TAG, "xp down msg id:" + msg.getRequestId() + " " + msg.getMethod() + " " + msg.getSrcXpId() + " " + msg.getDstXpId());
                    XconnectHandler.sendServiceCommand(MSG_ID_XCONNECT_HANDLER_BASE + 1, msg);
                }
            }
        });

    }
}
