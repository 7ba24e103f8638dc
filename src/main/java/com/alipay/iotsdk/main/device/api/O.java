package com.alipay.iotsdk.main.device.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Ids of the device window's resources (src/main/res/values/iotsdk_main.xml). The app's R holds
 * them, as it holds every resource of the app.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-device", ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core")
public final class O {
    @MpaasClassInfo(BundleName = "iotsdk-main-device", ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core")
    public static final class string {
        /**
         * Base64 image of the first mark of the security window
         */
        public static final int image_map = cn.norrilix.pos.R.string.image_map;
        /**
         * Base64 image of the other three marks
         */
        public static final int image_map_un = cn.norrilix.pos.R.string.image_map_un;
    }
}
