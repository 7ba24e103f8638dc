/*
 * Bit-flag constants 1, 2, 4 and 8 stored in ErrorInfo.handleType; each ErrorDictionary entry uses
 * one of them, and the ok entries use 0.
 */
package com.alipay.iotsdk.main.framework.errorcenter;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 1 重连
 * 2 重启
 * 4 恢复出厂设置
 * 8 维护
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ErrorHandleType {
    public static int CheckNetwork = 1;
    public static int Reboot = 1 << 1;
    public static int RestoreFactorySetting = 1 << 2;
    public static int Maintaince = 1 << 3;
}
