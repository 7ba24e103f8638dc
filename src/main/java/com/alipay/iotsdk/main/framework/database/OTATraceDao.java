/*
 * Room DAO contract for OTATrace rows: varargs insert and delete, an update of status, version and
 * flag by taskId, two single-row lookups by target name, a row count, and an observable LiveData
 * lookup by appId.
 */
package com.alipay.iotsdk.main.framework.database;

import androidx.lifecycle.LiveData;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public interface OTATraceDao {

    void insertOtaItem(OTATrace... traces);

    LiveData<OTATrace> loadAllOtaTraceItems(String appId);

    void deleteOtaTraceItem(OTATrace... traces);

    void updateOtaTraceStatus(String taskId, String status, String version, String flag);

    OTATrace getOtaTraceFromTargetName(String targetName);

    OTATrace getTargetOtaTrace(String targetName);

    int otaTraceCount();

}
