/*
 * Runs the device login step of the gateway state machine, using the product key and device name
 * from the shared XPGatewayParam. On entry it publishes a login request through XPStateMachineImpl
 * and schedules a retry message ten seconds later. Each retry republishes, bumps the inherited
 * retry counter, and either schedules another retry or halts the machine once the maximum is
 * reached. A login reply arrives as LOGIN_DEVICE_REPLAY_EVENT: code 402 clears the activated flag
 * and moves to the active state, code 0 sets it and halts.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.content.Context;
import android.os.Message;

import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.util.sm.StateMachine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XPLoginState extends RetryableState {
    private static final String TAG = XPLoginState.class.getSimpleName();

    /**
     * Private self-scheduled retry code; each retry is posted with a delay of 10 * 1000 ms, so one
     * login attempt goes out every ten seconds.
     */
    private static final int LOGIN_DEVICE_RETRY_EVENT = 0x2000;

    /**
     * Public because XPStateMachineImpl.onLoginReply uses this code to post the reply payload into
     * the machine.
     */
    public static final int LOGIN_DEVICE_REPLAY_EVENT = 0x2001;

    private StateMachine mStateMachine;

    private XPGatewayParam mXPGatewayParam;

    private XPStateMachineImpl mIXPConnect;

    private Context mContext;

    public XPLoginState(StateMachine stateMachine, Context context, XPStateMachineImpl ixpConnect, XPGatewayParam xpGatewayParam) {
        mXPGatewayParam = xpGatewayParam;
        mIXPConnect = ixpConnect;
        mStateMachine = stateMachine;
        mContext = context;
    }

    @Override
    public void enter() {
        XpLoginBuilder builder = new XpLoginBuilder(mXPGatewayParam.productKey, mXPGatewayParam.mDeviceName);
        mIXPConnect.publish(XPStateMachineImpl.XP_METHOD_LOGIN, builder.getContent(), XPStateMachineImpl.DEFAULT_SESSION_ID, XPStateMachineImpl.DEFAULT_HEADER);
        // The first retry is scheduled after the initial publish, so the retry chain starts with
        // the second attempt.
        mStateMachine.sendMessageDelayed(LOGIN_DEVICE_RETRY_EVENT, 10*1000);
        super.enter();
    }

    @Override
    public boolean processMessage(Message msg) {
        Logger.i(TAG, "XPLoginState proccess message is : " + msg);
        if (LOGIN_DEVICE_RETRY_EVENT == msg.what ) {  //resend login message to Cloud
            XpLoginBuilder builder = new XpLoginBuilder(mXPGatewayParam.productKey, mXPGatewayParam.mDeviceName);
            mIXPConnect.publish(XPStateMachineImpl.XP_METHOD_LOGIN, builder.getContent(), XPStateMachineImpl.DEFAULT_SESSION_ID, XPStateMachineImpl.DEFAULT_HEADER);
            // The counter is incremented before the check, so the request just sent counts toward
            // the limit kept by RetryableState.
            incRetryIndex();
            Logger.d(TAG, "incRetryIndex: " + isReachedMaxRetry());
            if (!isReachedMaxRetry()) {
                mStateMachine.sendMessageDelayed(LOGIN_DEVICE_RETRY_EVENT, 10 * 1000);
            } else {
                mIXPConnect.translateTo(XPStateMachineImpl.CODE_HALT_STATE);
            }
        } else if (LOGIN_DEVICE_REPLAY_EVENT == msg.what) {
            // onLoginReply puts the reply payload string in msg.obj.
            String content = (String)msg.obj;
            XpLoginReplyParser parser = new XpLoginReplyParser(content);
            Logger.w(TAG, "gw login code:" + parser.getCode());
            // Any code other than 402 or 0, including the parser's -1 for missing or null content,
            // causes no transition, and the pending retry stays scheduled.
            if (XpLoginReplyParser.CODE_UNACTIVED == parser.getCode()) {
                mXPGatewayParam.mActivated = false;
                mIXPConnect.translateTo(XPStateMachineImpl.CODE_ACTIVE_STATE);
            } else if (0 == parser.getCode()) {
                mXPGatewayParam.mActivated = true;
                mIXPConnect.translateTo(XPStateMachineImpl.CODE_HALT_STATE);
            }
        }
        // The superclass result is returned for every message, handled here or not.
        return super.processMessage(msg);
    }

    @Override
    public void exit() {
        super.exit();
    }
}
