package com.alipay.iot.sdk.xconnect;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Result codes of the device bus. The code travels as the "errorCode" string of an ack bundle and
 * is compared with getCode() on the client side.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public enum ErrorCodeEnum {
    DEVICE_SUCCESS("0", "success"),
    DEVICE_INVALID_RESPONSE("1001", "invalid response");

    private final String code;
    private final String msg;

    ErrorCodeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
