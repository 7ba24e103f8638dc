package com.alipay.iot.sdk.xconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device known to the bus: its type, product key and name, the xpId the cloud gives it, the
 * package of the app that discovered it, and which app serves each of its services (service key
 * to package).
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpDevice implements Parcelable {
    private final String deviceType;
    private final String productKey;
    private final String deviceName;
    private String xpId;
    private String pkg;
    private final Map<String, String> properties = new HashMap<>();
    private final Map<String, String> servicePkg = new ConcurrentHashMap<>();

    public XpDevice(String deviceType, String productKey, String deviceName) {
        this.deviceType = deviceType;
        this.productKey = productKey;
        this.deviceName = deviceName;
    }

    protected XpDevice(Parcel in) {
        deviceType = in.readString();
        productKey = in.readString();
        deviceName = in.readString();
        xpId = in.readString();
        pkg = in.readString();
        readMap(in, properties);
        readMap(in, servicePkg);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceType);
        dest.writeString(productKey);
        dest.writeString(deviceName);
        dest.writeString(xpId);
        dest.writeString(pkg);
        writeMap(dest, properties);
        writeMap(dest, servicePkg);
    }

    private static void writeMap(Parcel dest, Map<String, String> map) {
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    private static void readMap(Parcel in, Map<String, String> map) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            if (key != null && value != null) {
                map.put(key, value);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XpDevice> CREATOR = new Creator<XpDevice>() {
        @Override
        public XpDevice createFromParcel(Parcel in) {
            return new XpDevice(in);
        }

        @Override
        public XpDevice[] newArray(int size) {
            return new XpDevice[size];
        }
    };

    public String getDeviceType() {
        return deviceType;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getXpId() {
        return xpId;
    }

    /**
     * Set once the cloud has assigned the device its xpId; the bus finds devices by it.
     */
    public void setXpId(String xpId) {
        this.xpId = xpId;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Live map from service key to the package serving it; removing through its iterator unregisters.
     */
    public Map<String, String> getServicePkg() {
        return servicePkg;
    }

    public void addServicePkg(String serviceKey, String pkg) {
        if (serviceKey != null && pkg != null) {
            servicePkg.put(serviceKey, pkg);
        }
    }

    public String getPkgByServiceKey(String serviceKey) {
        return serviceKey == null ? null : servicePkg.get(serviceKey);
    }

    @Override
    public String toString() {
        return "XpDevice{" + deviceType + ", " + productKey + "/" + deviceName + ", xpId=" + xpId + ", pkg=" + pkg + '}';
    }
}
