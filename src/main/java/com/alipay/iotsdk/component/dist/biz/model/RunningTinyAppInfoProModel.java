/*
 * Extended running tiny app snapshot. It has the fields of RunningTinyAppInfoModel plus a start
 * reason string and an int flag. All fields are public and default to 0 or null from the empty
 * constructor, and toString prints every field.
 */
package com.alipay.iotsdk.component.dist.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class RunningTinyAppInfoProModel {

    /**
     * Shares the "tinyAppRuntime" tag with RunningTinyAppInfoModel, so a reader must tell the two
     * shapes apart by something other than this name.
     */
    public static final String MODEL_NAME = "tinyAppRuntime";

    /**
     * Stored as an int; no conversion to the nested RunStateType enum happens here.
     */
    public int runState;
    public String taskId;
    public String appId;
    public String versionCode;
    public int status;
    public String startReason;
    public int flag;
    public String msg;

    public RunningTinyAppInfoProModel() {

    }

    @Override
    public String toString() {
        return "RunningTinyAppInfoProModel{" +
                "runState=" + runState +
                ", taskId='" + taskId + '\'' +
                ", appId='" + appId + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", status=" + status +
                ", startReason='" + startReason + '\'' +
                ", flag=" + flag +
                ", msg='" + msg + '\'' +
                '}';
    }



    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum RunStateType {
        START,
        STOP
    }
}
