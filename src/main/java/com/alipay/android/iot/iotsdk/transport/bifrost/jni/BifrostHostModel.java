/*
 * Holds the connection settings for one host. setHostPort checks a "host:port" string and derives
 * certificateName from its host part.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostHostModel {
    public String hostPort = "";
    public String certificateName = "";
    public String certificate = "";
    public boolean needSSL = true;

    /**
     * Splits on every colon and needs at least two pieces. For example, "example.com:443" gives
     * certificateName "example.com". A plain "example.com" yields one piece and throws
     * IllegalArgumentException.
     */
    public void setHostPort(String hostPort) {
        this.hostPort = hostPort;
        String[] hostPortSplit = hostPort.split(":");
        if (hostPortSplit.length < 2) {
            throw new IllegalArgumentException("Missing host or port.  hostPort = " + hostPort);
        }
        this.certificateName = hostPortSplit[0];
    }

    @Override
    public String toString() {
        return "BifrostHostModel{" +
                "hostPort='" + hostPort + '\'' +
                ", certificateName='" + certificateName + '\'' +
                ", has certificate='" + (certificate != null) + '\'' +
                ", needSSL=" + needSSL +
                '}';
    }
}
