package com.alipay.iot.service.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class TimeUtils {

    /**
     * 获取当前微妙数
     */
    public static long getMicroTime() {
        long nanoTime = System.nanoTime();
        return System.currentTimeMillis() * 1000 + (nanoTime - (nanoTime / (1000 * 1000)) * 1000 * 1000) / 1000;
    }
}
