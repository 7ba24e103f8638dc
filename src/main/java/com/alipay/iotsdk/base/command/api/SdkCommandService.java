package com.alipay.iotsdk.base.command.api;

import com.alipay.iot.service.commandcenter.IBaseCommandProcessor;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The command service: start runs the command center, registerProcessors adds a processor to it,
 * and isWaitReboot tells whether an unlock is waiting for the reboot it asked for.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "api", Level = "base-component", Product = "IoTSDK-Base")
public abstract class SdkCommandService extends LocalService {

    public abstract void start();

    public abstract void registerProcessors(IBaseCommandProcessor processor);

    public abstract boolean isWaitReboot();
}
