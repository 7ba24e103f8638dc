/*
 * Parcelable carrier for a command with six public fields, which are written to and read from a
 * Parcel in one fixed order: string, long, string, long, string, string. The Parcel constructor
 * used by CREATOR must read fields in exactly the order writeToParcel writes them. Adding a field
 * means changing both methods together; otherwise values shift into the wrong fields.
 */
package com.alipay.iot.service.commandcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib" , Product = "SDK接入层")
public class CommandBean implements Parcelable {
    public String execution_id;
    public long biz_type;
    public String ext_info;
    public long down_time;
    public String sign;
    public String instruction_content;

    /**
     * Leaves strings null and longs 0 for the caller to fill in.
     */
    public CommandBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(execution_id);
        dest.writeLong(biz_type);
        dest.writeString(ext_info);
        dest.writeLong(down_time);
        dest.writeString(sign);
        dest.writeString(instruction_content);
    }

    /**
     * Protected, so outside callers rebuild from a Parcel through CREATOR.
     */
    protected CommandBean(Parcel in) {
        execution_id = in.readString();
        biz_type = in.readLong();
        ext_info = in.readString();
        down_time = in.readLong();
        sign = in.readString();
        instruction_content = in.readString();
    }

    public static final Creator<CommandBean> CREATOR = new Creator<CommandBean>() {
        @Override
        public CommandBean createFromParcel(Parcel in) {
            return new CommandBean(in);
        }

        @Override
        public CommandBean[] newArray(int size) {
            return new CommandBean[size];
        }
    };

    /**
     * Null strings appear inside the quotes as text, for example sign='null'.
     */
    @Override
    public String toString() {
        return "CommandBean{" +
                "execution_id='" + execution_id + '\'' +
                ", biz_type=" + biz_type +
                ", ext_info='" + ext_info + '\'' +
                ", down_time=" + down_time +
                ", sign='" + sign + '\'' +
                ", instruction_content='" + instruction_content + '\'' +
                '}';
    }
}
