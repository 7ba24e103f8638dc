/*
 * Room database contract whose generated subclass supplies five DAOs, one per stored table;
 * callers obtain every DAO through these accessors rather than constructing one.
 */
package com.alipay.iotsdk.main.framework.database;

import androidx.room.RoomDatabase;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public abstract class IoTSDKDatabase extends RoomDatabase {
    public abstract ConfigDao configDao();

    public abstract MessageDao messageDao();

    public abstract CloudDeviceDao cloudDeviceDao();

    public abstract OTATraceDao getOtaTraceDao();

    public abstract ConfigExtraInfoDao configExtraInfoDao();
}
