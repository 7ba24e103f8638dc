package com.alipay.deviceid.apdid.collecttask;

import android.content.Context;

import com.alipay.deviceid.apdid.IoTClient;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The TA OTA task: it runs (its plug-in collectors, then the upload) only between start and stop,
 * and only while an app has registered its OTA task.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class FotaTask extends CollectTask {
    public IoTClient.TAOTATask otaTask;
    private volatile boolean started = false;

    public FotaTask(Context context, int frequency, int expireTime) {
        super(context, TaskType.FOTA, frequency, expireTime);
    }

    /**
     * First run after the given delay in seconds.
     */
    public void start(int delaySeconds) {
        started = true;
        postDelayTask(delaySeconds);
    }

    public void stop() {
        started = false;
    }

    @Override
    protected void doTask() {
        if (!started || otaTask == null) {
            Logger.d("FotaTask", "not started or no ota task, skip");
            return;
        }
        super.doTask();
    }
}
