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
import com.alipay.iotsdk.base.command.biz.shell.helper.ZipCompress;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
* @Description: 目录上传
*               方式一：将目录压缩后上传。
*               方式二（-n）：将目录下的所有文件逐个上传，但是不会为目录创建文件私有空间，上传后需要文件筛选
*/
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base",
        Level = "base-component")
public class DirPuller implements IProcessor {
    private final static String TAG = "commandcenter";
    private final static String BIZTYPE = "IoT_lock_android";
    private Context context;
    private Hashtable<Integer, HttpTaskForDir> mapTask = new Hashtable<Integer, HttpTaskForDir>();
    List<DirPullerNoZip> dirPullNoZipTask = Collections.synchronizedList(new ArrayList<DirPullerNoZip>());

    @Override
    public void onStart(Context context) {
        mapTask.clear();
        this.context = context;
    }

    @Override
    public void onStop() {
        for (Integer taskid : mapTask.keySet()) {
            IoTUploadFactory.getUploadService().cancelUploadTask(taskid);
            if(null != mapTask.get(taskid)) {
                FileUtils.delFile(mapTask.get(taskid).zipFile);
            }
        }
        dirPullNoZipTask.clear();
    }

    public void onDirNoZipPullFinished(DirPullerNoZip task) {
        dirPullNoZipTask.remove(task);
    }

    @Override
    public void process(String cmd, String args, CommandBean cmdBean, OnReportCallback execCallBack) {
        CommandResultBean result = new CommandResultBean();
        result.execution_id = cmdBean.execution_id;
        result.exec_start_time = System.currentTimeMillis();
        result.sign = cmdBean.sign;
        if (!TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(args)) {
            String[] argArr = args.trim().split(" ");
            if (argArr == null || argArr.length < 1 || argArr.length > 2) {
                Log.d(TAG, "invalid args number");
                result.execResult = "invalid arguments";
                result.exec_status = 4;
                execCallBack.onReport(result);
                return;
            }

            if (argArr.length == 2) {
                if(argArr[0].trim().equals("-n")) {
                    DirPullerNoZip task = new DirPullerNoZip();
                    dirPullNoZipTask.add(task);
                    task.process(this, argArr[1].trim(), cmdBean, execCallBack);
                } else {
                    Log.d(TAG, "invalid args");
                    result.execResult = "invalid arguments";
                    result.exec_status = 4;
                    execCallBack.onReport(result);
                }
                return;
            }

            //0、读取需要zip的路径
            String strPath = argArr[0].trim();

            //1、临时zip文件生成路径
            String cacheDir = context.getFilesDir().getAbsolutePath() +  File.separator + "temp";

            //2、生成压缩文件
            FileUtils.mkDir(cacheDir);
            //生成文件名
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
            String zipName = format.format(new Date()) + ".zip";
            String zipFilePath = cacheDir + File.separator  + zipName;
            try {
                ZipCompress zip = new ZipCompress(zipFilePath, strPath);
                zip.zip();
            } catch (Exception e){
                FileUtils.delFile(zipFilePath);
                e.printStackTrace();
                Log.d(TAG, "zip faile:" + e.toString());
                result.execResult = "zip failed";
                result.exec_status = 4;
                execCallBack.onReport(result);
                return;
            }

            //3、开始上传
            IoTUploadRequest request = new IoTUploadRequest(zipFilePath, BIZTYPE);
            File zipFile = new File(zipFilePath);
            String fileType = URLConnection.getFileNameMap().getContentTypeFor(zipFile.getName());
            request.addHeader("Content-Type", fileType);
            request.addHeader("x-mmup-file-ext", FileUtils.fileExt(zipFilePath));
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
                FileUtils.delFile(zipFilePath);
                result.execResult = "upload failed";
                result.exec_status = 4;
                execCallBack.onReport(result);
            } else {
                HttpTaskForDir task = new HttpTaskForDir();
                task.reportCallback = execCallBack;
                task.resultBean = result;
                task.zipFile = zipFilePath;
                mapTask.put(taskid, task);
            }
        } else {
            Log.d(TAG, "invalid cmd");
            result.execResult = "invalid arguments";
            result.exec_status = 4;
            execCallBack.onReport(result);
        }
    }

    void onUploadSuccess(int taskid, String fileid) {
        HttpTaskForDir task = mapTask.get(taskid);
        if(task == null) {
            Log.d(TAG, "taskid:" + taskid + ", can not find task");
            return;
        }

        FileUtils.delFile(task.zipFile);

        mapTask.remove(taskid);
        Log.d(TAG, "taskid:" + taskid + ", pull success, report result");
        String url = String.format("https://mass.alipay.com/IoT_lock_android/afts/file/%s?af_fileName=%s", fileid, FileUtils.fileName(task.zipFile));
        task.resultBean.execResult = url;
        task.resultBean.exec_status = 3;
        task.reportCallback.onReport(task.resultBean);
    }

    void onUploadFailed(int taskid) {
        HttpTaskForDir task = mapTask.get(taskid);
        if(task == null) {
            Log.d(TAG, "taskid:" + taskid + ", can not find task");
            return;
        }

        FileUtils.delFile(task.zipFile);

        mapTask.remove(taskid);
        Log.d(TAG, "taskid:" + taskid + ", pull failed, report result");
        task.resultBean.execResult = "upload failed";
        task.resultBean.exec_status = 4;
        task.reportCallback.onReport(task.resultBean);
    }
}
