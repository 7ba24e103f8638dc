package com.alipay.iotsdk.base.command.biz.shell;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * @Description: 目录下所有文件的上传，可以批量处理;
 *               不会为目录创建文件夹，所以不具备目录的展示能力，需要上传后进行文件筛选
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base",
        Level = "base-component")
public class DirPullerNoZip {
    private final static String TAG = "commandcenter";
    private final static String BIZTYPE = "IoT_lock_android";
    private Hashtable<Integer, String> mapTask = new Hashtable<>();
    private OnReportCallback reportCallback;
    private CommandResultBean resultBean;
    private DirPuller dirPuller;
    List<String> finishedTask = Collections.synchronizedList(new ArrayList<String>());

    public void process(DirPuller dirPuller, String dirPath, CommandBean cmdBean, OnReportCallback execCallBack) {
        this.dirPuller = dirPuller;
        this.reportCallback = execCallBack;
        resultBean = new CommandResultBean();
        resultBean.execution_id = cmdBean.execution_id;
        resultBean.exec_start_time = System.currentTimeMillis();
        resultBean.sign = cmdBean.sign;

        File dir = new File(dirPath);
        boolean bFailed = false;
        //遍历文件目录
        File[] fileList = dir.listFiles();
        if (null != fileList && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isFile()) {
                    String filePath = fileList[i].getAbsolutePath();
                    IoTUploadRequest request = new IoTUploadRequest(filePath, BIZTYPE);
                    String fileType = URLConnection.getFileNameMap().getContentTypeFor(fileList[i].getName());
                    request.addHeader("Content-Type", fileType);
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
                        //如果其中一个文件上传失败，则取消所有上传的请求
                        bFailed = true;
                        break;
                    } else {
                        mapTask.put(taskid, filePath);
                    }
                }
            }
        }

        if(bFailed) {
            cancelAllTask();
            reportResult(false);
            return;
        }

        //目录下没有一个文件需要上传？认为上传成功
        if(mapTask.isEmpty()) {
            reportResult(true);
        }
    }

    void onUploadSuccess(int taskid, String fileid) {
        if(!mapTask.containsKey(taskid)) {
            Log.d(TAG, "taskid:" + taskid + ", can not find task");
            return;
        }

        String filePath = mapTask.get(taskid);
        mapTask.remove(taskid);
        Log.d(TAG, "taskid:" + taskid + ", pull success, report result");
        String url = String.format("https://mass.alipay.com/IoT_lock_android/afts/file/%s?af_fileName=%s", fileid, FileUtils.fileName(filePath));
        finishedTask.add(url);
        if(mapTask.isEmpty()) {
            reportResult(true);
        }
    }

    void onUploadFailed(int taskid) {
        if(!mapTask.containsKey(taskid)) {
            Log.d(TAG, "taskid:" + taskid + ", can not find task");
            return;
        }

        mapTask.remove(taskid);
        Log.d(TAG, "taskid:" + taskid + ", pull failed, report result");

        //如果其中一个文件上传失败，则取消所有上传的请求
        cancelAllTask();
        reportResult(false);
    }

    void reportResult(boolean bSucess) {
        JSONObject reportdata = new JSONObject();
        reportdata.put("success", bSucess);
        JSONArray dataArr = new JSONArray();
        for(int i=0; i<finishedTask.size(); i++) {
            dataArr.add(finishedTask.get(i));
        }
        reportdata.put("data", dataArr);

        resultBean.execResult = reportdata.toJSONString();
        resultBean.exec_status = bSucess ? 3 : 4;
        reportCallback.onReport(resultBean);
        dirPuller.onDirNoZipPullFinished(this);
    }

    void cancelAllTask() {
        for (Integer taskid : mapTask.keySet()) {
            IoTUploadFactory.getUploadService().cancelUploadTask(taskid);
        }
    }
}
