package com.alipay.iot.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One tiny app the cloud distributes to this device, and the run state its host reports back. The ordinal of
 * stateType is sent to the cloud as the run-state number, so START and STOP keep their order.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public class TinyAppInfo implements Parcelable {

    @MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
    public enum TinyAppStateType {
        START,
        STOP
    }

    public String appId;
    public String version;
    public String versionName;
    public String message;
    public int status;
    public TinyAppStateType stateType;

    public TinyAppInfo() {
    }

    protected TinyAppInfo(Parcel in) {
        appId = in.readString();
        version = in.readString();
        versionName = in.readString();
        message = in.readString();
        status = in.readInt();
        int state = in.readInt();
        stateType = state < 0 ? null : TinyAppStateType.values()[state];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(version);
        dest.writeString(versionName);
        dest.writeString(message);
        dest.writeInt(status);
        dest.writeInt(stateType == null ? -1 : stateType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TinyAppInfo> CREATOR = new Creator<TinyAppInfo>() {
        @Override
        public TinyAppInfo createFromParcel(Parcel in) {
            return new TinyAppInfo(in);
        }

        @Override
        public TinyAppInfo[] newArray(int size) {
            return new TinyAppInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TinyAppInfo{appId='" + appId + "', version='" + version + "', versionName='" + versionName
                + "', message='" + message + "', status=" + status + ", stateType=" + stateType + '}';
    }
}
