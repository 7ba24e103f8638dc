package com.alipay.iot.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One pending OTA update as the FOTA service announces it to the registered listeners.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public class FotaUpdateInfo implements Parcelable {

    public String taskId;
    public String appId;
    public String packageName;
    public String version;
    public int performMode;
    public String otaInfoType;
    public long size;

    public FotaUpdateInfo() {
    }

    protected FotaUpdateInfo(Parcel in) {
        taskId = in.readString();
        appId = in.readString();
        packageName = in.readString();
        version = in.readString();
        performMode = in.readInt();
        otaInfoType = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(appId);
        dest.writeString(packageName);
        dest.writeString(version);
        dest.writeInt(performMode);
        dest.writeString(otaInfoType);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FotaUpdateInfo> CREATOR = new Creator<FotaUpdateInfo>() {
        @Override
        public FotaUpdateInfo createFromParcel(Parcel in) {
            return new FotaUpdateInfo(in);
        }

        @Override
        public FotaUpdateInfo[] newArray(int size) {
            return new FotaUpdateInfo[size];
        }
    };

    @Override
    public String toString() {
        return "FotaUpdateInfo{taskId='" + taskId + "', appId='" + appId + "', packageName='" + packageName
                + "', version='" + version + "', performMode=" + performMode + ", otaInfoType='" + otaInfoType
                + "', size=" + size + '}';
    }
}
