package com.alipay.iotsdk.base.command.biz.shell;

import android.content.Context;

import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One shell command. process gets the command name and its argument text and reports the result
 * through the callback, at once or when its transfer ends.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base", Level = "base-component")
public interface IProcessor {

    void onStart(Context context);

    void onStop();

    void process(String cmd, String args, CommandBean cmdBean, OnReportCallback execCallBack);
}
