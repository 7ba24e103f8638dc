/*
 * Wire ProtoEnum for the client operating system that maps ANDROID to 0 and IOS to 1; getValue
 * returns that fixed protobuf number.
 */
package com.alipay.deviceid.apdid.network.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.ProtoEnum;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public enum OsType implements ProtoEnum {
    ANDROID(0),
    IOS(1);

    private final int value;

    private OsType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
