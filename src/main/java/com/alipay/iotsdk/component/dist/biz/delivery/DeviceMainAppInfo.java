/*
 * Holds which kind of main app a device runs and that app's id. setMainAppType turns a raw int
 * code into one of the three enum values, and the id is stored exactly as given.
 */
package com.alipay.iotsdk.component.dist.biz.delivery;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-dist",ExportJarName = "unknown",Level = "base-component",Product = "IoTSDK-Component")
public class DeviceMainAppInfo {
    public static final String TAG_MAIN_NATIVE_APP = "Native";
    public static final String TAG_MAIN_TINY_APP = "Tiny";

    @MpaasClassInfo(BundleName = "iotsdk-component-dist",ExportJarName = "unknown",Level = "base-component",Product = "IoTSDK-Component")
    public enum MainAppType {
        /**
         * These codes are the ones setMainAppType compares against. APP_UNKNOWN is also used for
         * any code that matches neither of the other two.
         */
        APP_UNKNOWN(1),
        NATIVE_APP(2),
        TINY_APP(3);
        private int type;

        MainAppType(int type) {
            this.type = type;
        }

        public int value() {
            return type;
        }
    }

    private MainAppType mainAppType;
    private String mainAppId;

    /**
     * Maps 2 to NATIVE_APP and 3 to TINY_APP. Every other int, including 1, 0 and negatives, gives
     * APP_UNKNOWN, so the field is non-null after any call; before the first call getMainAppType
     * returns null.
     */
    public void setMainAppType(int type) {
        if (MainAppType.NATIVE_APP.value() == type) {
            mainAppType = MainAppType.NATIVE_APP;
        } else if (MainAppType.TINY_APP.value() == type) {
            mainAppType = MainAppType.TINY_APP;
        } else {
            mainAppType = MainAppType.APP_UNKNOWN;
        }
    }

    public MainAppType getMainAppType() {
        return mainAppType;
    }

    public String getMainAppId() {
        return mainAppId;
    }

    public void setMainAppId(String mainAppId) {
        this.mainAppId = mainAppId;
    }
}
