/*
 * Mutable bean describing one delivered app: its identity, file size and install path, its task,
 * its delivery kind, its execution status, and how to launch it. Two setters do more than store a
 * value: setDeliveryType maps an int code to a DeliveryType, and setLaunchAction splits a
 * type:action string. toString prints every field.
 */
package com.alipay.iotsdk.component.dist.api.bean;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 接口回调后的信息
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public class DeliveryAppInfo {
    /**
     * 投放类型
     */
    private DeliveryType deliveryType;

    /**
     * 分发任务对应的 AppId
     */
    private String appId;
    /**
     * 包名
     */
    private String packageName;

    /**
     * App 版本号
     */
    private String versionName;

    /**
     * 透传给应用的额外信息
     */
    private String extraMsg;

    /**
     * App 安装后对应的存放路径
     */
    private String appStorePath;

    /**
     * App 的执行状态
     */
    private AppExecuteStatus status;

    /**
     * App 对应的 taskId
     */
    private String taskId;

    /**
     * 返回的 flag 信息
     */
    private String flag;

    /**
     * 返回的 launchAction type
     */
    private String launchActionType = "activity";
    /**
     * 返回的 launchAction
     */
    private String launchAction;

    /**
     * 下载文件大小
     */
    private long fileSize;

    /**
     * 下载文件名
     */
    private String appName;

    /**
     * Leaves every field unset, except launchActionType, which keeps its default of activity, and
     * fileSize, which stays 0.
     */
    public DeliveryAppInfo() {

    }

    /**
     * Sets only the identity fields; delivery type, status, task and launch data stay null.
     */
    public DeliveryAppInfo(String appId, String packageName, String versionName) {
        this.appId = appId;
        this.packageName = packageName;
        this.versionName = versionName;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    /**
     * Compares the int code with each constant's value: 1 gives APP_INSTALL and -1 gives
     * APP_UNINSTALL. Any other number, including 0, gives APP_UNKNOWN, so the field is never null
     * after this call.
     */
    public void setDeliveryType(int deliveryType) {
        if (deliveryType == DeliveryType.APP_INSTALL.value()) {
            this.deliveryType = DeliveryType.APP_INSTALL;
        } else if (deliveryType == DeliveryType.APP_UNINSTALL.value()) {
            this.deliveryType = DeliveryType.APP_UNINSTALL;
        } else {
            this.deliveryType = DeliveryType.APP_UNKNOWN;
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String version) {
        this.versionName = version;
    }

    public String getAppStorePath() {
        return appStorePath;
    }

    public void setAppStorePath(String appStorePath) {
        this.appStorePath = appStorePath;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public AppExecuteStatus getStatus() {
        return status;
    }

    public void setStatus(AppExecuteStatus status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     *  {@link DeliveryAppInfo#launchAction}
     */
    public String getLaunchAction() {
        return launchAction;
    }

    /**
     *  格式：${type}:${action}，不带 ":" 时整个值作为 action，type 默认为 activity
     */
    public void setLaunchAction(String launchAction) {
        // A null or empty input returns early, and the previous type and action are kept.
        if (TextUtils.isEmpty(launchAction)) return;
        if (launchAction.contains(":")) {
            // Splitting with limit -1 keeps trailing empty strings, so "service:" gives type
            // "service" and an empty action. Index 1 always exists because the string contains a
            // colon.
            String type = launchAction.split(":", -1)[0];
            String action = launchAction.split(":", -1)[1];
            // Empty parts are skipped rather than stored, so ":main" keeps the current type and
            // sets the action to "main". With more colons, as in "a:b:c", only the first two parts
            // are used and "c" is dropped.
            if (!TextUtils.isEmpty(type)) {
                this.launchActionType = type;
            }
            if (!TextUtils.isEmpty(action)) {
                this.launchAction = action;
            }
        } else {
            // Without a colon the whole value becomes the action. The type keeps its current
            // value, which is activity unless an earlier call changed it.
            this.launchAction = launchAction;
        }
    }



    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null prints as 'null' and an empty value
        // prints as ''.
        return "DeliveryAppInfo{" +
                "deliveryType=" + deliveryType +
                ", appId='" + appId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", extraMsg='" + extraMsg + '\'' +
                ", appStorePath='" + appStorePath + '\'' +
                ", status=" + status +
                ", taskId='" + taskId + '\'' +
                ", flag='" + flag + '\'' +
                ", launchActionType='" + launchActionType + '\'' +
                ", launchAction='" + launchAction + '\'' +
                ", fileSize=" + fileSize +
                ", appName='" + appName + '\'' +
                '}';
    }

    /**
     * 应用的状态枚举类型
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "api", Level = "base-component", Product = "IoTSDK-Component")
    public enum AppExecuteStatus {
        UNKNOWN, ERROR, PREPARED, DOWNLOADING, DOWNLOADED, COMPLETED, SUCCESS
    }

    /**
     * 投放的类型
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "api", Level = "base-component", Product = "IoTSDK-Component")
    public enum DeliveryType {
        /**
         * APP_UNINSTALL has a negative code; setDeliveryType treats 0 and every unmatched code
         * alike as APP_UNKNOWN.
         */
        APP_UNKNOWN(0), APP_INSTALL(1), APP_UNINSTALL(-1);
        private int code;

        DeliveryType(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }
    }
}
