/*
 * Serializable bean for one tracked point: a point label, the time it was recorded, a timeout,
 * source and destination ids and networks with their gateways, an action, request and response
 * body sizes, and an outcome flag with a code. The full constructor stamps the time itself. The
 * no-arg constructor plus setters fills fields one by one, and unset fields stay null with the
 * timestamp at 0.
 */
package com.alipay.iot.sdk.xconnect.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class EventTrackPoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private String point;
    /**
     * Primitive long, so it is never null; it holds epoch milliseconds when the full constructor
     * sets it, and 0 after the no-arg constructor until setTimestamp runs.
     */
    private long timestamp;
    /**
     * Boxed like the sizes and the success flag below, so null can mean the value was not
     * supplied; unboxing a null one into a primitive throws NullPointerException.
     */
    private Integer timeout;
    private String srcXpId;
    private String srcNet;
    private String srcGwXpId;
    private String srcGwNet;
    private String dstXpId;
    private String dstNet;
    private String dstGwXpId;
    private String dstGwNet;
    private String action;
    private Long reqBodySize;
    private Long respBodySize;
    private Boolean success;
    private String code;

    public EventTrackPoint() {
    }

    /**
     * Takes every field except timestamp, in declaration order; with fifteen positional arguments,
     * many of them String, swapped arguments still compile, so callers must match the order
     * exactly.
     */
    public EventTrackPoint(String point, Integer timeout, String srcXpId, String srcNet, String srcGwXpId, String srcGwNet, String dstXpId, String dstNet, String dstGwXpId, String dstGwNet, String action, Long reqBodySize, Long respBodySize, Boolean success, String code) {
        this.point = point;
        // Read from the wall clock at construction, so the value records when this object was
        // built; a device clock change between two points can give a later point an earlier time.
        this.timestamp = System.currentTimeMillis();
        this.timeout = timeout;
        this.srcXpId = srcXpId;
        this.srcNet = srcNet;
        this.srcGwXpId = srcGwXpId;
        this.srcGwNet = srcGwNet;
        this.dstXpId = dstXpId;
        this.dstNet = dstNet;
        this.dstGwXpId = dstGwXpId;
        this.dstGwNet = dstGwNet;
        this.action = action;
        this.reqBodySize = reqBodySize;
        this.respBodySize = respBodySize;
        this.success = success;
        this.code = code;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Overrides the construction-time stamp, for example to put a recorded time onto an object
     * built with the no-arg constructor.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public String getSrcXpId() {
        return srcXpId;
    }

    public void setSrcXpId(String srcXpId) {
        this.srcXpId = srcXpId;
    }

    public String getSrcNet() {
        return srcNet;
    }

    public void setSrcNet(String srcNet) {
        this.srcNet = srcNet;
    }

    public String getSrcGwXpId() {
        return srcGwXpId;
    }

    public void setSrcGwXpId(String srcGwXpId) {
        this.srcGwXpId = srcGwXpId;
    }

    public String getSrcGwNet() {
        return srcGwNet;
    }

    public void setSrcGwNet(String srcGwNet) {
        this.srcGwNet = srcGwNet;
    }

    public String getDstXpId() {
        return dstXpId;
    }

    public void setDstXpId(String dstXpId) {
        this.dstXpId = dstXpId;
    }

    public String getDstNet() {
        return dstNet;
    }

    public void setDstNet(String dstNet) {
        this.dstNet = dstNet;
    }

    public String getDstGwXpId() {
        return dstGwXpId;
    }

    public void setDstGwXpId(String dstGwXpId) {
        this.dstGwXpId = dstGwXpId;
    }

    public String getDstGwNet() {
        return dstGwNet;
    }

    public void setDstGwNet(String dstGwNet) {
        this.dstGwNet = dstGwNet;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getReqBodySize() {
        return reqBodySize;
    }

    public void setReqBodySize(Long reqBodySize) {
        this.reqBodySize = reqBodySize;
    }

    public Long getRespBodySize() {
        return respBodySize;
    }

    public void setRespBodySize(Long respBodySize) {
        this.respBodySize = respBodySize;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
