package com.alipay.iot.sdk.xconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One message on the device bus: addressing (source and destination xpId, service key, method),
 * the payload with its headers, the request id, and for acks the outcome. It travels in Bundles
 * under the key "xpMessage".
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpMessage implements Parcelable {
    private String srcXpId;
    private String dstXpId;
    private String serviceKey;
    private String method;
    private String payload;
    private String headers;
    private long requestId;
    private boolean success;
    private String errorCode;
    private String errorMsg;

    public XpMessage() {
    }

    protected XpMessage(Parcel in) {
        srcXpId = in.readString();
        dstXpId = in.readString();
        serviceKey = in.readString();
        method = in.readString();
        payload = in.readString();
        headers = in.readString();
        requestId = in.readLong();
        success = in.readInt() != 0;
        errorCode = in.readString();
        errorMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(srcXpId);
        dest.writeString(dstXpId);
        dest.writeString(serviceKey);
        dest.writeString(method);
        dest.writeString(payload);
        dest.writeString(headers);
        dest.writeLong(requestId);
        dest.writeInt(success ? 1 : 0);
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XpMessage> CREATOR = new Creator<XpMessage>() {
        @Override
        public XpMessage createFromParcel(Parcel in) {
            return new XpMessage(in);
        }

        @Override
        public XpMessage[] newArray(int size) {
            return new XpMessage[size];
        }
    };

    public String getSrcXpId() {
        return srcXpId;
    }

    public void setSrcXpId(String srcXpId) {
        this.srcXpId = srcXpId;
    }

    public String getDstXpId() {
        return dstXpId;
    }

    public void setDstXpId(String dstXpId) {
        this.dstXpId = dstXpId;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "XpMessage{" + srcXpId + " -> " + dstXpId + ", " + serviceKey + "." + method
                + ", requestId=" + requestId + ", success=" + success + ", errorCode=" + errorCode + '}';
    }
}
