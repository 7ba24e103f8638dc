package com.alipay.iotsdk.base.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultReportPB.InstructionExecResultReportRequest;
import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iotsdk.base.command.biz.AbstractCommandBinder;
import com.alipay.iotsdk.base.command.biz.SystemCommandService;
import com.alipay.iotsdk.base.command.biz.shell.ShellCommandProcessor;
import com.alipay.iotsdk.component.SdkCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A shell command pushed to the command center reaches its processor, and the result is reported:
 * a directory pull zips the directory, uploads the zip, and publishes the file's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UploadEndpoint.class,
        instrumentedPackages = {"com.alipay.android.iot.iotsdk.transport.dtn.upload.jni"})
public class ShellCommandTest {

    @Test
    public void aPushedDirectoryPullIsZippedUploadedAndItsResultReported() throws Exception {
        final SdkCloud sdk = SdkCloud.install();
        UploadEndpoint.start();
        File logs = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs");
        logs.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(logs, "app.log"))) {
            out.write("line 1\n".getBytes(StandardCharsets.UTF_8));
        }

        SystemCommandService service = Robolectric.buildService(SystemCommandService.class).create().get();
        AbstractCommandBinder binder = (AbstractCommandBinder) service.onBind(new Intent());
        CommandBean command = new CommandBean();
        command.execution_id = "exec-1";
        command.biz_type = ShellCommandProcessor.COMMAND_ID;
        command.sign = "sign-1";
        command.instruction_content = "{\"instructionCode\":\"pulldir\",\"args\":\"" + logs.getAbsolutePath() + "\"}";
        binder.pushCommand(command);

        SdkCloud.waitUntil(() -> !sdk.getNetwork().getPublished().isEmpty());
        MqttPublishInfo info = (MqttPublishInfo) sdk.getNetwork().getPublished().get(0);
        assertEquals("%s/%s/instruction/exec_result_report", info.getTopic());
        InstructionExecResultReportRequest report = InstructionExecResultReportRequest.parseFrom(((MqttPublishInfo) info).getPayload());
        assertEquals("exec-1", report.getExecutionId());
        assertEquals("sign-1", report.getSign());
        assertEquals(3, report.getExecStatus());
        assertTrue(report.getExecResult(), report.getExecResult().startsWith("https://mass.alipay.com/IoT_lock_android/afts/file/file-1?af_fileName="));

        Map<String, String> entries = new HashMap<String, String>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(UploadEndpoint.received.get(0)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertEquals("line 1\n", entries.get("logs/app.log"));
        // the temporary zip is gone once the upload ended
        assertEquals(0, new File(service.getFilesDir(), "temp").list().length);
    }
}
