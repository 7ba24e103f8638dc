/*
 * Single-method callback through which a command processor hands back a CommandResultBean
 * describing a command's execution.
 */
package com.alipay.iot.service.commandcenter;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description 指令交付的回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib" , Product = "SDK接入层")
public interface OnReportCallback {
    void onReport(CommandResultBean commandResultBean);
}
