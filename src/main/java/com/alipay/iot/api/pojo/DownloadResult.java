package com.alipay.iot.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Progress of one application or OTA package download, as reported to the registered listeners.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public class DownloadResult implements Parcelable {

    @MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
    public enum OTADownloadState {
        START,
        DOWNLOADING,
        SUCCESS,
        FAILED
    }

    public String appId;
    public String version;
    public String packageName;
    public long wholeSize;
    public int percent;
    public long downloaded;
    public int resultCode;
    public OTADownloadState downloadState;

    public DownloadResult() {
    }

    protected DownloadResult(Parcel in) {
        appId = in.readString();
        version = in.readString();
        packageName = in.readString();
        wholeSize = in.readLong();
        percent = in.readInt();
        downloaded = in.readLong();
        resultCode = in.readInt();
        int state = in.readInt();
        downloadState = state < 0 ? null : OTADownloadState.values()[state];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(version);
        dest.writeString(packageName);
        dest.writeLong(wholeSize);
        dest.writeInt(percent);
        dest.writeLong(downloaded);
        dest.writeInt(resultCode);
        dest.writeInt(downloadState == null ? -1 : downloadState.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadResult> CREATOR = new Creator<DownloadResult>() {
        @Override
        public DownloadResult createFromParcel(Parcel in) {
            return new DownloadResult(in);
        }

        @Override
        public DownloadResult[] newArray(int size) {
            return new DownloadResult[size];
        }
    };

    @Override
    public String toString() {
        return "DownloadResult{appId='" + appId + "', version='" + version + "', packageName='" + packageName
                + "', wholeSize=" + wholeSize + ", percent=" + percent + ", downloaded=" + downloaded
                + ", resultCode=" + resultCode + ", downloadState=" + downloadState + '}';
    }
}
