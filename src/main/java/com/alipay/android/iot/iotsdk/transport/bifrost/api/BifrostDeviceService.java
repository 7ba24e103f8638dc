package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * <p>
 * 获取设备Name
 * </p>
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public interface BifrostDeviceService {
    /**
     * 初始化 DeviceName,初始化结果通过接口 BifrostDeviceCallback#notifyInitResult 通知
     *
     * @param userCallback 提供给SDK获取设备信息的回调
     */
    boolean initDeviceName(BifrostDeviceCallback userCallback);

    /**
     * 获取已注册的DeviceName
     *
     * @return String deviceName
     */
    String getDeviceName();

    /**
     * 对数据签名
     */
    String sign(String paramStr);
}
