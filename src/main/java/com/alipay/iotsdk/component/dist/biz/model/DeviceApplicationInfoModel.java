/*
 * Mutable description of one application installed on the device. It records the app's id, package
 * name, two version strings, where the app came from (a SourceType) and whether it is the main
 * app. appId and extraMsg start as empty strings; the other reference fields start as null, and
 * main starts as false. The version accessors do not match the field names: the version name is
 * kept in the field versionCode and the version code in subVersionCode. toString labels them by
 * field name, so a log line shows the version name under "versionCode".
 */
package com.alipay.iotsdk.component.dist.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class DeviceApplicationInfoModel {

    public static final String MODEL_NAME = "nativeApp";
    private String appId = "";
    private SourceType source;
    private String packageName;
    private String versionCode;
    private String subVersionCode;
    private boolean main;
    private String extraMsg = "";

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public SourceType getSource() {
        return source;
    }

    public void setSource(SourceType source) {
        this.source = source;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the value stored by setVersionName, which lives in the field versionCode.
     */
    public String getVersionName() {
        return versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionCode = versionName;
    }

    /**
     * Returns the value stored by setVersionCode, which lives in the field subVersionCode.
     */
    public String getVersionCode() {
        return subVersionCode;
    }

    public void setVersionCode(String versionCode) {
        this.subVersionCode = versionCode;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    @Override
    public String toString() {
        return "DeviceApplicationInfo{" +
                "appId='" + appId + '\'' +
                ", source=" + source +
                ", packageName='" + packageName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", subVersionCode='" + subVersionCode + '\'' +
                ", main=" + main +
                ", extraMsg='" + extraMsg + '\'' +
                '}';
    }

    /**
     * Origin of an installed app; value() returns its lowercase code, for example "preload" for
     * PRELOAD, rather than the constant name.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum SourceType {
        UNKNOWN("unknown"),
        PRELOAD("preload"),
        DELIVERY("delivery");

        private String code;

        SourceType(String code) {
            this.code = code;
        }

        public String value() {
            return code;
        }
    }
}
