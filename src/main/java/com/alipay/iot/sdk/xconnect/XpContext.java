package com.alipay.iot.sdk.xconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The context of one request on the device bus: the message it was sent or answered with. Acks
 * hand it to the caller's success/fail callbacks; it travels in Bundles under "xpContext".
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpContext implements Parcelable {
    private final XpMessage xpMessage;

    public XpContext(XpMessage xpMessage) {
        this.xpMessage = xpMessage;
    }

    protected XpContext(Parcel in) {
        xpMessage = in.readParcelable(XpMessage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(xpMessage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XpContext> CREATOR = new Creator<XpContext>() {
        @Override
        public XpContext createFromParcel(Parcel in) {
            return new XpContext(in);
        }

        @Override
        public XpContext[] newArray(int size) {
            return new XpContext[size];
        }
    };

    @Override
    public String toString() {
        return "XpContext{" + xpMessage + '}';
    }
}
