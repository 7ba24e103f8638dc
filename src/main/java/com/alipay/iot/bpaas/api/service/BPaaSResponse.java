package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer to a BPaaS request: code 1000 with sub code E00000 is a success, 1001 with an E69xxx sub code a failure
 * of the client or the service. It crosses the binder to the remote service, so it is a Parcelable.
 */
public class BPaaSResponse implements Parcelable {

    private final int code;
    private final String subCode;
    private final String subMsg;
    private final Bundle result;
    private final Map extInfo;

    public BPaaSResponse(int code, String subCode, Bundle result, Map extInfo) {
        this(code, subCode, null, result, extInfo);
    }

    public BPaaSResponse(int code, String subCode, String subMsg, Bundle result, Map extInfo) {
        this.code = code;
        this.subCode = subCode;
        this.subMsg = subMsg;
        this.result = result;
        this.extInfo = extInfo;
    }

    public int getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public Bundle getResult() {
        return result;
    }

    public Map getExtInfo() {
        return extInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(subCode);
        dest.writeString(subMsg);
        dest.writeBundle(result);
        dest.writeMap(extInfo);
    }

    public static final Creator<BPaaSResponse> CREATOR = new Creator<BPaaSResponse>() {
        @Override
        public BPaaSResponse createFromParcel(Parcel in) {
            int code = in.readInt();
            String subCode = in.readString();
            String subMsg = in.readString();
            Bundle result = in.readBundle(BPaaSResponse.class.getClassLoader());
            Map extInfo = new HashMap();
            in.readMap(extInfo, BPaaSResponse.class.getClassLoader());
            return new BPaaSResponse(code, subCode, subMsg, result, extInfo);
        }

        @Override
        public BPaaSResponse[] newArray(int size) {
            return new BPaaSResponse[size];
        }
    };

    @Override
    public String toString() {
        return "BPaaSResponse{code=" + code + ", subCode=" + subCode + ", subMsg=" + subMsg + ", result=" + result
                + ", extInfo=" + extInfo + "}";
    }
}
