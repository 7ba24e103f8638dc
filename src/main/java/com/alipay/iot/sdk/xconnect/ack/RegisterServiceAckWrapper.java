/*
 * Wraps a RegisterServiceAck so a Runnable runs once registration fully succeeds, before the same
 * ack is forwarded unchanged to the wrapped RegisterServiceAck.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 注册服务成功后触发的Runnable
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class RegisterServiceAckWrapper implements IxpAck {
    RegisterServiceAck mRegisterServiceAck;
    Runnable mRunnable;

    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {

        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            String errorCode = resultBundle.getString("errorCode");
            if (ErrorCodeEnum.DEVICE_SUCCESS.getCode().equals(errorCode)) {
                mRunnable.run();
            }
        }
        // Forwarded on every path, success or failure, so the wrapped ack still gets its own
        // success or fail call after the runnable.
        mRegisterServiceAck.ack(errorCodeEnum, resultBundle, timeconsuming);
    }

    public RegisterServiceAckWrapper(RegisterServiceAck registerServiceAck, Runnable runnable) {
        this.mRegisterServiceAck = registerServiceAck;
        this.mRunnable = runnable;
    }
}
