/*
 * Declares device-data operations, mostly string getters plus a few void updates; it holds no
 * state or logic of its own, so every result comes from the bound implementation.
 */
package com.alipay.iot.service.device;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", BundleName = "iotsdk-main-framework", Product = "IoTSDK-Core")
public interface IDeviceManager {
    /**
     * 获取AlipayROOT平台数据路径
     */
    String getAlipayRoot();

    /**
     * 获取配置文件存放位置
     */
    String getAlipayProfile();

    /**
     * 获取iot 根目录
     */
    String getRuntimeRoot();

    String getLoggerRoot();

    void updateIotProfileDT(String dt);

    String getIotHwId();

    String getIotHwCoreId();

    String getBuildVersionRelease();

    String getSerialNumber();

    String getSdkAppVersion();

    String getSdkType();

    void initNetworkJavaLog();

    String getNetProxyPrefix();

    /**
     * No call order is declared between loading a profile and updating its data; any such rule
     * rests with the implementation.
     */
    void loadDeviceIotProfile(String iotBsn);

    void updateIotProfileData(String alipayBsn, String key, String value);

    String getDataDetails();
}
