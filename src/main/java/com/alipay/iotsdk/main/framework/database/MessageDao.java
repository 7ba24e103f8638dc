/*
 * Room DAO contract for the received-message table: batch insert, pruning of the oldest rows,
 * acknowledgement updates keyed by messageId, single-row lookup and a row count.
 */
package com.alipay.iotsdk.main.framework.database;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public interface MessageDao {
    void insertMessages(MessageReceived... messages);

    void deleteOldMessage();

    void setAcked(String messageId, boolean acked, boolean success, String errCode, String errMsg);

    MessageReceived queryMessage(String messageId);

    int messageCount();
}
