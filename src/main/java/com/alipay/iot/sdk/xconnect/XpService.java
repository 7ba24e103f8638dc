package com.alipay.iot.sdk.xconnect;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A service a device offers on the bus, named by its key and version. Two services are equal when
 * both match.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpService {
    private final String serviceKey;
    private final String version;

    public XpService(String serviceKey, String version) {
        this.serviceKey = serviceKey;
        this.version = version;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XpService)) {
            return false;
        }
        XpService other = (XpService) o;
        return equal(serviceKey, other.serviceKey) && equal(version, other.version);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return 31 * (serviceKey == null ? 0 : serviceKey.hashCode()) + (version == null ? 0 : version.hashCode());
    }

    @Override
    public String toString() {
        return "XpService{serviceKey='" + serviceKey + "', version='" + version + "'}";
    }
}
