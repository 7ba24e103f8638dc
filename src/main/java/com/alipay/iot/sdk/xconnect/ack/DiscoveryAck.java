/*
 * Maps an IxpAck result for a found device to success(xpId, productKey, deviceName) or fail;
 * success needs both the outer ErrorCodeEnum and the bundle's errorCode string to match
 * DEVICE_SUCCESS.
 */
package com.alipay.iot.sdk.xconnect.ack;

import android.os.Bundle;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 扫描发现设备成功、失败回调
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public abstract class DiscoveryAck implements IxpAck {
    @Override
    public void ack(ErrorCodeEnum errorCodeEnum, Bundle resultBundle, long timeconsuming) {
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            String errorCode = resultBundle.getString("errorCode");
            String errorMsg = resultBundle.getString("errorMsg");
            if (ErrorCodeEnum.DEVICE_SUCCESS.getCode().equals(errorCode)) {
                // The three values are read from the bundle as they are; any key that is absent
                // arrives as null rather than causing fail.
                success(resultBundle.getString("xpId"),
                        resultBundle.getString("productKey"),
                        resultBundle.getString("deviceName"));
            } else {
                fail(errorCode, errorMsg);
            }
        } else {
            // Outer failures carry no bundle fields, only the enum's code and message.
            fail(errorCodeEnum.getCode(), errorCodeEnum.getMsg());
        }
    }

    /**
     * @param xpId       xpId
     * @param productKey 产品key
     * @param deviceName 设备名
     */
    public abstract void success(String xpId, String productKey, String deviceName);

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public abstract void fail(String errorCode, String errorMsg);


}
