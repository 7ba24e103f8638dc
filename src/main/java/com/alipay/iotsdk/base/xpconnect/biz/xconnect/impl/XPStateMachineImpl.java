/*
 * Owns the gateway connection state machine and the worker thread it runs on. init builds a
 * StateMachine on the worker looper with the init state as root and the login and active states as
 * its children, then sets up IPC, subscribes to downstream MQTT messages and starts the machine.
 * The machine starts only when the gateway is not yet activated; without network it retries every
 * minute. States call publish to send protobuf requests upstream and translateTo to switch states.
 * Downstream replies hop to the worker handler and enter the machine as messages whose codes each
 * state checks. Every state shares one XPGatewayParam holding product key, device name and
 * activation flag.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.xconnect.MqttPublishService;
import com.alipay.android.iot.iotsdk.transport.mqtt.xconnect.MqttSubscribeService;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.util.sm.State;
import com.alipay.iot.service.util.sm.StateMachine;
import com.alipay.iotsdk.base.xpconnect.api.IXPConnect;
import com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc.XPConnectIPC;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.InvalidProtocolBufferException;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XPStateMachineImpl {

    private static final String TAG = XPStateMachineImpl.class.getSimpleName();

    /**
     * State codes accepted by translateTo; any other value is silently ignored, and 255 stops the
     * machine instead of naming a state.
     */
    public static final int CODE_INIT_STATE = 0;

    public static final int CODE_LOGIN_STATE = 1;

    public static final int CODE_ACTIVE_STATE = 2;

    public static final int CODE_HALT_STATE = 255;

    /**
     * Upstream method names; downstream replies use the same name with a _reply suffix and are
     * routed by subscribeDownstream.
     */
    static final String XP_METHOD_INIT = "sys.init.device.post";

    static final String XP_METHOD_INIT_REPLY = "sys.init.device.post_reply";

    static final String XP_METHOD_LOGIN = "sys.login.device.post";

    static final String XP_METHOD_LOGIN_REPLY = "sys.login.device.post_reply";

    static final String XP_METHOD_ACTIVE = "sys.active.device.post";

    static final String XP_METHOD_ACTIVE_REPLY = "sys.active.device.post_reply";

    private StateMachine mStateMachine = null;

    private Context mContext = null;

    private XPConnectIPC mXPConnectIpc = null;

    private XPGatewayParam mGatewayParam = null;

    private State mInitState = null;

    private State mLoginState = null;

    private State mActiveState = null;

    private WorkerThread workerThread = null;

    private Handler mWorkerHandler = null;

    /**
     * Session id and header the states pass to publish when they have none of their own.
     */
    static final long DEFAULT_SESSION_ID = 0;

    static final String DEFAULT_HEADER = "";

    public XPStateMachineImpl(Context context) {
        mContext = context;
        mXPConnectIpc = new XPConnectIPC(context);
        mGatewayParam  = new XPGatewayParam();
        // The device name is the SDK's biz tid, or an empty string when no SdkServiceManager
        // instance exists.
        mGatewayParam.mDeviceName = (SdkServiceManager.getInstance() != null) ? SdkServiceManager.getInstance().getSdkInitialService().getBizTid(): "";
    }

    /**
     * Needs init to have run, since mStateMachine and the state fields are null before that.
     */
    public void translateTo(int stateCode) {
        if (stateCode == CODE_INIT_STATE) {
            Logger.i(TAG, "translateTo init");
            mStateMachine.transitionTo(mInitState);
        } else if (stateCode == CODE_LOGIN_STATE) {
            Logger.i(TAG, "translateTo login");
            mStateMachine.transitionTo(mLoginState);
        } else if (stateCode == CODE_ACTIVE_STATE) {
            Logger.i(TAG, "translateTo active");
            mStateMachine.transitionTo(mActiveState);
        } else if (stateCode == CODE_HALT_STATE) {
            Logger.i(TAG, "translateTo halt");
            mStateMachine.transitionToHaltingState();
        }
    }

    public boolean init(IXPConnect ixpConnect) {
        Logger.i(TAG, "XPStateMachineImpl init begin");

        workerThread = new WorkerThread("XPConnectWorkerThread", 16 * 1024 * 1024);
        workerThread.start();
        // Both publish and downstream dispatch post to this handler, so their work runs on the
        // worker thread.
        mWorkerHandler = new Handler(workerThread.getLooper());


        // The machine uses the same looper as mWorkerHandler, so state callbacks and posted tasks
        // run one at a time on one thread.
        mStateMachine = new StateMachine("XPStateMachine", workerThread.getLooper());
        XPInitState initState = new XPInitState(mStateMachine, mContext, this, mGatewayParam);
        mInitState = initState;
        mStateMachine.addState(mInitState);

        XPLoginState loginState = new XPLoginState(mStateMachine, mContext, this, mGatewayParam);
        mLoginState = loginState;
        // Login and active are added with the init state as their parent.
        mStateMachine.addState(mLoginState, mInitState);

        XPActiveState activeState = new XPActiveState(mStateMachine, mContext, this, mGatewayParam);
        mActiveState = activeState;
        mStateMachine.addState(mActiveState, mInitState);

        mXPConnectIpc.init(ixpConnect);
        // Subscription happens before the machine starts, so replies to requests the states
        // publish on entry already have a route.
        subscribeDownstream();
        startStateMachine();
        Logger.i(TAG, "XPStateMachineImpl init end");

        return true;
    }

    /**
     * An activated gateway never starts the machine. Without network, retryTask re-enters this
     * method after 60 * 1000 ms, which repeats each minute until network is available or the
     * gateway is activated.
     */
    private void startStateMachine(){
        if (isActivated()) {
            Logger.i(TAG, "isActivated, not need to startStateMachine");
        } else {
            if (SystemTools.isNetworkAvailable(mContext)) {
                Logger.i(TAG, "isNetworkAvailable, startStateMachine");
                mStateMachine.setInitialState(mInitState);
                mStateMachine.start();
            } else {
                Logger.i(TAG, "isNetworkAvailable = false, post delay task");
                mWorkerHandler.postDelayed(retryTask, 60 * 1000);
            }
        }
    }

    /**
     * Posted on the worker handler so the retry runs on the same thread as the machine.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            startStateMachine();
        }
    };

    public void uninit() {
        Logger.i(TAG, "XPStateMachineImpl uninit begin");

        unsubcribeDownstream();
        if (mStateMachine != null) {
            // quitNow stops the machine without working through its pending messages.
            mStateMachine.quitNow();
        }
        if (workerThread != null)
            workerThread.quit();

        if (mXPConnectIpc != null) {
            mXPConnectIpc.uninit();
        }

        Logger.i(TAG, "XPStateMachineImpl uninit end");
    }

    /**
     * The flag is written by the login state: true on reply code 0, false on 402.
     */
    public boolean isActivated() {
        return mGatewayParam.mActivated;
    }

    /**
     * Builds and sends the request asynchronously on the worker thread, so it needs init to have
     * created mWorkerHandler. Every method except the init request gets the product key and device
     * name, read when the task runs rather than when publish is called. Version is fixed at 1, the
     * timestamp is taken at send time, a null header becomes DEFAULT_HEADER, and the message goes
     * out with QoS 0.
     */
    public void publish(final String method, final String payload, final long sessionId, final String header) {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "===> Xp Up Mesg : " + method + ":" + payload + ":" + sessionId);
                XpInformationTransferPB.XpInformationTransferServerRequest upMesg = XpInformationTransferPB.XpInformationTransferServerRequest.getDefaultInstance().getDefaultInstanceForType();

                XpInformationTransferPB.XpInformationTransferServerRequest.Builder requestBuilder = XpInformationTransferPB.XpInformationTransferServerRequest.newBuilder();

                if (!method.equals(XP_METHOD_INIT)) {
                    final String productKey = mGatewayParam.productKey;
                    final String deviceName = mGatewayParam.mDeviceName;
                    requestBuilder.setXpProductKey(productKey);
                    requestBuilder.setXpDeviceName(deviceName);
                }
                requestBuilder.setMethod(method);
                requestBuilder.setPayload(payload);
                requestBuilder.setVersion(1);
                requestBuilder.setSessionId(sessionId);
                requestBuilder.setTimeStamp(System.currentTimeMillis());
                requestBuilder.setHeaders(null == header ? DEFAULT_HEADER : header);

                upMesg = requestBuilder.build();
                MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest> builder = new MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest>();
                builder.setPayload(upMesg);
                builder.setQos(0);
                MqttPublishService.publishXpMessageTransferUpstream(builder);
            }
        });
    }

    /**
     * Sends a caller-serialised request unchanged, synchronously on the calling thread. The
     * payload must be the Base64 form of an XpInformationTransferServerRequest. Bytes that do not
     * parse as one make the method return false, and otherwise it returns true once the publish
     * call returns.
     */
    public boolean publish(String payload) {
        byte[] decodeHits = Base64.decode(payload, Base64.DEFAULT);
        XpInformationTransferPB.XpInformationTransferServerRequest upAttribute;
        try {
            upAttribute = XpInformationTransferPB.XpInformationTransferServerRequest.parseFrom(decodeHits);
            MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest> builder = new MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest>();
            builder.setPayload(upAttribute);
            builder.setQos(0);
            Logger.d(TAG, "mqttPublishInfoBuilderMessage is : " + upAttribute.toString());
            MqttPublishService.publishXpMessageTransferUpstream(builder);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public String getProductKey() {
        // Null before a product key has been stored in the gateway parameters.
        return null == mGatewayParam ? null : mGatewayParam.productKey;
    }

    private void subscribeDownstream() {
        // Messages with a null body are dropped in the MQTT callback. All others are re-posted to
        // the worker handler, where the method name picks the reply handler; unknown methods are
        // ignored.
        MqttSubscribeService.subscribe(1, new MqttSubscribeService.XpMessageTransferDownstreamCallback() {
            @Override
            public void onReceivedessage(final MqttReceivedMessageInfo<XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest> mqttReceivedMessageInfo) {
                XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest message = mqttReceivedMessageInfo.getMessage();
                if (null == message) {
                    Log.i(TAG, "null message");
                    return;
                }
                Logger.i(TAG, "<==== Xp down Mesg :" + message.getSessionId() + "||" + message.getXpDeviceName() + "|" + message.getXpProductKey() + "|" + message.getMethod() + "|" + "<===");
                final XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest data = message;
                // Hands the message to the worker thread so reply handling never runs on the MQTT
                // callback thread.
                mWorkerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String method = data.getMethod();
                        switch (method) {
                            case XP_METHOD_INIT_REPLY:
                                onInitReply(data);
                                break;
                            case XP_METHOD_LOGIN_REPLY:
                                onLoginReply(data);
                                break;
                            case XP_METHOD_ACTIVE_REPLY:
                                onActiveDeviceReply(data);
                                break;
                            default:
                        }
                    }
                });
            }
        });

    }

    /**
     * Only logs; the MQTT subscription made in subscribeDownstream is left in place.
     */
    private void unsubcribeDownstream() {
        Logger.i(TAG, "unsubcribeDownstream called");
    }

    /**
     * Forwards the method name and full message to other processes through XPConnectIPC.
     */
    private void dispatchMessage(XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest data) {
        Logger.i(TAG, "dispatchMessage begin");
        String method = data.getMethod();
        mXPConnectIpc.notifyMessageWithIPC(method, data);
        Log.i(TAG, "dispatchMessage end");
    }

    private void onInitReply(XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest requestDownStream) {
        Logger.i(TAG, "XP_METHOD_INIT_REPLY callback");
        // The payload string becomes msg.obj, and 4097 must match the code the init state checks.
        Message message = Message.obtain(mWorkerHandler, 4097, requestDownStream.getPayload());
        mStateMachine.sendMessage(message);
    }

    private void onLoginReply(XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest requestDownStream) {
        Logger.i(TAG, "XP_METHOD_LOGIN_REPLY success");
        // Uses XPLoginState's public code, so XPLoginState.processMessage receives the payload in
        // msg.obj.
        Message message = Message.obtain(mWorkerHandler, XPLoginState.LOGIN_DEVICE_REPLAY_EVENT, requestDownStream.getPayload());
        mStateMachine.sendMessage(message);
    }

    private void onActiveDeviceReply(XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest requestDownStream) {
        Logger.i(TAG, "XP_METHOD_ACTIVE_REPLY success");
        // The payload string becomes msg.obj, and 12289 must match the code the active state
        // checks.
        Message message = Message.obtain(mWorkerHandler, 12289, requestDownStream.getPayload());
        mStateMachine.sendMessage(message);
    }
}
