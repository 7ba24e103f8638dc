package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Method names are capitalised in native style. ConfigServiceImpl forwards each call directly to
 * ConfigOps.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public interface ConfigService {

    /**
     * 获取配置项
     * @param section section值
     * @param key key值
     * @return 结果
     */
    String GetValue(String section, String key);

    /**
     * 是否会回调值更新
     * @param bEnable 开关
     */
    void EnableNotification(boolean bEnable);
}
