/*
 * Holds the basic details of one OTA task for an application: ids, package name, version, pushed
 * extra info, local package path and update flags. It is a plain mutable bean with no validation
 * that exposes each field through a getter and a setter, and toString prints all of them.
 */
package com.alipay.iotsdk.component.fota.api.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * @描述： fota 任务基本信息
 **/
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public class OTABaseInfo {
    /**
     * 应用 Id
     */
    String appId;
    /**
     * 包名
     */
    String appPackageName;
    /**
     * OTA 推送来的唯一标识ID
     */
    String otaTaskId;
    /**
     * 版本号
     */
    String appVersion;
    /**
     * OTA 推送来的额外信息
     */
    List<OTAExtraInfo> appExtraInfo;

    /**
     * 本地增量包文件路径
     */
    String appFilePath;

    /**
     * 当前应用是否需要通知
     */
    boolean notifyUpdate;

    /**
     * 是否自动更新
     */
    boolean autoUpdate;

    /**
     * 增量包回滚到全量的重试标志, 默认是0
     */
    int diffRetry = 0;

    /**
     * Leaves every String and the list null, both flags false and diffRetry at 0 until the setters
     * fill them in.
     */
    public OTABaseInfo() {

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getOtaTaskId() {
        return otaTaskId;
    }

    public void setOtaTaskId(String otaTaskId) {
        this.otaTaskId = otaTaskId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public List<OTAExtraInfo> getAppExtraInfo() {
        return appExtraInfo;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getAppExtraInfo.
     */
    public void setAppExtraInfo(List<OTAExtraInfo> appExtraInfo) {
        this.appExtraInfo = appExtraInfo;
    }

    public String getAppFilePath() {
        return appFilePath;
    }

    public void setAppFilePath(String appFilePath) {
        this.appFilePath = appFilePath;
    }

    public boolean isNotifyUpdate() {
        return notifyUpdate;
    }

    public void setNotifyUpdate(boolean notifyUpdate) {
        this.notifyUpdate = notifyUpdate;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public int getDiffRetry() {
        return diffRetry;
    }

    /**
     * No range is enforced; any int, including a negative one, is kept as given.
     */
    public void setDiffRetry(int diffRetry) {
        this.diffRetry = diffRetry;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so an unset appId prints as
        // appId='null'; appExtraInfo is printed through the list's own toString.
        return "OTABaseInfo{" +
                "appId='" + appId + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", otaTaskId='" + otaTaskId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appExtraInfo=" + appExtraInfo +
                ", appFilePath='" + appFilePath + '\'' +
                ", notifyUpdate=" + notifyUpdate +
                ", autoUpdate=" + autoUpdate +
                ", diffRetry=" + diffRetry +
                '}';
    }
}
