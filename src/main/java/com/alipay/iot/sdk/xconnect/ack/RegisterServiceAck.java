/*
 * Maps an IxpAck result for a service registration to success(xpId) or fail, succeeding only when
 * both the outer ErrorCodeEnum and the bundle's errorCode string equal DEVICE_SUCCESS.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 注册服务成功或失败回调
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public abstract class RegisterServiceAck implements IxpAck {

    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            String errorCode = resultBundle.getString("errorCode");
            String errorMsg = resultBundle.getString("errorMsg");
            // A DEVICE_SUCCESS outer status with any other errorCode, including a missing one, is
            // passed to fail with the bundle's errorCode and errorMsg.
            if (ErrorCodeEnum.DEVICE_SUCCESS.getCode().equals(errorCode)) {
                success(resultBundle.getString("xpId"));
            } else {
                fail(errorCode, errorMsg);
            }
        } else {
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
