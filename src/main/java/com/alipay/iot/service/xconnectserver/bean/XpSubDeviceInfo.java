package com.alipay.iot.service.xconnectserver.bean;

/**
 * Payload of the sub-device connect, disconnect and heartbeat posts: the master (gateway side) and
 * the slaver (sub-device) xpIds.
 */
public class XpSubDeviceInfo {
    private String masterXpId;
    private String slaverXpId;

    public String getMasterXpId() {
        return masterXpId;
    }

    public void setMasterXpId(String masterXpId) {
        this.masterXpId = masterXpId;
    }

    public String getSlaverXpId() {
        return slaverXpId;
    }

    public void setSlaverXpId(String slaverXpId) {
        this.slaverXpId = slaverXpId;
    }
}
