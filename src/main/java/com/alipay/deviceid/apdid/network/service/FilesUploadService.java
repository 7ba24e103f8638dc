/*
 * Uploads one file through the IoT upload service and blocks the caller until the upload ends,
 * then returns the outcome as a JSON string. uploadFiles moves a shared status from READY to
 * PROGRESSING and registers a callback that stores the file id or error code and sets SUCCESS or
 * FAILED. It then polls that status every 200 ms, builds the JSON, and resets every per-upload
 * field so the next call can start. A call made while an upload is in progress returns null.
 */
package com.alipay.deviceid.apdid.network.service;

import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadFactory;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadRequest;
import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public class FilesUploadService {
    private static final String TAG           = "FilesUploadService";
    private static final String BIZ_TYPE      = "iot_security_sdk_android"; //biz type
    /**
     * Volatile so that the polling loop in uploadFiles sees the status that the upload callback
     * writes.
     */
    private volatile STATUS     mStatus       = STATUS.READY;
    private String              mFileID       = null;
    private String              mErrMsg       = null;
    private int                 mErrcode      = 0;
    @MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
    enum STATUS {
        READY,
        PROGRESSING,
        SUCCESS,
        FAILED;
    }
    /**
     * 上传指定文件并等待上传结束
     * @param filename 待上传文件的完整路径
     * @return JSON格式的上传结果；正在上传时返回null
     */
    public String uploadFiles(String filename) {

        // 当前是正在上传状态
        if(mStatus!=STATUS.READY){
            // A second call made during an upload gets null rather than a result.
            return null;
        }

        // Set before the task is queued so that the loop below keeps waiting until a callback
        // reports SUCCESS or FAILED.
        mStatus = STATUS.PROGRESSING;
        String traceID = getTraceID();
        IoTUploadRequest uploadRequest =  new IoTUploadRequest(filename,BIZ_TYPE);
        uploadRequest.setTraceid(traceID);
        uploadRequest.setUploadCallback(new IoTUploadCallback() {
            @Override
            public void onProgressUpdate(int taskid, long wholeSize, int percent){
                Logger.i(TAG,"onProgressUpdate, taskid:"+taskid+", wholeSize:"+wholeSize+", percent:"+percent);
                mStatus = STATUS.PROGRESSING;
            }
            @Override
            public void onSuccess(int taskid, String messageFileUrl){
                Logger.i(TAG,"onSuccess, taskid:"+taskid+", fileId:"+messageFileUrl);
                mFileID = messageFileUrl;
                mStatus = STATUS.SUCCESS;
            }
            @Override
            public void onFailed(int taskid, int errorCode, String errMsg) {
                Logger.i(TAG,"taskid:" + taskid + ",errorcode:" + errorCode + ",errMsg:" + errMsg);
                mErrcode = errorCode;
                mErrMsg = errMsg;
                mStatus = STATUS.FAILED;
            }
        });
        Logger.i(TAG, "testDtnUpload,taskid:" + IoTUploadFactory.getUploadService().addUploadTask(uploadRequest));
        // Sleeps at least once before the first check, then repeats while the status is still
        // PROGRESSING; an interrupt is printed and waiting continues.
        do {
            try{
                // 休眠200ms
                Thread.sleep(200);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }while (mStatus == STATUS.PROGRESSING);

        JSONObject res  = new JSONObject();
        try {
            res.put("apdid",ApdidTokenClient.getCachedToken());
            res.put("filename",filename);
            res.put("traceId",traceID);
            // fileId is added only on SUCCESS and errCode only on FAILED; apdid, filename and
            // traceId are put first in either case, and the error message is not included.
            if(mStatus == STATUS.SUCCESS ){
                res.put("fileId",mFileID);
            }
            else if(mStatus == STATUS.FAILED){
                res.put("errCode",mErrcode);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        String jsonRes = res.toString();
        // Resetting after the JSON is built returns the service to READY and clears the last
        // upload's id and error so they cannot appear in the next result.
        mStatus = STATUS.READY;
        mFileID = null;
        mErrcode = 0;
        mErrMsg = null;
        return jsonRes;
    }

    //产生上传文件的traceID
    private String getTraceID(){
        String prefix = "iotsec_up_traceid_";
        String tid = null;
        long timestamp = new Date().getTime();
        // The trace id is the prefix followed by the current epoch milliseconds; for example, a
        // time of 1000 ms gives iotsec_up_traceid_1000.
        tid = String.format("%s%d",prefix,timestamp);
        return tid;
    }

}
