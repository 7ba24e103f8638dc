/*
 * Snapshot of one running tiny app: a task id, app id, version, numeric run state and status, and
 * a message. Every field is public and is written directly, and the no-argument constructor leaves
 * ints at 0 and strings at null. toString prints msg under the label "message".
 */
package com.alipay.iotsdk.component.dist.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class RunningTinyAppInfoModel {

    /**
     * Same tag string as RunningTinyAppInfoProModel, so both shapes describe the same kind of
     * record.
     */
    public static final String MODEL_NAME = "tinyAppRuntime";

    /**
     * Plain int; nothing in this class converts it to or from RunStateType.
     */
    public int runState;
    public String taskId;
    public String appId;
    public String versionCode;
    public int status;
    public String msg;

    public RunningTinyAppInfoModel() {

    }

    @Override
    public String toString() {
        return "RunningTinyAppInfo{" +
                "runState=" + runState +
                ", taskId='" + taskId + '\'' +
                ", appId='" + appId + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", status=" + status +
                ", message='" + msg + '\'' +
                '}';
    }


    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum RunStateType {
        START,
        STOP
    }
}
