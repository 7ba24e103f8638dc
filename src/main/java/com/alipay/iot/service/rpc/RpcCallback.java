/*
 * Holds a native context handle and lets Java code send a message back through native code tied to
 * that handle, passing the handle on every call.
 */
package com.alipay.iot.service.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class RpcCallback {
    private long mNativeCtx;

    public RpcCallback(long ctx) {
        this.mNativeCtx = ctx;
    }

    public void sendCallback(int msgId, Object msg) {
        nativeSendCallback(mNativeCtx, msgId, msg);
    }

    private native void nativeSendCallback(long ctx, int msgId, Object msg);
}
