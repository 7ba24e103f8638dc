package com.alipay.iot.bpaas.api.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app that inited BPaaS: its id, the version it asked for, the init extras that go with each of its starts, and
 * whether the service has answered its init.
 */
public class AppInfo implements Parcelable {

    public String appId;
    public String version;
    public Bundle extInfo;
    public boolean inited;

    /**
     * The extras are copied, so that what a start adds to them stays out of the caller's bundle.
     */
    public AppInfo(String appId, String version, Bundle extInfo) {
        this.appId = appId;
        this.version = version;
        this.extInfo = extInfo == null ? new Bundle() : new Bundle(extInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(version);
        dest.writeBundle(extInfo);
        dest.writeInt(inited ? 1 : 0);
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            AppInfo info = new AppInfo(in.readString(), in.readString(), in.readBundle(AppInfo.class.getClassLoader()));
            info.inited = in.readInt() != 0;
            return info;
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public String toString() {
        return "AppInfo{appId=" + appId + ", version=" + version + ", inited=" + inited + "}";
    }
}
