/*
 * Contract for config_extra_info: insert rows from varargs or a list, and read every stored row
 * back.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface ConfigExtraInfoDao {
    void insertConfigExtraInfo(ConfigExtraInfo... configExtraInfos);

    void insertConfigExtraInfo(List<ConfigExtraInfo> configExtraInfos);

    List<ConfigExtraInfo> getAllConfigExtraInfo();
}
