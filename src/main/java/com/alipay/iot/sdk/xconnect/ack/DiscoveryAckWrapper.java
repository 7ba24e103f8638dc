/*
 * Decorates a DiscoveryAck: on a fully successful discovery it first hands the result bundle to a
 * runnable, then always forwards the same ack to the wrapped DiscoveryAck.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 发现成功后触发的wrapper
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class DiscoveryAckWrapper implements IxpAck {
    DiscoveryAck mDiscoveryAck;
    IDiscoveryAckWrapperRunnable mRunnable;

    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {

        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            String errorCode = resultBundle.getString("errorCode");
            if (ErrorCodeEnum.DEVICE_SUCCESS.getCode().equals(errorCode)) {
                // The runnable runs before the wrapped ack, so its work on the bundle is done
                // before success is called; if it throws, the wrapped ack is not reached.
                mRunnable.run(resultBundle);
            }
        }
        mDiscoveryAck.ack(errorCodeEnum, resultBundle, timeconsuming);
    }

    public DiscoveryAckWrapper(DiscoveryAck DiscoveryAck, IDiscoveryAckWrapperRunnable runnable) {
        this.mDiscoveryAck = DiscoveryAck;
        this.mRunnable = runnable;
    }

    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
    public interface IDiscoveryAckWrapperRunnable {
        void run(Bundle bundle);
    }
}
