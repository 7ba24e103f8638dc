/*
 * Makes random sampling decisions from one shared Random instance.
 */
package com.alipay.deviceid.tool.other;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Random;

/**
 * OtherTool类
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class OtherTool {
    private static Random mRandom = new Random();

    /**
     * nextInt(100) yields 0 to 99, so rate 30 passes for 30 of 100 values; a rate of 0 or less
     * never passes, 100 or more always does.
     */
    public static boolean sample(int rate) {
        return mRandom.nextInt(100) < rate;
    }
}
