/*
 * Row of the ota_trace table; each field maps to a same-named column, taskId is the primary key
 * and timestamp is the only other non-null column.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public class OTATrace {

    public String taskId;

    public String appId;

    public String targetName;

    public String oldVersion;

    public String version;

    public String status;

    public long timestamp;

    public String flag;
}
