/*
 * States of the SDK lifecycle and device connectivity, each carrying a fixed number from 0 to 5
 * that getNumber returns.
 */
package com.alipay.iotsdk.main.framework.api.sdkinit;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * IoT SDK 初始化状态
 *
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public enum SdkInitState {
    /**
     * 启动中
     */
    Starting(0),
    /**
     * 关闭中
     */
    Stopping(1),
    /**
     * 已启动
     */
    Started(2),
    /**
     * 已关闭
     */
    Stopped(3),
    /**
     * 设备在线
     */
    Active(4),
    /**
     * 设备离线
     */
    InActive(5);

    private final int value;

    /**
     * The numbers follow declaration order, so Started gives 2 and InActive gives 5. They are set
     * explicitly, so reordering the constants would not change them.
     */
    public final int getNumber() {
        return value;
    }

    SdkInitState(int value) {
        this.value = value;
    }
}
