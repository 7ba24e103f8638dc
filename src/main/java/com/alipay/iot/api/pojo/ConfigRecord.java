package com.alipay.iot.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One configuration value as the config service hands it to a caller, with the state of the local cache it came from.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public class ConfigRecord implements Parcelable {

    @MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
    public enum CATCH_STATUS {
        CATCH_STATUS_LOCAL_VALID,
        CATCH_STATUS_LOCAL_EXPIRED,
        CATCH_STATUS_LOCAL_EMPTY
    }

    public String key;
    public String value;
    public CATCH_STATUS cacheStatus;

    public ConfigRecord() {
    }

    protected ConfigRecord(Parcel in) {
        key = in.readString();
        value = in.readString();
        int status = in.readInt();
        cacheStatus = status < 0 ? null : CATCH_STATUS.values()[status];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(cacheStatus == null ? -1 : cacheStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigRecord> CREATOR = new Creator<ConfigRecord>() {
        @Override
        public ConfigRecord createFromParcel(Parcel in) {
            return new ConfigRecord(in);
        }

        @Override
        public ConfigRecord[] newArray(int size) {
            return new ConfigRecord[size];
        }
    };

    @Override
    public String toString() {
        return "ConfigRecord{key='" + key + "', value='" + value + "', cacheStatus=" + cacheStatus + '}';
    }
}
