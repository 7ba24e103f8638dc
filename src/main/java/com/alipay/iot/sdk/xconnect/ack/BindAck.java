/*
 * Turns a raw IxpAck result into a bind outcome: ack checks the outer ErrorCodeEnum, then the
 * errorCode string in the bundle, and calls exactly one of the abstract success or fail methods
 * that a caller overrides.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 绑定成功、失败回调
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public abstract class BindAck implements IxpAck {
    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {
        // Success here only means a result arrived; the bundle's own errorCode must also equal the
        // success code, so a missing errorCode (null) goes to fail.
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            String errorCode = resultBundle.getString("errorCode");
            String errorMsg = resultBundle.getString("errorMsg");
            if (ErrorCodeEnum.DEVICE_SUCCESS.getCode().equals(errorCode)) {
                success(resultBundle.getString("masterXpId"),
                        resultBundle.getString("slaverXpId"));
            } else {
                fail(errorCode, errorMsg);
            }
        } else {
            fail(errorCodeEnum.getCode(), errorCodeEnum.getMsg());
        }
    }

    /**
     * @param masterXpId 主设备xpId
     * @param slaverXpId 从设备xpId
     */
    public abstract void success(String masterXpId, String slaverXpId);

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public abstract void fail(String errorCode, String errorMsg);
}
