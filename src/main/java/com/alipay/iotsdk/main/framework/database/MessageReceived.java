/*
 * Row of the messsage_received table; each field maps to a same-named column, with messageId as
 * primary key and booleans stored as 0 or 1.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public class MessageReceived {
    public String messageId;

    public long time;

    public boolean acked;

    public boolean success;

    public String errCode;

    public String errMsg;
}
