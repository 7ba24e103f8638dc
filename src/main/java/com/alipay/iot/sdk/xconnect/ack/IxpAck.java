/*
 * Common result callback implemented by each ack class here, receiving an ErrorCodeEnum status, a
 * result Bundle and a timeconsuming value.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public interface IxpAck {
    void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming);
}
