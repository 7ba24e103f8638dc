package com.alipay.iot.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One native application the cloud distributes to this device.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public class NativeAppInfo implements Parcelable {

    public boolean isMain;
    public String appId;
    public String packageName;
    public String appName;
    public String version;
    public long packageSize;
    public String appDescription;
    public String appStorePath;

    public NativeAppInfo() {
    }

    protected NativeAppInfo(Parcel in) {
        isMain = in.readInt() != 0;
        appId = in.readString();
        packageName = in.readString();
        appName = in.readString();
        version = in.readString();
        packageSize = in.readLong();
        appDescription = in.readString();
        appStorePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isMain ? 1 : 0);
        dest.writeString(appId);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(version);
        dest.writeLong(packageSize);
        dest.writeString(appDescription);
        dest.writeString(appStorePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NativeAppInfo> CREATOR = new Creator<NativeAppInfo>() {
        @Override
        public NativeAppInfo createFromParcel(Parcel in) {
            return new NativeAppInfo(in);
        }

        @Override
        public NativeAppInfo[] newArray(int size) {
            return new NativeAppInfo[size];
        }
    };

    @Override
    public String toString() {
        return "NativeAppInfo{isMain=" + isMain + ", appId='" + appId + "', packageName='" + packageName
                + "', appName='" + appName + "', version='" + version + "', packageSize=" + packageSize
                + ", appDescription='" + appDescription + "', appStorePath='" + appStorePath + "'}";
    }
}
