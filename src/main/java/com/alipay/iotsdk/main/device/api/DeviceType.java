/*
 * Fixed set of device entries, each carrying an integer id, a device name and a platform name,
 * which are set once in the constructor and read back through three accessors; nothing here looks
 * an entry up by any of these values.
 */
package com.alipay.iotsdk.main.device.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
public enum DeviceType {
    /**
     * Entries in this group use ids 1001 to 1005 with distinct device and platform names, though
     * F4 and SUNMI share the platform msm8953, so platform alone does not identify an entry.
     */
    F1(1001, "AlipayBoxF1", "rk3399"),
    F4(1002, "AlipayBoxF4", "msm8953"),
    MARIO(1003, "T1-Lite-L", "tb8766"),
    SUNMI(1004, "T3B00", "msm8953"),
    F6M(1005, "AlipayBoxF6M", "bengal_32go"),

    /**
     * From here the ids are in the 2000 range and each entry repeats one short string as both
     * device name and platform name.
     */
    RK(2001, "rk", "rk"),           // Rockchip
    QCOM(2002, "msm", "msm"),       // Qualcomm
    MTK(2003, "mt", "mt"),          // MTK
    AWINNER(2004, "winner", "winner"),  // A33
    A20(2005, "sun7i", "sun7i"),    // A20
    MSTAR(2006,"mainz", "mainz"),    // mstar
    QCOM_H(2008, "QCM", "QCM"),    //高通华睿版
    ;

    private int id;
    private String deviceName;
    private String platformName;
    DeviceType(int id, String deviceName, String platformName) {
        this.id = id;
        this.deviceName = deviceName;
        this.platformName = platformName;
    }

    public int id() {
        return id;
    }

    public String device() {
        return deviceName;
    }

    public String platform() {
        return platformName;
    }

}
