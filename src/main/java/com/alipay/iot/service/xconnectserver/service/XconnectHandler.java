/*
 * Dispatches worker-thread messages by their what code. Connection success sends the start-up
 * message and schedules bounded retries. Cloud packets and file downloads go to XpMsgHandler, and
 * client requests are unpacked from a Bundle for ClientMsgHandler. The worker handler is static:
 * the constructor sets it, and the static sendServiceCommand methods use it, so commands sent
 * before construction are dropped. Any exception is logged and swallowed.
 */
package com.alipay.iot.service.xconnectserver.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iot.service.xconnectserver.utils.XLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
public class XconnectHandler {
    private static final int MSG_ID_XCONNECT_HANDLER_BASE_INNER = 1000;
    public static final int MSG_ID_XP_CONNECTION_SUCCEED = MSG_ID_XCONNECT_HANDLER_BASE_INNER + 0; // 1000
    public static final int MSG_ID_XP_CLOUD_PKT = MSG_ID_XCONNECT_HANDLER_BASE_INNER + 1; // 1001
    private static final int MSG_ID_XP_START_UP_RETRY = MSG_ID_XCONNECT_HANDLER_BASE_INNER + 2; // 1002
    public static final int INIT_RETRY_MAX_CNT = 3;
    private static final int INIT_RETRY_DELAY_TIME = 1000 * 10;  // retry every 10 seconds
    /**
     * Shared with stopGatewayInitRetry, which sets it to the maximum so that pending retries do
     * nothing.
     */
    private static int mGatewayInitRetry = 0;  // number of start-up attempts made so far
    /**
     * Static, so a newly constructed instance replaces the handler used by every caller of the
     * static senders.
     */
    private static Handler mWorkerHandler;
    public static final int MSG_ID_MESH_FILE_DOWNLOAD = MSG_ID_XCONNECT_HANDLER_BASE_INNER + 3; // 1003
    public static final int MSG_ID_FROM_CLIENT = MSG_ID_XCONNECT_HANDLER_BASE_INNER + 4; // 1004
    private Context mContext;
    private static final String TAG = XconnectHandler.class.getSimpleName();

    private XpMsgHandler mXpMsgHandler;

    private ClientMsgHandler mClientMsgHandler;

    public XconnectHandler(Context cxt, Handler h) {
        mWorkerHandler = h;
        mContext = cxt;
        mXpMsgHandler = new XpMsgHandler(cxt);
        mClientMsgHandler = new ClientMsgHandler();
    }

    public void destroy() {
    }

    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Trace: the counter is reset to 0, start-up is sent, and delayRetryXpInit raises
                // the counter to 1. Retries then send at counts 1 and 2 and stop at 3, giving
                // three start-up sends in all.
                case MSG_ID_XP_CONNECTION_SUCCEED:
                    mGatewayInitRetry = 0;
                    MsgToXp.sdkStartUp();
                    delayRetryXpInit(INIT_RETRY_DELAY_TIME);
                    break;

                case MSG_ID_XP_CLOUD_PKT:
                    mXpMsgHandler.handleXpDownPacket((XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest)msg.obj);
                    break;

                case MSG_ID_XP_START_UP_RETRY:
                    if(mGatewayInitRetry < INIT_RETRY_MAX_CNT) {
                        MsgToXp.sdkStartUp();
                        delayRetryXpInit(INIT_RETRY_DELAY_TIME);
                    }
                    break;

                case MSG_ID_MESH_FILE_DOWNLOAD:
                    mXpMsgHandler.handleFileDownLoad(msg);
                    break;


                // The client bundle carries method, timeout, extras, requestId, isReq and
                // callerPackageName; a null obj is ignored.
                case MSG_ID_FROM_CLIENT:
                    if(msg.obj != null) {
                        Bundle data = (Bundle) msg.obj;
                        String serviceKey = data.getString("method");
                        int mSaveTime = data.getInt("timeout");
                        Bundle bundle = data.getBundle("extras");
                        long msgId = data.getLong("requestId");
                        boolean isReq = data.getBoolean("isReq");
                        String callerPackage = data.getString("callerPackageName");

                        mClientMsgHandler.handlerMsgFromClient(serviceKey, bundle, msgId, isReq, mSaveTime, callerPackage);
                    }
                    break;

                default:
                    XLog.i(TAG, "XconnectHandler: no handler: " + msg.what);
                    break;
            }
        }
        catch (Exception e) {
            XLog.i(TAG, "XconnectHandler: handler fail: " + msg.what);
        }

    }

    public static void stopGatewayInitRetry() {
        mGatewayInitRetry = INIT_RETRY_MAX_CNT;
    }

    private void delayRetryXpInit(int delayTime) {
        // The postfix increment means the check uses the old count, so counts 0, 1 and 2 schedule
        // a retry and 3 or more return.
        if(mGatewayInitRetry++ >= INIT_RETRY_MAX_CNT) {
            return;
        }
        if(mWorkerHandler == null)
            return;
        // Clearing any pending retry first keeps at most one start-up retry queued.
        mWorkerHandler.removeMessages(MSG_ID_XP_START_UP_RETRY);
        sendServiceCommand(MSG_ID_XP_START_UP_RETRY, null, delayTime);

    }

    public static Handler getWorkerHandler() {
        return mWorkerHandler;
    }

    /**
     * Silently drops the command if no handler has been set yet.
     */
    public static void sendServiceCommand(int what, Object data) {
        if(mWorkerHandler == null)
            return;

        Message msg = mWorkerHandler.obtainMessage(what, data);
        mWorkerHandler.sendMessage(msg);
    }

    /**
     * Same as the two-argument form, but delivered after delayTime milliseconds.
     */
    public static void sendServiceCommand(int what, Object data, int delayTime) {
        if(mWorkerHandler == null)
            return;

        Message msg = mWorkerHandler.obtainMessage(what, data);
        mWorkerHandler.sendMessageDelayed(msg, delayTime);
    }

}
