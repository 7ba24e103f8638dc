package com.alipay.iotsdk.base.command.biz.shell;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadFactory;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadRequest;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadFactory;
import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Hashtable;
import java.util.Map;

/**
*  @Description: 参数: TargetFileURL LocalFilePath
 *                从指定文件URL下载至设备的指定路径下
*/
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base",
        Level = "base-component")
public class FilePusher implements IProcessor {
    private final static String TAG = "commandcenter";
    private final static String BIZTYPE = "IoT_lock_android";
    private Context context;
    private Hashtable<Integer, HttpTask> mapTask = new Hashtable<Integer, HttpTask>();

    @Override
    public void onStart(Context context) {
        mapTask.clear();
        this.context = context;
    }

    @Override
    public void onStop() {
        for (Integer taskid : mapTask.keySet()) {
            IoTDownloadFactory.getInstance().cancelTask(taskid);
        }
    }

    @Override
    public void process(String cmd, String args, CommandBean cmdBean, OnReportCallback execCallBack) {
        CommandResultBean result = new CommandResultBean();
        result.execution_id = cmdBean.execution_id;
        result.exec_start_time = System.currentTimeMillis();
        result.sign = cmdBean.sign;
        if (!TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(args)) {
            String[] argArr = args.trim().split(" ");
            if (argArr == null || argArr.length < 2) {
                result.execResult = "invalid arguments";
                result.exec_status = 4;
                execCallBack.onReport(result);
                return;
            }
            String fileurl = argArr[0];
            String filepath = argArr[1];

            //下载文件
            IoTDownloadRequest request = new IoTDownloadRequest(fileurl, filepath);
            request.setTimeout(20 * 60);
            request.setBizType(BIZTYPE);
            request.setDownloadCallback(new IoTDownloadCallback() {
                @Override
                public void onProgressUpdate(int taskId, long size, long downloaded, int percent) {
                    Log.d(TAG, "=======onProgressUpdate,taskid:" + taskId + ",wholeSize:" + size + ",downloaded:" + downloaded + ",percent:" + percent);
                }

                @Override
                public void onSuccess(int taskId, long bytesize, String folderPath) {
                    Log.d(TAG, "=======onSuccess,taskid:" + taskId + ",dataLen:" + bytesize + ",path:" + folderPath);
                    onDownloadSuccess(taskId);
                }

                @Override
                public void onFailed(int taskId, int errorCode, String errorMsg) {
                    Log.d(TAG, "=======onFailed,taskid:" + taskId + ",errcode:" + errorCode + ",errMsg:" + errorMsg);
                    onDownlaodFailed(taskId);
                }

                @Override
                public void onHeader(int taskId, int i, Map<String, String> map) {
                }
            });
            int taskid = IoTDownloadFactory.getInstance().addTask(request);
            if(taskid <= 0) {
                result.execResult = "failed";
                result.exec_status = 4;
                execCallBack.onReport(result);
            } else {
                HttpTask task = new HttpTask();
                task.reportCallback = execCallBack;
                task.resultBean = result;
                mapTask.put(taskid, task);
            }
        } else {
            result.execResult = "invalid arguments";
            result.exec_status = 4;
            execCallBack.onReport(result);
            return;
        }
    }

    void onDownloadSuccess(int taskid) {
        HttpTask task = mapTask.get(taskid);
        if(task == null) {
            return;
        }

        mapTask.remove(taskid);
        task.resultBean.execResult = "success";
        task.resultBean.exec_status = 3;
        task.reportCallback.onReport(task.resultBean);
    }

    void onDownlaodFailed(int taskid) {
        HttpTask task = mapTask.get(taskid);
        if(task == null) {
            return;
        }

        mapTask.remove(taskid);
        task.resultBean.execResult = "failed";
        task.resultBean.exec_status = 4;
        task.reportCallback.onReport(task.resultBean);
    }
}
