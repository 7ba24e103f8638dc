/*
 * Two-value enum for a disabled or enabled edge state; getValue returns the fixed 0 or 1 that
 * Wire's ProtoEnum uses as the protobuf number.
 */
package com.alipay.deviceid.apdid.network.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.ProtoEnum;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public enum EdgeStatus implements ProtoEnum {
    DISABLED(0),
    ENABLED(1);

    private final int value;

    private EdgeStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
