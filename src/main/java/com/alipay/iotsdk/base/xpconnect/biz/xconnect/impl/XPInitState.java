package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.util.sm.StateMachine;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Init state: sends the init request with the device name on entry, resends it on a timer, and
 * moves to login once the cloud replies with code 0 and the product key and secret. It is the
 * parent of the login and active states, so it stays active while they run.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XPInitState extends RetryableState {
    private static final String TAG = XPInitState.class.getSimpleName();

    private static final int INIT_DEVICE_RETRY_EVENT = 0x1000;

    /**
     * XPStateMachineImpl.onInitReply sends the reply payload with this what (4097).
     */
    public static final int INIT_DEVICE_REPLAY_EVENT = 0x1001;

    private static final String KEY_DEVICE_NAME = "deviceName";

    private StateMachine mStateMachine;

    private XPGatewayParam mXPGatewayParam;

    private XPStateMachineImpl mIXPConnect;

    private Context mContext;

    public XPInitState(StateMachine stateMachine, Context context, XPStateMachineImpl ixpConnect, XPGatewayParam xpGatewayParam) {
        mXPGatewayParam = xpGatewayParam;
        mIXPConnect = ixpConnect;
        mStateMachine = stateMachine;
        mContext = context;
    }

    @Override
    public void enter() {
        publishInit();
        mStateMachine.sendMessageDelayed(INIT_DEVICE_RETRY_EVENT, 10 * 1000);
        super.enter();
    }

    @Override
    public boolean processMessage(Message msg) {
        Logger.i(TAG, "XPInitState proccess message is : " + msg.what);
        if (INIT_DEVICE_RETRY_EVENT == msg.what) {
            publishInit();
            incRetryIndex();
            if (!isReachedMaxRetry()) {
                mStateMachine.sendMessageDelayed(INIT_DEVICE_RETRY_EVENT, 10 * 1000);
            } else {
                mIXPConnect.translateTo(XPStateMachineImpl.CODE_HALT_STATE);
            }
        } else if (INIT_DEVICE_REPLAY_EVENT == msg.what) {
            XpInitReplyParser parser = new XpInitReplyParser((String) msg.obj);
            Logger.w(TAG, "gw init code:" + parser.getCode());
            // Other codes make no transition; the resend timer keeps running.
            if (XpInitReplyParser.CODE_SUCCESS == parser.getCode()) {
                mXPGatewayParam.productKey = parser.getProductKey();
                mXPGatewayParam.productSecret = parser.getProductsecret();
                mIXPConnect.translateTo(XPStateMachineImpl.CODE_LOGIN_STATE);
            }
        }
        return super.processMessage(msg);
    }

    private void publishInit() {
        JSONObject object = new JSONObject();
        object.put(KEY_DEVICE_NAME, mXPGatewayParam.mDeviceName);
        mIXPConnect.publish(XPStateMachineImpl.XP_METHOD_INIT, object.toString(), XPStateMachineImpl.DEFAULT_SESSION_ID, XPStateMachineImpl.DEFAULT_HEADER);
    }
}
