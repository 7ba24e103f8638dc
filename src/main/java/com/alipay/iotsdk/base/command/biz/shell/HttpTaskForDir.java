package com.alipay.iotsdk.base.command.biz.shell;

import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A directory upload in flight: where its result goes, and the zip file being uploaded.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base", Level = "base-component")
public class HttpTaskForDir {
    public OnReportCallback reportCallback;
    public CommandResultBean resultBean;
    public String zipFile;
}
