/*
 * Maps an IxpAck result to a disconnect outcome with the same two-level check as the connect ack:
 * success(xpId) only when the outer ErrorCodeEnum and the bundle's errorCode both equal
 * DEVICE_SUCCESS.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 断开连接成功、失败回调
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public abstract class DisconnectAck implements IxpAck {
    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            String errorCode = resultBundle.getString("errorCode");
            String errorMsg = resultBundle.getString("errorMsg");
            if (ErrorCodeEnum.DEVICE_SUCCESS.getCode().equals(errorCode)) {
                success(resultBundle.getString("xpId"));
            } else {
                fail(errorCode, errorMsg);
            }
        } else {
            // The bundle is not read here, so a failure before any result arrives reports the
            // enum's own code and message.
            fail(errorCodeEnum.getCode(), errorCodeEnum.getMsg());
        }
    }

    /**
     * @param xpId xpId
     */
    public abstract void success(String xpId);

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public abstract void fail(String errorCode, String errorMsg);


}
