/*
 * A CollectTask for the DYNAMIC type that attaches a DynamicModel to each upload and otherwise
 * follows the base upload path. A caller may set dynamicModel before posting the task. When that
 * model is in mix mode without data, or when no model is set, DynamicProcess.detectLocal fills in
 * the config and data locally. Built with frequency 0, so it never reschedules itself, and with
 * expireTime 0, so the time check in doTask does not hold back an upload once the clock has
 * reached the saved update time.
 */
package com.alipay.deviceid.apdid.collecttask;

import android.content.Context;

import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.dynamic.DynamicModel;
import com.alipay.deviceid.apdid.dynamic.DynamicProcess;
import com.alipay.deviceid.apdid.javani.ApseExport;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.apdid.network.model.ApdidInfo;
import com.alipay.deviceid.apdid.network.model.ApdidResponse;
import com.alipay.deviceid.apdid.network.tool.ReportRequestBuilder;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.deviceid.tool.status.ServerStatus;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Date;
import java.util.Map;

@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public final class DynamicCollectTask extends CollectTask {
	public DynamicCollectTask(Context context) {
		// 不需要周期上传工作.
		super(context, TaskType.DYNAMIC, 0, 0);
	}

	/**
	 * Public, and read on the collect thread during uploadData; it is not cleared after use, so a
	 * model set once is sent again on later runs.
	 */
	public DynamicModel dynamicModel;

    /**
     * 上传数据
     */
	@Override
    protected final boolean uploadData(Map<String, String> data) {
        // 默认失败状态码
        int status = -2097151660;
		try {
			ApdidTokenClient apdidTokenClient = ApdidTokenClient.getOrCreate(context);
			String tidData = apdidTokenClient.getStoredToken();
			ApdidInfo apdidInfo = new ApdidInfo();
			apdidInfo.protocolVersion = "1";
			apdidInfo.os = "android";
			apdidInfo.sdkVersion = "6";
			apdidInfo.token = tidData;
			apdidInfo.deviceData = data;
			if (null != dynamicModel)
			{
				// 增动关联请求.
				Logger.d("DynamicCollectTask", "sendRPC. dynamicModel=" + dynamicModel);
				// Local detection runs only for mix-mode models whose dynamicData is blank; its
				// results overwrite the model's dynamicConfig and dynamicData, with nulls turned
				// into non-null strings.
				if (dynamicModel.isMixMode() && StringTool.isBlank(dynamicModel.dynamicData))
				{
					// 本地需要校验
	        		Logger.d("DynamicCollectTask", "collectAndSendData. need dynamic check apdid local.");
	                new DynamicProcess();
					Map<String, String> localDynamicData = DynamicProcess.detectLocal(dynamicModel);
		            if(localDynamicData != null){
		            	// 本地模式检测结果填充dynamicModel的dynamicConfig和dynamicData字段.
		            	dynamicModel.dynamicConfig = StringTool.getNonNullString(localDynamicData.get("dynamicConfig"));
		            	dynamicModel.dynamicData = StringTool.getNonNullString(localDynamicData.get("dynamicData"));
		        	}
				}
				// The caller's model is attached whether or not local detection returned anything.
				apdidInfo.dynamicData = dynamicModel;
			}
			else
			{
				// 静默增动请求.
				Logger.d("DynamicCollectTask", "collectAndSendData. dynamicModel is NULL, check local model.");
		 		// Without a caller model, a default one is built and attached only if local
		 		// detection returns a result; otherwise apdidInfo.dynamicData is not set here.
		 		DynamicModel dealModel = new DynamicModel();
				dealModel.dynamicNum = "0";
				dealModel.dynamicCmd = "3";
				new DynamicProcess();
				Map<String, String> localDynamicData = DynamicProcess.detectLocal(dealModel);
                if(localDynamicData != null){
                	Logger.d("DynamicCollectTask", "dynamic model has local");
                	dealModel.dynamicConfig = StringTool.getNonNullString(localDynamicData.get("dynamicConfig"));
                	dealModel.dynamicData = StringTool.getNonNullString(localDynamicData.get("dynamicData"));
                	apdidInfo.dynamicData = dealModel;
            	}
			}

			ApdidResponse response = null;
			long timeCost = 0;
			try {
				Date start = new Date();
				response = rpcService.uploadDeviceData(apdidInfo, new ReportRequestBuilder.DataEncoder() {
		            @Override
		            public byte[] encode(String data) {
		                return ApseExport.getInstance(context).packDeviceData(data);
		            }
		        });
				Date end = new Date();
				timeCost = end.getTime() - start.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(null == response){
			    Logger.e("data upload internal e");
			    status = -2097151658;
			} else {
			    ServerStatus svrStatus = response.serverStatus;
			    if(svrStatus.equals(ServerStatus.SUCCESS)){
			        status = 0;
			        Logger.i("data upload success");
			    } else{
			        // As in CollectTask, the fixed mask turns every server failure into a non-zero
			        // status.
			        status = Math.abs((int)svrStatus.getCode()) | 0x83000500;
			        Logger.e("data upload failed:" + svrStatus.toString());
			    }
			}
			// mdap report.
			IoTMdap.getInstance().reportRPC(context, TaskType.DYNAMIC.name(), status, timeCost);
			// The callback receives the status and the possibly null response after the report is
			// made.
			if(null != callback){
			    callback.onTaskFinished(status, response);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// True only when the server reported success, which is the only path that sets status to
		// 0.
		return 0 == status;
    }
}
