/*
 * Serializable bean reporting one service call between a source id and a destination id, with its
 * request id, service key, action, section, business type, outcome and remark. The two
 * constructors differ only in whether success and remark are filled; neither sets bizType, which
 * stays null until setBizType.
 */
package com.alipay.iot.sdk.xconnect.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class ServiceInfoReport implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * These fields have package access, so classes in this package can read or write them directly
     * without the setters.
     */
    String srcXpId;
    String dstXpId;
    Long requestId;
    String serviceKey;
    String action;
    String section;
    String bizType;
    Boolean success;
    String remark;

    public ServiceInfoReport() {
    }

    /**
     * Leaves bizType, success and remark null, so getSuccess returns null here rather than false.
     */
    public ServiceInfoReport(String srcXpId, String dstXpId, Long requestId, String serviceKey, String action, String section) {
        this.srcXpId = srcXpId;
        this.dstXpId = dstXpId;
        this.requestId = requestId;
        this.serviceKey = serviceKey;
        this.action = action;
        this.section = section;
    }

    /**
     * Same as the six-argument form, plus success and remark; bizType still stays null.
     */
    public ServiceInfoReport(String srcXpId, String dstXpId, Long requestId, String serviceKey, String action, String section, Boolean success, String remark) {
        this.srcXpId = srcXpId;
        this.dstXpId = dstXpId;
        this.requestId = requestId;
        this.serviceKey = serviceKey;
        this.action = action;
        this.section = section;
        this.success = success;
        this.remark = remark;
    }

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

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * Returns a Boolean that can be null, so test it before unboxing, for example with
     * Boolean.TRUE.equals(getSuccess()).
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
