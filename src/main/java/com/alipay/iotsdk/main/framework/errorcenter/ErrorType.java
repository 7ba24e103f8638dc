/*
 * Names the modules whose errors are stored; each constant's name is its record's preferences key.
 */
package com.alipay.iotsdk.main.framework.errorcenter;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * list all error module here.
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public enum ErrorType {
    Network,
    Apdid,
    Sec,
    Config,
}
