/*
 * Holds an IxpAck together with the XpContext it belongs to, so both can be passed and later
 * retrieved as one value; both fields are set only by the constructor.
 */
package com.alipay.iot.sdk.xconnect.ack;

import com.alipay.iot.sdk.xconnect.XpContext;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class CallbackWrapper {
    IxpAck mICallback;
    XpContext mXpContext;

    public CallbackWrapper(IxpAck mICallback, XpContext mXpContext) {
        this.mICallback = mICallback;
        this.mXpContext = mXpContext;
    }

    public IxpAck getICallback() {
        return mICallback;
    }

    public XpContext getXpContext() {
        return mXpContext;
    }


}
