/*
 * Lifecycle and activation states. SdkMgrAPIImpl moves mState through Stopped, Starting, Started
 * and Stopping, while Active and InActive are only reported to status listeners. Each constant
 * carries a fixed number returned by getNumber, independent of its ordinal.
 */
package com.alipay.iot.service.sdkmgr;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * SDK管理状态枚举类型.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public enum SdkMgrState {
    /**
     * 正在初始化
     */
    Starting(0),

    /**
     * 正在反初始化
     */
    Stopping(1),

    /**
     * 初始化成功
     */
    Started(2),

    /**
     * 反初始化成功
     */
    Stopped(3),

    /**
     * 设备已激活
     */
    Active(4),

    /**
     * 设备未激活
     */
    InActive(5);

    private final int value;

    /**
     * 枚举值
     *
     * @return value
     */
    public final int getNumber() {
        return this.value;
    }

    SdkMgrState(int numberValue) {
        this.value = numberValue;
    }
}
