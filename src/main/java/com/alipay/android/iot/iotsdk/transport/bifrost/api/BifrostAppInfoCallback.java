package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: 提供给SDK获取AppInfo的接口回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public interface BifrostAppInfoCallback {
    /**
     * return AppId
     *
     * @return String
     */
    String getAppId();

    /**
     * return AppKey
     *
     * @return String
     */
    String getAppKey();

    /**
     * return DeviceId
     *
     * @return String
     */
    String getDeviceId();

    /**
     * return ClientVersion
     *
     * @return String
     */
    String getClientVersion();
}
