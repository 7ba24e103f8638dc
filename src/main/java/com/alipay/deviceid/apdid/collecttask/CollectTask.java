/*
 * Runs groups of Collectors on one shared background HandlerThread, merges their output into a
 * single map, and uploads it through RpcService only when the combined hash differs from the
 * stored one or the expiry window has passed. postImmediateTask, postDelayTask and postPeriodTask
 * each drop any pending run of this task before posting collectRunnable. After a finished run,
 * postPeriodTask posts the next one when frequency is positive. State kept between runs lives in
 * PrefStore under the task name: the last uploaded hash and the last update time. uploadData
 * reports the status and timing and passes the result to the optional TaskCallback.
 */
package com.alipay.deviceid.apdid.collecttask;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.apdid.javani.ApseExport;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.apdid.network.model.ApdidInfo;
import com.alipay.deviceid.apdid.network.model.ApdidResponse;
import com.alipay.deviceid.apdid.network.service.impl.RpcService;
import com.alipay.deviceid.apdid.network.tool.ReportRequestBuilder;
import com.alipay.deviceid.apdid.network.tool.RpcConf;
import com.alipay.deviceid.apdid.storage.PrefStore;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.HashTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.deviceid.tool.status.ServerStatus;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收集任务类.
 * <br/>
 * 1.管理收集者Collector;
 * <br/>
 * 2.申明周期时长,到期后post下一次任务.
 */
