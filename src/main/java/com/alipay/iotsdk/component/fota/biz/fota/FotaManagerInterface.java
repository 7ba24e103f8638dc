/*
 * Binder stub that serves the FOTAManagerInterface IPC calls by delegating to an IoTSotaManager
 * supplied through usingSotaManager. The listener, download, register, unregister and checkUpdate
 * calls dereference that manager without a null check, so it must be wired in before the binder is
 * used. The auto-download and auto-install flags skip the manager and are stored in OTAPreference.
 * register and unregister first update the IoTInitAPI OTA service and then the local manager,
 * returning only the manager's result.
 */
package com.alipay.iotsdk.component.fota.biz.fota;

import android.content.Context;
import android.os.RemoteException;

import com.alipay.iot.api.fota.FOTAManagerInterface;
import com.alipay.iot.api.fota.IDownloadStateListener;
import com.alipay.iot.api.fota.IFOTAUpdateInfoListener;
import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.component.fota.biz.manager.IoTOTAManager;
import com.alipay.iotsdk.component.fota.biz.manager.IoTSotaManager;
import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.iotsdk.component.fota.biz.storage.OTAPreference;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
public class FotaManagerInterface
  extends FOTAManagerInterface.Stub
{
  private static volatile FotaManagerInterface fotaManagerInterface;
  private static final String TAG = "[FOTA]: " + "FotaManagerInterface";
  private IoTSotaManager mSotaManager = null;
  private Context mContext;
  
  public FotaManagerInterface(Context context)
  {
    OTALogger.INFO(" FotaManagerInterface onCreate");
    mContext = context;
  }
  
  /**
   * Once the static field is set, later calls ignore their context and return the existing
   * instance.
   */
  public static FotaManagerInterface createInstance(Context context)
  {
    if (fotaManagerInterface == null) {
      synchronized (FotaManagerInterface.class)
      {
        fotaManagerInterface = new FotaManagerInterface(context);
      }
    }
    return fotaManagerInterface;
  }
  
  /**
   * Returns null until createInstance has run.
   */
  public static FotaManagerInterface getInstance()
  {
    return fotaManagerInterface;
  }
  
  /**
   * Casts to IoTSotaManager, so another IoTOTAManager subtype throws ClassCastException. A null
   * manager is accepted and logged as false.
   */
  public void usingSotaManager(IoTOTAManager manager)
  {
    OTALogger.INFO(" usingSotaManager " + (manager != null));
    mSotaManager = ((IoTSotaManager)manager);
  }
  
  /**
   * Throws NullPointerException if usingSotaManager has not supplied a manager.
   */
  public void registerOtaProcessNotification(String targetID, IFOTAUpdateInfoListener listener)
    throws RemoteException
  {
    mSotaManager.registerOtaProcessNotification(targetID, listener);
  }
  
  public void unregisterOtaProcessNotification(String targerID)
    throws RemoteException
  {
    mSotaManager.unregisterOtaProcessNotification(targerID);
  }
  
  /**
   * Passes the manager's int result back to the IPC caller unchanged.
   */
  public int registerOtaDownloadListener(String targetID, String taskID, IDownloadStateListener listener)
    throws RemoteException
  {
    return mSotaManager.registerOtaDownloadListener(targetID, taskID, listener);
  }
  
  public int unregisterOtaDownloadListener(String targetID, String taskID)
    throws RemoteException
  {
    return mSotaManager.unregisterOtaDownloadListener(targetID, taskID);
  }
  
  /**
   * targetID is only logged. The flag goes to one preference key, update_auto_download, and the
   * method returns 0.
   */
  public int setOtaAutoDownload(String targetID, boolean autoDownload)
    throws RemoteException
  {
    AlipayIoTLogger.e(TAG, "setOtaAutoDownload targetID: " + targetID + ", autoDownload: " + autoDownload, new Object[0]);
    OTALogger.INFO("setOtaAutoDownload targetID: " + targetID + ", autoDownload: " + autoDownload);
    OTAPreference.getInstance(mContext).put("update_auto_download", autoDownload);
    return 0;
  }
  
  /**
   * Takes no targetID, so it can only report a single device-wide setting read through
   * OTAPreference.
   */
  public boolean getOtaAutoDownload()
    throws RemoteException
  {
    AlipayIoTLogger.e(TAG, "getOtaAutoDownload", new Object[0]);
    OTALogger.INFO("getOtaAutoDownload");
    return OTAPreference.getInstance(mContext).isSupportOtaAutoDownload();
  }
  
  public boolean getOtaAutoInstall()
    throws RemoteException
  {
    AlipayIoTLogger.e(TAG, "getOtaAutoInstall", new Object[0]);
    OTALogger.INFO("getOtaAutoInstall");
    return OTAPreference.getInstance(mContext).isSupportOtaAutoInstall();
  }
  
  /**
   * As with auto-download, targetID is only logged, the flag is stored under update_auto_install,
   * and 0 is returned.
   */
  public int setOtaAutoInstall(String targetID, boolean autoInstall)
    throws RemoteException
  {
    AlipayIoTLogger.e(TAG, "setOtaAutoInstall targetID: " + targetID + ", autoInstall: " + autoInstall, new Object[0]);
    OTALogger.INFO("setOtaAutoDownload targetID: " + targetID + ", autoInstall: " + autoInstall);
    OTAPreference.getInstance(mContext).put("update_auto_install", autoInstall);
    return 0;
  }
  
  public int startFotaAppDownload(String targetID, String downloadAppPack)
    throws RemoteException
  {
    AlipayIoTLogger.e(TAG, "startFotaAppDownload targetID: " + targetID + ", downloadAppPack: " + downloadAppPack, new Object[0]);
    return mSotaManager.startFotaAppDownload(targetID, downloadAppPack);
  }
  
  /**
   * apkPath goes into the fourth argument of the IoTInitAPI call, followed by null and true.
   * extraInfo reaches only the manager, whose result is returned.
   */
  public int register(String appID, String targetId, String versionName, String apkPath, String extraInfo)
    throws RemoteException
  {
    IoTInitAPI.getInstance().getOtaAPI().registerApp(appID, targetId, versionName, apkPath, null, true);
    return mSotaManager.registerApp(appID, targetId, versionName, apkPath, extraInfo);
  }
  
  /**
   * targetId is not used: both layers unregister by app id alone.
   */
  public int unregister(String appid, String targetId)
    throws RemoteException
  {
    IoTInitAPI.getInstance().getOtaAPI().unregisterApp(appid);
    return mSotaManager.unregisterApp(appid);
  }
  
  public void checkUpdate()
    throws RemoteException
  {
    mSotaManager.checkUpdate();
  }
}
