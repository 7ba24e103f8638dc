package com.alipay.iotsdk.base.command.biz.common;

import com.alipay.iot.service.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class LogHelper {

    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
