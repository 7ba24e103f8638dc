/*
 * Serializable bean that groups a list of EventTrackPoint records under one reqId, a type string
 * and a reqIdGenDevice string, so they travel as a single object.
 */
package com.alipay.iot.sdk.xconnect.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.List;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class EventTrack implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long reqId;
    private String type;
    private String reqIdGenDevice;
    /**
     * The getter and setter pass the list reference straight through, so edits made by whoever
     * holds the list show here; it is null until setPoint is called.
     */
    private List<EventTrackPoint> point;

    public Long getReqId() {
        return reqId;
    }

    public void setReqId(Long reqId) {
        this.reqId = reqId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReqIdGenDevice() {
        return reqIdGenDevice;
    }

    public void setReqIdGenDevice(String reqIdGenDevice) {
        this.reqIdGenDevice = reqIdGenDevice;
    }

    public List<EventTrackPoint> getPoint() {
        return point;
    }

    public void setPoint(List<EventTrackPoint> point) {
        this.point = point;
    }

}
