package com.alipay.iotsdk.base.command.biz;

import android.os.Binder;

import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.IBaseCommandProcessor;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The local binder of SystemCommandService. registerProcessors adds a processor, keyed by its
 * command id; pushCommand hands a command to the processor whose id is the command's biz_type.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public abstract class AbstractCommandBinder extends Binder {

    public abstract void registerProcessors(IBaseCommandProcessor processor);

    public abstract void pushCommand(CommandBean command);
}
