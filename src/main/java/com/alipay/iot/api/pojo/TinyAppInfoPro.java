package com.alipay.iot.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The run state of a tiny app with its start reason and flag. As in TinyAppInfo, the ordinal of stateType is the
 * run-state number sent to the cloud.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public class TinyAppInfoPro implements Parcelable {

    public String appId;
    public String version;
    public String message;
    public int status;
    public String startReason;
    public int flag;
    public TinyAppInfo.TinyAppStateType stateType;

    public TinyAppInfoPro() {
    }

    protected TinyAppInfoPro(Parcel in) {
        appId = in.readString();
        version = in.readString();
        message = in.readString();
        status = in.readInt();
        startReason = in.readString();
        flag = in.readInt();
        int state = in.readInt();
        stateType = state < 0 ? null : TinyAppInfo.TinyAppStateType.values()[state];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(version);
        dest.writeString(message);
        dest.writeInt(status);
        dest.writeString(startReason);
        dest.writeInt(flag);
        dest.writeInt(stateType == null ? -1 : stateType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TinyAppInfoPro> CREATOR = new Creator<TinyAppInfoPro>() {
        @Override
        public TinyAppInfoPro createFromParcel(Parcel in) {
            return new TinyAppInfoPro(in);
        }

        @Override
        public TinyAppInfoPro[] newArray(int size) {
            return new TinyAppInfoPro[size];
        }
    };

    @Override
    public String toString() {
        return "TinyAppInfoPro{appId='" + appId + "', version='" + version + "', message='" + message
                + "', status=" + status + ", startReason='" + startReason + "', flag=" + flag
                + ", stateType=" + stateType + '}';
    }
}
