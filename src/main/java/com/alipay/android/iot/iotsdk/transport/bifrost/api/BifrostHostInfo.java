/*
 * Carries the server address and TLS settings used for activation, and activation rejects it when
 * hostPort is empty. The fields default to an empty certificate and needSSL true, and the
 * one-argument constructor keeps those defaults.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: bifrost network info
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostHostInfo {
    private String hostPort;
    private String certificate = "";
    private boolean needSSL = true;

    public BifrostHostInfo() {

    }

    public BifrostHostInfo(String hostPort) {
        this.hostPort = hostPort;
    }

    /**
     * Unlike the other constructors, this one can set certificate to null.
     */
    public BifrostHostInfo(String hostPort, String certificate, boolean needSSL) {
        this.hostPort = hostPort;
        this.certificate = certificate;
        this.needSSL = needSSL;
    }

    public String getHostPort() {
        return hostPort;
    }

    public void setHostPort(String hostPort) {
        this.hostPort = hostPort;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public boolean isNeedSSL() {
        return needSSL;
    }

    public void setNeedSSL(boolean needSSL) {
        this.needSSL = needSSL;
    }

    @Override
    public String toString() {
        // Reports only whether certificate is non-null and never its content, so an empty
        // certificate still prints true.
        return "BifrostHostInfo{" +
                "hostPort='" + hostPort + '\'' +
                ", has certificate='" + (certificate != null) + '\'' +
                ", needSSL=" + needSSL +
                '}';
    }
}
