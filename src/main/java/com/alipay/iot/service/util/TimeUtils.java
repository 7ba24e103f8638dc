package com.alipay.iot.service.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class TimeUtils {

    private static long lastMicroTime;

    /**
     * 获取当前微妙数
     */
    public static synchronized long getMicroTime() {
        long nanoTime = System.nanoTime();
        long microTime = System.currentTimeMillis() * 1000 + Math.floorMod(nanoTime / 1000, 1000L);
        // The digits below the millisecond come from another clock, so within a millisecond a
        // value never steps back behind the last one.
        if (microTime <= lastMicroTime && lastMicroTime - microTime < 1000) {
            microTime = lastMicroTime + 1;
        }
        lastMicroTime = microTime;
        return microTime;
    }
}
