package com.alipay.iotsdk.component.fota.biz.policy;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Date;

/**
 *
 * interface ota execute policy
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public interface OTAExecutePolicy {
    /**
     * execute
     */
    void execute();

    /**
     * add item for execute-queue
     * @param executeItem
     */
    void addExecuteItem(OTAPolicyInfo executeItem);

    /**
     * remove item from execute-queue
     * @param executeItem
     */
    void removeExecuteItem(OTAPolicyInfo executeItem);

    /**
     * get policy info with specify package name
     * @param packageName
     * @return
     */
    OTAPolicyInfo getOtaPolicyInfo(String packageName);

    /**
     * register handler
     * @param handler
     */
    void registerHandler(OTAExecuteHandler handler);

    /**
     * True while a daily schedule is active. The base class always returns false.
     */
    boolean isPolicyRunning();

    /**
     * Epoch milliseconds as a decimal string.
     */
    void setExecuteTime(String executeTimeMillis);

    /**
     * May be null when no run time is known.
     */
    public Date getExecuteTime();
}
