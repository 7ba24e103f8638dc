/*
 * Parcelable result of running a command, with seven public fields written and read in the order
 * string, int, int, long, long, string, string. The public Parcel constructor must mirror
 * writeToParcel exactly, so any added field goes into both at the same position.
 */
package com.alipay.iot.service.commandcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description 指令执行结果
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib" , Product = "SDK接入层")
public class CommandResultBean implements Parcelable {
    public String execution_id;
    /**
     * The default of 1 holds only for objects built with the no-argument constructor; the Parcel
     * path overwrites it with the written value.
     */
    public int exec_step = 1;
    public int exec_status;
    public long exec_start_time;
    public long exec_end_time;
    public String execResult;
    public String sign;

    public CommandResultBean() {
    }

    /**
     * Unlike CommandBean's, this constructor is public, so callers can also build directly from a
     * Parcel.
     */
    public CommandResultBean(Parcel in) {
        execution_id = in.readString();
        exec_step = in.readInt();
        exec_status = in.readInt();
        exec_start_time = in.readLong();
        exec_end_time = in.readLong();
        execResult = in.readString();
        sign = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(execution_id);
        dest.writeInt(exec_step);
        dest.writeInt(exec_status);
        dest.writeLong(exec_start_time);
        dest.writeLong(exec_end_time);
        dest.writeString(execResult);
        dest.writeString(sign);
    }

    public static final Creator<CommandResultBean> CREATOR = new Creator<CommandResultBean>() {
        @Override
        public CommandResultBean createFromParcel(Parcel in) {
            return new CommandResultBean(in);
        }

        @Override
        public CommandResultBean[] newArray(int size) {
            return new CommandResultBean[size];
        }
    };
}
