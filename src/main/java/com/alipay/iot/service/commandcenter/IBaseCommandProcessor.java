/*
 * Contract for a pluggable command processor identified by a numeric id. It is given a report
 * callback, a start context, a stop signal, configuration as a JSON string and commands to run,
 * and it returns results through OnReportCallback.
 */
package com.alipay.iot.service.commandcenter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description 指令插件的基础接口
 */
@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib" , Product = "SDK接入层")
public interface IBaseCommandProcessor {


    long getCommandID();

    void setOnReportCallback(OnReportCallback onReportCallback);

    void onStart(Context context);

    void onStop();

    void applyConfig(String configJson);

    void execCommand(CommandBean command);

}
