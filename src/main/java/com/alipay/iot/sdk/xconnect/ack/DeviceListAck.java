/*
 * Maps an IxpAck result to a device list outcome; unlike the other acks it checks no errorCode in
 * the bundle, only that deviceList is present.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 设备列表成功、失败回调
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public abstract class DeviceListAck implements IxpAck {
    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            String deviceList = resultBundle.getString("deviceList");
            // TextUtils.isEmpty treats both a missing key (null) and an empty string as empty, so
            // either is reported as DEVICE_INVALID_RESPONSE rather than passed to success.
            if (TextUtils.isEmpty(deviceList)) {
                fail(ErrorCodeEnum.DEVICE_INVALID_RESPONSE.getCode(),
                        ErrorCodeEnum.DEVICE_INVALID_RESPONSE.getMsg());
            } else {
                success(deviceList);
            }
        } else {
            // Any non-success outer code is forwarded with that enum's own code and message.
            fail(errorCodeEnum.getCode(), errorCodeEnum.getMsg());
        }
    }

    /**
     * @param deviceListStr 设备列表
     */
    public abstract void success(String deviceListStr);

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public abstract void fail(String errorCode, String errorMsg);

}
