package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.content.Context;
import android.os.Message;

import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.util.sm.StateMachine;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Active state: sends the active request, signed with the product secret, on entry and on a timer.
 * A reply with code 0 marks the device activated, keeps the device secret and halts the machine.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XPActiveState extends RetryableState {
    private static final String TAG = XPActiveState.class.getSimpleName();

    private static final int ACTIVE_DEVICE_RETRY_EVENT = 0x3000;

    /**
     * XPStateMachineImpl.onActiveDeviceReply sends the reply payload with this what (12289).
     */
    public static final int ACTIVE_DEVICE_REPLAY_EVENT = 0x3001;

    private StateMachine mStateMachine;

    private XPGatewayParam mXPGatewayParam;

    private XPStateMachineImpl mIXPConnect;

    private Context mContext;

    public XPActiveState(StateMachine stateMachine, Context context, XPStateMachineImpl ixpConnect, XPGatewayParam xpGatewayParam) {
        mXPGatewayParam = xpGatewayParam;
        mIXPConnect = ixpConnect;
        mStateMachine = stateMachine;
        mContext = context;
    }

    @Override
    public void enter() {
        super.enter();
        if (!publishActive()) {
            // without a usable product secret no request can be built, and a resend would fail alike
            mIXPConnect.translateTo(XPStateMachineImpl.CODE_HALT_STATE);
            return;
        }
        mStateMachine.sendMessageDelayed(ACTIVE_DEVICE_RETRY_EVENT, 10 * 1000);
    }

    @Override
    public boolean processMessage(Message msg) {
        Logger.i(TAG, "XPActiveState proccess message is : " + msg.what);
        if (ACTIVE_DEVICE_RETRY_EVENT == msg.what) {
            publishActive();
            incRetryIndex();
            if (!isReachedMaxRetry()) {
                mStateMachine.sendMessageDelayed(ACTIVE_DEVICE_RETRY_EVENT, 10 * 1000);
            } else {
                mIXPConnect.translateTo(XPStateMachineImpl.CODE_HALT_STATE);
            }
        } else if (ACTIVE_DEVICE_REPLAY_EVENT == msg.what) {
            XpActiveReplyParser parser = new XpActiveReplyParser((String) msg.obj);
            Logger.w(TAG, "gw active code:" + parser.getCode());
            if (0 == parser.getCode()) {
                mXPGatewayParam.deviceSecret = parser.mDeviceSecret;
                mXPGatewayParam.mActivated = true;
                mIXPConnect.translateTo(XPStateMachineImpl.CODE_HALT_STATE);
            }
        }
        return super.processMessage(msg);
    }

    private boolean publishActive() {
        XpActivePayloadBuilder builder = new XpActivePayloadBuilder(mXPGatewayParam.productKey, mXPGatewayParam.mDeviceName,
                mXPGatewayParam.productSecret, XpActivePayloadBuilder.TYPE_PRODUCT_SECRET);
        if (null == builder.getContent()) {
            Logger.e(TAG, "active request not built");
            return false;
        }
        mIXPConnect.publish(XPStateMachineImpl.XP_METHOD_ACTIVE, builder.getContent(), XPStateMachineImpl.DEFAULT_SESSION_ID, XPStateMachineImpl.DEFAULT_HEADER);
        return true;
    }
}
