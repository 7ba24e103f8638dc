package com.alipay.iotsdk.base.command.biz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alipay.android.iot.iotsdk.transport.mqtt.CommandMqttSubAndPublisher;
import com.alipay.android.iot.iotsdk.transport.mqtt.DBManager;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.schema.InstructionDownPB;
import com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultReportPB;
import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.IBaseCommandProcessor;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.iot.util.AlipayIoTServiceUtil;
import com.alipay.iotsdk.base.command.biz.common.LogHelper;
import com.alipay.iotsdk.base.command.biz.lock.Locker;
import com.alipay.iotsdk.base.command.biz.shell.ShellCommandProcessor;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The command center. It holds the processors, keyed by command id (the lock and the shell
 * processors, and those registered through the binder), takes the commands the cloud sends on the
 * exec_down topic and those pushed through the binder, hands each to the processor whose
 * id is its biz_type, and reports each result: stored in the command table and published on the
 * instruction result topic. A command whose execution id is already done is not run again; its
 * stored result is published again.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class SystemCommandService extends Service {

    private static final String TAG = "SystemCommandService";

    private final Map<Long, IBaseCommandProcessor> mProcessors = new ConcurrentHashMap<Long, IBaseCommandProcessor>();

    private final OnReportCallback mReportCallback = new OnReportCallback() {
        @Override
        public void onReport(CommandResultBean commandResultBean) {
            reportResult(commandResultBean);
        }
    };

    private final CommandMqttSubAndPublisher.CommandExecDownCallback mExecDownCallback =
            new CommandMqttSubAndPublisher.CommandExecDownCallback() {
        @Override
        public void onReceivedessage(MqttReceivedMessageInfo<InstructionDownPB.InstructionDownRequest> msgInfo) {
            InstructionDownPB.InstructionDownRequest request = msgInfo.getMessage();
            CommandBean command = new CommandBean();
            command.execution_id = request.getExecutionId();
            command.biz_type = request.getBizType();
            command.ext_info = request.getExtInfo();
            command.down_time = request.getDownTime();
            command.sign = request.getSign();
            command.instruction_content = request.getInstructionContent();
            execCommand(command);
        }
    };

    private final AbstractCommandBinder mBinder = new AbstractCommandBinder() {
        @Override
        public void registerProcessors(IBaseCommandProcessor processor) {
            registerProcessor(processor);
        }

        @Override
        public void pushCommand(CommandBean command) {
            execCommand(command);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // SdkCommandServiceImpl starts this service with startForegroundService
        AlipayIoTServiceUtil.setAsForegroundService(this);
        registerProcessor(new Locker());
        registerProcessor(new ShellCommandProcessor());
        CommandMqttSubAndPublisher.getInstance().subscribe(1, mExecDownCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        for (IBaseCommandProcessor processor : mProcessors.values()) {
            processor.onStop();
        }
        mProcessors.clear();
        super.onDestroy();
    }

    /**
     * A processor with the id of one already held replaces it; the old one is stopped.
     */
    private void registerProcessor(IBaseCommandProcessor processor) {
        IBaseCommandProcessor old = mProcessors.put(processor.getCommandID(), processor);
        if (old != null && old != processor) {
            old.onStop();
        }
        processor.setOnReportCallback(mReportCallback);
        processor.onStart(this);
        LogHelper.d(TAG, "processor registered: " + processor.getCommandID());
    }

    private void execCommand(CommandBean command) {
        DBManager commands = DBManager.instance(this);
        if (commands.checkCommandRepeat(command.execution_id)) {
            LogHelper.d(TAG, "command already done: " + command.execution_id);
            CommandResultBean done = commands.getExecutedCommand(command.execution_id);
            if (done != null) {
                publishResult(done);
            }
            return;
        }
        commands.addCommand(command);
        IBaseCommandProcessor processor = mProcessors.get(command.biz_type);
        if (processor == null) {
            LogHelper.d(TAG, "no processor for biz_type " + command.biz_type);
            CommandResultBean result = new CommandResultBean();
            result.execution_id = command.execution_id;
            result.exec_start_time = System.currentTimeMillis();
            result.sign = command.sign;
            result.execResult = "unsupported command";
            result.exec_status = 4;
            reportResult(result);
            return;
        }
        processor.execCommand(command);
    }

    private void reportResult(CommandResultBean result) {
        if (result.exec_end_time == 0) {
            result.exec_end_time = System.currentTimeMillis();
        }
        DBManager.instance(this).doneCommand(result);
        publishResult(result);
    }

    private void publishResult(CommandResultBean result) {
        if (SdkServiceManager.getInstance() == null) {
            LogHelper.d(TAG, "sdk not ready, result kept: " + result.execution_id);
            return;
        }
        InstructionExecResultReportPB.InstructionExecResultReportRequest request =
                InstructionExecResultReportPB.InstructionExecResultReportRequest.newBuilder()
                        .setExecutionId(nullToEmpty(result.execution_id))
                        .setExecStep(result.exec_step)
                        .setExecStatus(result.exec_status)
                        .setExecStartTime(result.exec_start_time)
                        .setExecEndTime(result.exec_end_time)
                        .setExecResult(nullToEmpty(result.execResult))
                        .setSign(nullToEmpty(result.sign))
                        .build();
        MqttPublishInfoBuilder<InstructionExecResultReportPB.InstructionExecResultReportRequest> builder =
                new MqttPublishInfoBuilder<InstructionExecResultReportPB.InstructionExecResultReportRequest>();
        builder.setPayload(request);
        builder.setQos(1);
        CommandMqttSubAndPublisher.getInstance().publishInstructionExecResultReport(builder);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
