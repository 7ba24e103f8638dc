/*
 * Contract for configs rows matched by keyName: batch insert, delete and update by varargs or
 * list, a single-row lookup in observable and blocking form, and a listing of every key with its
 * timeStamp.
 */
package com.alipay.iotsdk.main.framework.database;

import androidx.lifecycle.LiveData;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface ConfigDao {
    void insertConfigs(Config... configs);

    void insertConfigs(List<Config> configs);

    void deleteConfigs(Config... configs);

    int updateConfigs(Config... configs);

    int updateConfigs(List<Config> configs);

    LiveData<Config> loadConfig(String keyName);

    Config loadConfigSync(String keyName);

    LiveData<List<ConfigKey>> loadAllConfigKey();

    List<ConfigKey> loadAllConfigKeySync();

}
