/*
 * Holds one scheduled OTA item: task and package identity, target version, file location, policy
 * mode, an optional time of day to run and a delay in seconds. Policies key items by packageName
 * and dispatch them pendingTime seconds after their trigger, and NightModePolicy raises
 * pendingTime when staggering items. runTime is built from an HH:mm:ss string on the current day
 * in GMT+8.
 */
package com.alipay.iotsdk.component.fota.biz.policy;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 *
 * ota policy info
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class OTAPolicyInfo {
    /**
     * 夜间升级策略
     */
    public static final int OTA_POLICY_NIGHT_MODE = 1;
    /**
     * 定时升级策略
     */
    public static final int OTA_POLICY_TIMING_MODE = 2;


    private String taskId;
    private String packageName;
    private String version;
    private String storePath;
    private int policyMode;
    /**
     * Null until setRunTime is given a three-part time string.
     */
    private Date runTime;
    //默认延时执行时间
    private long pendingTime = 30;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStorePath() {
        return storePath;
    }

    public void setStorePath(String storePath) {
        this.storePath = storePath;
    }

    public Date getRunTime() {
        return runTime;
    }

    /**
     * Replaces runTime on every call; a malformed string yields null rather than keeping the
     * previous value.
     */
    public void setRunTime(String executeTime) {
        this.runTime = buildRunDate(executeTime);
    }

    public int getPolicyMode() {
        return policyMode;
    }

    public void setPolicyMode(int policyMode) {
        this.policyMode = policyMode;
    }

    /**
     * 延迟时间为秒
     *
     * @return
     */
    public long getPendingTime() {
        return pendingTime;
    }

    /**
     * Seconds. This overwrites the default 30, and NightModePolicy.addExecuteItem adds 30 s for
     * each item already queued.
     */
    public void setPendingTime(long pendingTime) {
        this.pendingTime = pendingTime;
    }

    /**
     * Splits on colons and requires exactly three parts: 03:15:00 gives the current day at
     * 03:15:00 GMT+8, while 03:15 returns null. Non-numeric parts throw NumberFormatException, and
     * numeric values are handed to Calendar as they are.
     */
    private Date buildRunDate(String runTimeStr) {

        String[] timeArray = runTimeStr.split(":");
        if (timeArray.length != 3) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeArray[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(timeArray[1]));
        calendar.set(Calendar.SECOND, Integer.parseInt(timeArray[2]));

        return calendar.getTime();
    }

    /**
     * runTimeDetail prints the epoch milliseconds of runTime, or null when it is unset.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OTAPolicyInfo{");
        sb.append("taskId='").append(taskId).append('\'');
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", version='").append(version).append('\'');
        sb.append(", storePath='").append(storePath).append('\'');
        sb.append(", runTime=").append(runTime);
        sb.append(", runTimeDetail=").append(runTime != null ? runTime.getTime() : "null");
        sb.append(", pendingTime=").append(pendingTime);
        sb.append(", policyMode=").append(policyMode);
        sb.append('}');
        return sb.toString();
    }
}
