/*
 * Mutable bean holding one OTA task's trace fields: task and app identifiers, the old and target
 * versions, a status and a message. The getters and setters do no validation, so any field may be
 * null. The nested enum maps each OTA stage to a hexadecimal event code string.
 */
package com.alipay.iotsdk.component.fota.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public class OtaTraceModel {

    /**
     * Static constant shared by all instances, separate from the per-task fields below.
     */
    public static final String MODEL_NAME = "otaTask";

    String taskId;
    String appId;
    String appName;
    String oldVersion;
    String targetVersion;
    String otaStatus;
    String msg;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getOtaStatus() {
        return otaStatus;
    }

    public void setOtaStatus(String otaStatus) {
        this.otaStatus = otaStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, e.g. an unset msg appears as
        // msg='null'.
        return "OtaTraceModel{" +
                "taskId='" + taskId + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", oldVersion='" + oldVersion + '\'' +
                ", targetVersion='" + targetVersion + '\'' +
                ", otaStatus='" + otaStatus + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Stages of an OTA task in order. Each stage carries a two-digit hex string whose value equals
     * the stage's ordinal, e.g. OTA_DOWNLOADED is "0x03" with ordinal 3.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
    public enum OTA_EVENT_TYPE {

        OTA_ERROR("0x00"),//0
        OTA_PREPARED("0x01"),//1
        OTA_DOWNLOADING("0x02"),//2
        OTA_DOWNLOADED("0x03"),//3
        OTA_PADDING_UPGRADE("0x04"),//4
        OTA_UPGRADING("0x05"),//5
        OTA_COMPLETED("0x06");//6

        OTA_EVENT_TYPE(String eventValue) {
            this.eventValue = eventValue;
        }

        private String eventValue;

        /**
         * Returns the hex code string given at construction, not the constant's name or ordinal.
         */
        public String event() {
            return this.eventValue;
        }
    }
}
