package com.alipay.iot.sdk.xconnect;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices known to the bus. A device is one product key and device name: adding it again
 * replaces the entry held for it. Lookups by xpId find only devices the cloud has named.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XpDeviceManager {
    private final List<XpDevice> mXpDeviceList = new ArrayList<>();

    /**
     * @return 0 when the device is held
     */
    public synchronized int addXpDevice(XpDevice xpDevice) {
        for (int i = 0; i < mXpDeviceList.size(); i++) {
            XpDevice held = mXpDeviceList.get(i);
            if (equal(held.getProductKey(), xpDevice.getProductKey())
                    && equal(held.getDeviceName(), xpDevice.getDeviceName())) {
                mXpDeviceList.set(i, xpDevice);
                return 0;
            }
        }
        mXpDeviceList.add(xpDevice);
        return 0;
    }

    public synchronized void removeXpDevice(XpDevice xpDevice) {
        for (int i = 0; i < mXpDeviceList.size(); i++) {
            XpDevice held = mXpDeviceList.get(i);
            if (equal(held.getProductKey(), xpDevice.getProductKey())
                    && equal(held.getDeviceName(), xpDevice.getDeviceName())) {
                mXpDeviceList.remove(i);
                return;
            }
        }
    }

    public synchronized XpDevice getXpDevice(String xpId) {
        if (xpId == null) {
            return null;
        }
        for (XpDevice device : mXpDeviceList) {
            if (xpId.equals(device.getXpId())) {
                return device;
            }
        }
        return null;
    }

    /**
     * The held list itself, so that removing through its iterator forgets the device.
     */
    public List<XpDevice> getXpDeviceList() {
        return mXpDeviceList;
    }

    public synchronized int getSize() {
        return mXpDeviceList.size();
    }

    public synchronized void clear() {
        mXpDeviceList.clear();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
