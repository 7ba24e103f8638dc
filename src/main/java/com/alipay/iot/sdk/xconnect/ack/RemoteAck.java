/*
 * Turns the result of a cloud request into success or fail, each given an XpContext. On outer
 * success the bundle carries an XpMessage whose isSuccess flag, not a bundle errorCode, picks the
 * branch; on outer failure the bundle carries an XpContext instead.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.iot.sdk.xconnect.XpContext;
import com.alipay.iot.sdk.xconnect.XpMessage;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 发送云端请求成功或失败回调
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public abstract class RemoteAck implements IxpAck {
    private static final String TAG = "RemoteAck";

    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            // The class loader must be set before getParcelable so the Bundle can rebuild the
            // custom XpMessage Parcelable; the failure branch does the same for XpContext.
            resultBundle.setClassLoader(XpMessage.class.getClassLoader());
            XpMessage xpMessage = resultBundle.getParcelable("xpMessage");
            // The context passed to either callback is built from the received message.
            XpContext xpContext = new XpContext(xpMessage);
            if (xpMessage.isSuccess()) {
                success(xpContext, xpMessage.getPayload());
            } else {
                fail(xpContext,
                        xpMessage.getErrorCode(),
                        xpMessage.getErrorMsg());
            }
        } else {
            resultBundle.setClassLoader(XpContext.class.getClassLoader());
            fail(resultBundle.getParcelable("xpContext"),
                    errorCodeEnum.getCode(),
                    errorCodeEnum.getMsg());
        }
    }

    /**
     * @param xpContext 发送请求包含的上下文信息
     * @param bizData   云端数据
     */
    public abstract void success(XpContext xpContext, String bizData);

    /**
     * @param xpContext 发送请求包含的上下文信息
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public abstract void fail(XpContext xpContext, String errorCode, String errorMsg);

}
