package com.alipay.iotsdk.base.xpconnect.biz.xconnect;

import com.alipay.iotsdk.base.xpconnect.api.IXPConnect;
import com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl.XPStateMachineImpl;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The IXPConnect service: starts the gateway state machine when the service is created and stops
 * it when the service is destroyed.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XPConnectImpl extends IXPConnect {

    private XPStateMachineImpl mXPStateMachine = null;

    @Override
    public void onCreate(SdkServiceManager sdkServiceManager) {
        mXPStateMachine = new XPStateMachineImpl(getContext());
        mXPStateMachine.init(this);
    }

    @Override
    public void onDestroy() {
        if (mXPStateMachine != null) {
            mXPStateMachine.uninit();
        }
    }

    @Override
    public String getProductKey() {
        return mXPStateMachine.getProductKey();
    }

    @Override
    public boolean publish(String content) {
        return mXPStateMachine.publish(content);
    }

    /**
     * XPConnectIPC passes the method, the payload, the session id and the header.
     */
    @Override
    public void publish(String type, String name, long level, String content) {
        mXPStateMachine.publish(type, name, level, content);
    }

    @Override
    public boolean isActivated() {
        return mXPStateMachine.isActivated();
    }
}
