/*
 * Sends OTA status reports to the network collection service through a lazily created singleton.
 * Both report methods build a caret-separated key=value string, e.g.
 * mode=...^appId=...^state=...^status=.... They hand the write to a single background thread,
 * which looks up BioNetworkService from SdkServiceManager and writes under the IoT_OTAReport key
 * with the COMMON biz type. Callers never block on the network and get no result back.
 */
package com.alipay.iotsdk.component.fota.biz.diffpatch;

import android.os.Handler;
import android.os.Looper;

import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
public class PackageDifferManager
{
  public static final int PCK_TYPE_DIFF = 1;
  private static PackageDifferManager differManager;
  /**
   * One worker thread, so report writes run off the caller's thread and one at a time.
   */
  private ScheduledExecutorService scheduledExecutorService;
  private Handler mHandler;
  
  private PackageDifferManager()
  {
    this.scheduledExecutorService = Executors.newScheduledThreadPool(1);
    this.mHandler = new Handler(Looper.getMainLooper());
  }
  
  public static PackageDifferManager getInstance()
  {
    if (differManager == null) {
      differManager = new PackageDifferManager();
    }
    return differManager;
  }
  
  /**
   * The string is built inside the task, so diffInfo's getters are read on the worker thread when
   * it runs, not at call time; changes made to diffInfo before then appear in the report.
   */
  public void diffDataReport(final PackageDiffInfo diffInfo, String state, int status)
  {
    scheduledExecutorService.execute(new Runnable()
    {
      public void run()
      {
        BioNetworkService networkService = (BioNetworkService)SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (networkService != null) {
          // If no BioNetworkService is registered the report is dropped, with no error and no
          // retry.
          networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "IoT_OTAReport", "", buildReportInfo(diffInfo, state, status));
        }
      }
    });
  }
  
  /**
   * Unlike diffDataReport, the string is built on the caller's thread. For example, appId A, task
   * T, package P, state S and status 0 give
   * mode=FullMode^appId=A^otaTaskId=T^diffType=None^packageName=P^state=S^status=0.
   */
  public void fullDataReport(String appId, String otaTaskId, String packageName, String state, int status)
  {
    final StringBuilder sb = new StringBuilder();
    sb.append("mode=FullMode").append("^").append("appId=").append(appId).append("^").append("otaTaskId=").append(otaTaskId).append("^").append("diffType=None").append("^").append("packageName=").append(packageName).append("^").append("state=").append(state).append("^").append("status=").append(status);
    
    scheduledExecutorService.execute(new Runnable()
    {
      public void run()
      {
        // Same silent drop as diffDataReport when the network service is absent.
        BioNetworkService networkService = (BioNetworkService)SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (networkService != null) {
          networkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "IoT_OTAReport", "", sb.toString());
        }
      }
    });
  }
  
  /**
   * mode=DiffPatchMode and diffType=Merge are fixed text, and the target path is sent under the
   * diffPath key. Any null getter shows up as the text null.
   */
  private String buildReportInfo(PackageDiffInfo diffInfo, String state, int status)
  {
    return "mode=DiffPatchMode^appId=" + diffInfo.getAppId() + "^" + "otaTaskId=" + diffInfo.getTaskId() + "^" + "diffType=Merge" + "^" + "packageName=" + diffInfo.getPackageName() + "^" + "diffPath=" + diffInfo.getTargetPath() + "^" + "state=" + state + "^" + "status=" + status;
  }
  
  @MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
  public static enum DiffType
  {
    DIFF,
    MERGE
  }
}
