package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: 提供给SDK获取Device信息的接口回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public interface BifrostDeviceCallback {

    /**
     * Successful initialization
     */
    int ANT_IOT_DEVICE_NAME_SUCC = 0;

    /**
     * parameter error
     */
    int ANT_IOT_DEVICE_NAME_PARAM_ERROR = 1;

    /**
     * Memory error
     */
    int ANT_IOT_DEVICE_NAME_MEN_ERROR = 2;

    /**
     * Network error
     */
    int ANT_IOT_DEVICE_NAME_NET_ERROR = 3;

    /**
     * Server-side error
     */
    int ANT_IOT_DEVICE_NAME_SERVER_ERROR = 4;

    /**
     * Unknown error
     */
    int ANT_IOT_DEVICE_NAME_UNKNOW_ERROR = 5;

    /**
     * In initialization
     */
    int ANT_IOT_DEVICE_NAME_ACTIVATING = 6;

    /**
     * Return PhysicalId
     *
     * @return String
     */
    String getPhysicalId();

    /**
     * Return VendorName
     *
     * @return String
     */
    String getVendorName();

    /**
     * Return sn
     *
     * @return String
     */
    String getSn();

    /**
     * Return productKey
     *
     * @return String.
     */
    String getProductKey();

    /**
     * Return saveDir
     *
     * @return String
     */
    String getSaveDir();

    /**
     * 返回设备信息
     *
     * @return String[]
     */
    String[] getDeviceInfo();

    /**
     * 通知初始化结果
     *
     * @param initStatus 初始化结果值，参阅{@link BifrostDeviceCallback#ANT_IOT_DEVICE_NAME_PARAM_ERROR} 等定义
     */
    void notifyInitResult(int initStatus);
}
