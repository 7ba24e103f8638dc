/*
 * Carries an OTA install policy, an execution type plus an install type, across Android Parcel
 * boundaries. Each enum is written as its ordinal int and read back by indexing values(), so the
 * writing and reading sides must use the same enum constant order.
 */
package com.alipay.iotsdk.component.fota.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * fota service 安装策略
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public class ExecutePolicy implements Parcelable {

    /**
     * OTA 可执行类型
     */
    public OTAExecuteType executeType;

    /**
     * 安装方式
     */
    public OTAInstallType installType;

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor and
     * sizes typed arrays for the framework.
     */
    public static final Creator<ExecutePolicy> CREATOR = new Creator<ExecutePolicy>() {
        @Override
        public ExecutePolicy createFromParcel(Parcel in) {
            return new ExecutePolicy(in);
        }

        @Override
        public ExecutePolicy[] newArray(int size) {
            return new ExecutePolicy[size];
        }
    };

    public ExecutePolicy(OTAExecuteType executeType, OTAInstallType installType) {
        this.executeType = executeType;
        this.installType = installType;
    }

    protected ExecutePolicy(Parcel in) {
        // Reads executeType and then installType, the same order writeToParcel writes them; an
        // ordinal outside values() throws ArrayIndexOutOfBoundsException.
        this.executeType = OTAExecuteType.values()[in.readInt()];
        this.installType = OTAInstallType.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields must be non-null here because ordinal() is called on them; for example,
        // INTERACTIVE is written as 1.
        dest.writeInt(executeType.ordinal());
        dest.writeInt(installType.ordinal());
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
    public enum OTAExecuteType {
        FORCIBLE,
        INTERACTIVE
    }

    /**
     * OTA 安装结果
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
    public enum OTAInstallResult {
        SUCCESS,
        FAILED,
        WAITING,
        ERROR
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
    public enum OTAInstallType {
        SYSTEM_INTENT,
        PM_COMMAND,
        /**
         * package manager 安装
         */
        PACKAGE_MANAGER,
        AUTO,
        MANUAL
    }

}