@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public class CollectTask {

	/**
	 * 任务状态
	 */
	@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
	public enum TaskStatus {
	    INITIALIZED, QUEUEING, RUNNING, FINISHED;
	}
	
	/**
	 * 任务类型
	 */
	@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
	public enum TaskType {
		/**
		 * Each taskName equals its constant's name and serves as the PrefStore key and the report
		 * label.
		 */
		ATTACK("ATTACK"),
		APDID("APDID"),
		IDS("IDS"),
		LBS("LBS"),
		TEE("TEE"),
		DYNAMIC("DYNAMIC"),
		RESOURCEMANAGER("RESOURCEMANAGER"),
		FOTA("FOTA");

	    private TaskType (String taskType){
	    	this.taskName = taskType;
	    }

		private String taskName;
	}

	/**
	 * 任务回调接口
	 */
	@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
	public interface TaskCallback {
		void onTaskFinished(int rpcStatus, ApdidResponse token);
	}

	/**
	 * Shared by every task instance; if creating it fails, the handler stays null and the post
	 * methods do nothing.
	 */
	private static HandlerThread collectThread;

	private static Handler collectHandler;

	protected TaskCallback callback;

	private TaskType taskType;

	private List<Collector> collectors = new ArrayList<Collector>();

	private Map<String, Collector> namedCollectors = new HashMap<String, Collector>();

	protected Context context;

	protected RpcConf rpcConf;

	protected RpcService rpcService;

	public TaskStatus taskStatus;

	/**
	 * Seconds between periodic runs; zero or less turns rescheduling off.
	 */
	private long frequency;

	/**
	 * Seconds after the last saved update time at which an upload is forced even when the hash has
	 * not changed.
	 */
	private long expireTime;

	/**
	 * a long-run non-UI thread named CollectTask to run all collectTasks.
	 */
	static{
    	try {
			collectThread = new HandlerThread("CollectTask");
			collectThread.start();
			collectHandler = new Handler(collectThread.getLooper());
		} catch (Throwable e) {
		}
    }

	public CollectTask(Context context, CollectTask.TaskType taskType, long frequency, long expireTime){
		this.context = context;
		this.rpcConf = RpcConf.getInstance();
		this.rpcService = RpcService.getInstance(context);

		this.taskType = taskType;
		this.taskStatus = TaskStatus.INITIALIZED;
		this.frequency = frequency;
		this.expireTime = expireTime;

		Logger.i("CollectTask", "Task " + this.taskType + " created, " + "mFrequency=" + this.frequency + ", mExpire=" + this.expireTime);
	}

	@Override
	protected void finalize(){
		try {
			super.finalize();
			Logger.i("CollectTask", "Task " + taskType + " finalize.");
			if (null != collectHandler)
			{
				// Removes only this task's own pending runnable and leaves other tasks' runs on
				// the shared thread alone.
				collectHandler.removeCallbacks(collectRunnable);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain collectors are not guarded by the lock used for named ones, and in doTask they run
	 * before the named collectors.
	 */
	public final void addCollector(Collector col){
		collectors.add(col);
	}
	
	/**
	 * Returns -1 for a blank name, -2 when the name is already registered and 0 on success; an
	 * existing entry is never replaced.
	 */
	public final int addNamedCollector(String name, Collector col) {
		if (StringTool.isBlank(name)) {
			Logger.e("collector_name_ver is empty");
			return -1;
		}

		synchronized(this) {
			if (namedCollectors.containsKey(name)) {
				Logger.e("collector_name_ver:<" + name + "> is already added");
				return -2;
			}
			
			namedCollectors.put(name, col);
		}

		Logger.d("collector_name_ver:<" + name + "> add success");
		return 0;
	}

	/**
	 * Uses the same codes as addNamedCollector: -1 for a blank name, -2 when the name is not
	 * registered, 0 once it is removed.
	 */
	public final int removeNamedCollector(String name) {
		if (StringTool.isBlank(name)) {
			Logger.e("collector_name_ver is empty");
			return -1;
		}
		
		synchronized(this) {
			if (!namedCollectors.containsKey(name)) {
				Logger.e("collector_name_ver:<" + name + "> is not added");
				return -2;
			}
			
			namedCollectors.remove(name);
		}
		
		Logger.d("collector_name_ver:<" + name + "> remove success");
		return 0;
	}
	
	/**
	 * For named collectors a and b this builds something like "(APDID#a#b)"; the name order
	 * follows the HashMap and is not fixed, and "" is returned when there are none.
	 */
	public final String getCollectorVersions() {
		synchronized(this) {
			if (namedCollectors.size() > 0) {
				StringBuilder sb = new StringBuilder(128);
			    sb.append("(");
				sb.append(taskType.taskName);
				for (String name : namedCollectors.keySet()) {
					sb.append("#");
					sb.append(name);
				}
				sb.append(")");
				Logger.i("custom_collector_versions:" + sb.toString());
				return sb.toString();
			}
		}

		return "";
	}

	public final void setCallback(TaskCallback callback){
		this.callback = callback;
	}

	public final void postPeriodTask(){
		// frequency is in seconds, so a value of 60 posts the next run 60000 ms later; the task
		// status is left as it is.
		if(frequency > 0 && null != collectHandler && null != collectThread && collectThread.isAlive()){
			collectHandler.removeCallbacks(collectRunnable);
			collectHandler.postDelayed(collectRunnable, frequency * 1000L);
			Logger.i("CollectTask", "Task " + taskType + " postPeriodTask.");
		}
	}

	public final void postDelayTask(int delaySeconds){
		// Zero or negative delays fall through to an immediate post.
		if(delaySeconds > 0)
		{
			if (null != collectHandler && null != collectThread && collectThread.isAlive())
			{
				// The task is marked QUEUEING only when the post actually happens; without a live
				// thread the status stays unchanged.
				taskStatus = TaskStatus.QUEUEING;
				collectHandler.removeCallbacks(collectRunnable);
				collectHandler.postDelayed(collectRunnable, delaySeconds * 1000);
				Logger.i("CollectTask", "Task " + taskType + " postDelayTask. delaySeconds=" + delaySeconds);
			}
		}
		else
		{
			postImmediateTask();
		}
	}

    public final void postImmediateTask() {
    	if (null != collectHandler && null != collectThread && collectThread.isAlive())
    	{
    		taskStatus = TaskStatus.QUEUEING;
    		collectHandler.removeCallbacks(collectRunnable);
    		collectHandler.post(collectRunnable);
    		Logger.i("CollectTask", "Task " + taskType + " postImmediateTask.");
    	}
    }

    private Runnable collectRunnable = new Runnable(){

		@Override
		public final void run() {
			try {
				Logger.i("CollectTask", "Task " + taskType + " begin.");
				// An exception from doTask skips FINISHED and the reschedule below, so a periodic
				// task stops repeating after a failed run.
				taskStatus = TaskStatus.RUNNING;
				doTask();
				taskStatus = TaskStatus.FINISHED;
				Logger.i("CollectTask", "Task " + taskType + " end.");
	    		postPeriodTask();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
    };

    protected void doTask() {    
		Logger.i("CollectTask", "Task " + taskType + " doTask.");
		// Each collector gets its own map for collect and getHash, so its hash sees only its own
		// keys; putAll then merges them, with later collectors overwriting any duplicate key.
		Map<String, String> data = new HashMap<String, String>();
		List<String> hashs = new ArrayList<String>();
		if(null != collectors && collectors.size() > 0){
			for (Collector collector : collectors) {
				Map<String, String> collectedInfo = new HashMap<String, String>();
				collector.collect(context, collectedInfo);
				String hash = collector.getHash(collectedInfo);
				data.putAll(collectedInfo);
				hashs.add(hash);
			}
		}

		// Named collectors run while this task's lock is held, so adds and removes wait until the
		// run is over.
		synchronized(CollectTask.this) {
			if (namedCollectors.size() > 0) {
				for (Collector col : namedCollectors.values()) {
					Map<String, String> collectedInfo = new HashMap<String, String>();
					col.collect(context, collectedInfo);
					String hash = col.getHash(collectedInfo);
					data.putAll(collectedInfo);
					hashs.add(hash);
				}
			}
		}

		// With no collected data, nothing is uploaded, nothing is saved and the callback is not
		// invoked.
		if(data.size() > 0){
			String hashAll = HashTool.genHash(hashs);
			Logger.i("CollectTask", "Task " + taskType + " hashAll=" + hashAll);
			String savedHash = PrefStore.getSavedHash(context, taskType.taskName);
			Logger.i("CollectTask", "Task " + taskType + " savedHash=" + savedHash);
			boolean hashCheck = StringTool.equals(hashAll, savedHash);
			// Example: with expireTime 3600 and the last update at T, a run at T+3599 s with an
			// unchanged hash skips the upload and calls back with status 0, while a run at T+3600
			// s uploads anyway.
			boolean timeCheck = System.currentTimeMillis() >= (PrefStore.getUpdateTime(context, taskType.taskName) + expireTime*1000);
			boolean doCollect = !hashCheck||timeCheck;
			
			if(doCollect){
				if(uploadData(data)){
					// The hash is stored only after a successful upload, so after a failure the
					// next run sees a mismatch and tries again, even though the update time below
					// is still refreshed.
					PrefStore.saveHash(context, taskType.taskName, hashAll);
				}
				long mUpdateTime = System.currentTimeMillis();
				PrefStore.saveUpdateTime(context, taskType.taskName, mUpdateTime);
			}else if(null != callback){
				Logger.i("CollectTask", "Task " + taskType + " mCallBack.onTaskFinished" );
				callback.onTaskFinished(0, null);
			}
		}
	}

	/**
	 * 上传数据
	 */
	protected boolean uploadData(Map<String, String> data) {
		// 默认失败状态码
		int status = -2097151660;
		// Any throwable is caught here and status keeps whatever value it had reached, so the
		// method returns true only if that value was 0.
		try {
			ApdidTokenClient apdidClient = ApdidTokenClient.getOrCreate(context);
	        String token = apdidClient.getStoredToken();
	        long timeCost = 0;
			ApdidInfo apdidInfo = new ApdidInfo();
			apdidInfo.protocolVersion = "1";
			apdidInfo.os = "android";
			apdidInfo.sdkVersion = "6";
			apdidInfo.token = token;
			apdidInfo.deviceData = data;
			ApdidResponse response = null;
			try {

				Date start = new Date();
				response = rpcService.uploadDeviceData(apdidInfo,
						new ReportRequestBuilder.DataEncoder() {
							@Override
							public byte[] encode(String data) {
								return ApseExport.getInstance(context)
										.packDeviceData(data);
							}
						});
				Date end = new Date();
				// Stays 0 when the RPC call throws, so the reported time is then zero.
				timeCost = end.getTime() - start.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (null == response) {
				Logger.e("data upload internal e");
				status = -2097151658;
				Logger.i("CollectTask", "Task " + taskType + " response==null");
			} else {
				ServerStatus svrStatus = response.serverStatus;
				if (svrStatus.equals(ServerStatus.SUCCESS)) {
					status = 0;
					Logger.i("data upload success");
				} else {
					int code = (int) svrStatus.getCode();
					// The OR mask is non-zero, so every server failure yields a non-zero status
					// and the method returns false.
					status = Math.abs(code) | 0x83000500;
					Logger.e("data upload failed:" + svrStatus.toString());
				}
				Logger.i("CollectTask", "Task " + taskType + " response=" + response);
			}
			// Reported for every attempt, successful or not, under this task's name.
			IoTMdap.getInstance().reportRPC(context, taskType.taskName, status, timeCost);
			if (callback != null) {
				callback.onTaskFinished(status, response);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 0 == status;
	}
}
