package com.alipay.iotsdk.base.command.biz.shell;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadFactory;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadRequest;
import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.iotsdk.base.command.biz.shell.helper.FileUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
* @Description: 将设备上的指定文件上传
*/
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base",
        Level = "base-component")
public class FilePuller implements IProcessor {
    private final static String TAG = "commandcenter";
    private final static String BIZTYPE = "IoT_lock_android";
    public final static String URL_BASE = "https://mass.alipay.com/IoT_lock_android/afts/file/%s?af_fileName=%s";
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
            IoTUploadFactory.getUploadService().cancelUploadTask(taskid);
        }
    }

    @Override
    public void process(String cmd, String args, CommandBean cmdBean, OnReportCallback execCallBack) {
        CommandResultBean result = new CommandResultBean();
        result.execution_id = cmdBean.execution_id;
        result.exec_start_time = System.currentTimeMillis();
        result.sign = cmdBean.sign;
        if (!TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(args)) {
            String strPath = args.trim();
            //1:拷贝至临时文件路径生成路径
            String cacheDir = context.getFilesDir().getAbsolutePath() +  File.separator + "temp";
            FileUtils.mkDir(cacheDir);

            //生成文件名
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
            String fileName = format.format(new Date()) + "_" + FileUtils.fileName(strPath);
            String cacheFilePath = cacheDir + File.separator  + fileName;
            File srcfile = new File(strPath);
            File destfile = new File(cacheFilePath);
            if (srcfile.length() == 0) {
                result.execResult = "success, empty file";
                result.exec_status = 3;
                execCallBack.onReport(result);
                return;
            }
            FileUtils.copyFile(srcfile,destfile);
            //拷贝文件结束

            //2、开始上传
            String fileType = URLConnection.getFileNameMap().getContentTypeFor(destfile.getName());
            IoTUploadRequest request = new IoTUploadRequest(cacheFilePath, BIZTYPE);
            request.addHeader("Content-Type", fileType);
            request.addHeader("x-mmup-file-ext", FileUtils.fileExt(strPath));
            request.setTimeout(20 * 60);
            request.setUploadCallback(new IoTUploadCallback() {
                @Override
                public void onSuccess(int taskId, String uploadFileId) {
                    Log.d(TAG, "onSuccess,taskid:" + taskId + ",fileId:" + uploadFileId);
                    onUploadSuccess(taskId, uploadFileId);
                }

                @Override
                public void onFailed(int taskId, int errorCode, String errMsg) {
                    Log.d(TAG, "taskid:" + taskId + ",errorcode:" + errorCode + ",errMsg:" + errMsg);
                    onUploadFailed(taskId);
                }

                @Override
                public void onProgressUpdate(int taskId, long totalBytes, int percent) {
                }
            });
            int taskid = IoTUploadFactory.getUploadService().addUploadTask(request);
            if (taskid <= 0) {
                result.execResult = "upload failed";
                result.exec_status = 4;
                execCallBack.onReport(result);
            } else {
                HttpTask task = new HttpTask();
                task.reportCallback = execCallBack;
                task.resultBean = result;
                task.filePath = strPath;
                task.tmpFilePath = cacheFilePath;
                mapTask.put(taskid, task);
            }
        } else {
            Log.d(TAG, "invalid cmd");
            result.execResult = "invalid arguments";
            result.exec_status = 4;
            execCallBack.onReport(result);
            return;
        }
    }

    void onUploadSuccess(int taskid, String fileid) {
        HttpTask task = mapTask.get(taskid);
        if(task == null) {
            Log.d(TAG, "taskid:" + taskid + ", can not find task");
            return;
        }

        mapTask.remove(taskid);
        FileUtils.delFile(task.tmpFilePath);

        Log.d(TAG, "taskid:" + taskid + ", pull success, report result");
        String url = String.format("https://mass.alipay.com/IoT_lock_android/afts/file/%s?af_fileName=%s", fileid, FileUtils.fileName(task.filePath));
        task.resultBean.execResult = url;
        task.resultBean.exec_status = 3;
        task.reportCallback.onReport(task.resultBean);
    }

    void onUploadFailed(int taskid) {
        HttpTask task = mapTask.get(taskid);
        if(task == null) {
            Log.d(TAG, "taskid:" + taskid + ", can not find task");
            return;
        }

        mapTask.remove(taskid);

        Log.d(TAG, "taskid:" + taskid + ", pull failed, report result");
        task.resultBean.execResult = "upload failed";
        task.resultBean.exec_status = 4;
        task.reportCallback.onReport(task.resultBean);
    }
}
