package com.alipay.iotsdk.base.command.biz.shell;

import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A file transfer in flight: where its result goes, and the files it works on.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base", Level = "base-component")
public class HttpTask {
    public OnReportCallback reportCallback;
    public CommandResultBean resultBean;
    public String filePath;
    public String tmpFilePath;
}
