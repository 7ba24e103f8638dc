package com.alipay.iotsdk.base.command.biz.shell;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.IBaseCommandProcessor;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.iotsdk.base.command.biz.common.LogHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a shell command to its processor. The command's instruction_content has the same form as
 * the lock commands': {"instructionCode": name, "args": argument text}, for example
 * {"instructionCode":"pulldir","args":"-n /sdcard/logs"}. Names: pull (FilePuller), pulldir
 * (DirPuller), push (FilePusher), bluetooth (Bluetooth).
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base", Level = "base-component")
public class ShellCommandProcessor implements IBaseCommandProcessor {

    private static final String TAG = "commandcenter";

    /**
     * The biz_type of shell commands. The tree names no id for them, so this one is chosen here;
     * the cloud must send the same.
     */
    public static final long COMMAND_ID = 1001L;

    private final Map<String, IProcessor> mProcessors = new HashMap<String, IProcessor>();

    private OnReportCallback mReportCallback;

    public ShellCommandProcessor() {
        mProcessors.put("pull", new FilePuller());
        mProcessors.put("pulldir", new DirPuller());
        mProcessors.put("push", new FilePusher());
        mProcessors.put("bluetooth", new Bluetooth());
    }

    @Override
    public long getCommandID() {
        return COMMAND_ID;
    }

    @Override
    public void setOnReportCallback(OnReportCallback onReportCallback) {
        mReportCallback = onReportCallback;
    }

    @Override
    public void onStart(Context context) {
        for (IProcessor processor : mProcessors.values()) {
            processor.onStart(context);
        }
    }

    @Override
    public void onStop() {
        for (IProcessor processor : mProcessors.values()) {
            processor.onStop();
        }
    }

    @Override
    public void applyConfig(String configJson) {
        LogHelper.d(TAG, "shell commands take no config");
    }

    @Override
    public void execCommand(CommandBean command) {
        String name = null;
        String args = null;
        try {
            JSONObject content = JSON.parseObject(command.instruction_content);
            if (content != null) {
                name = content.getString("instructionCode");
                args = content.getString("args");
            }
        } catch (Exception e) {
            LogHelper.d(TAG, "invalid instruction content: " + e);
        }
        IProcessor processor = name == null ? null : mProcessors.get(name);
        if (processor == null) {
            LogHelper.d(TAG, "unsupported shell command: " + name);
            CommandResultBean result = new CommandResultBean();
            result.execution_id = command.execution_id;
            result.exec_start_time = System.currentTimeMillis();
            result.sign = command.sign;
            result.execResult = "unsupported command";
            result.exec_status = 4;
            mReportCallback.onReport(result);
            return;
        }
        processor.process(name, args, command, mReportCallback);
    }
}
