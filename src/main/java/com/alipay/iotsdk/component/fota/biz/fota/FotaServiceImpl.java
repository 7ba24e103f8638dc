/*
 * Service entry point for OTA app registration and reporting, set up in onCreate. onCreate obtains
 * the SOTA manager, initializes it, publishes a FotaManagerInterface binder and wires the same
 * manager into that binder. In-process calls and IPC calls therefore share one manager. Each
 * register and unregister path first updates the IoTInitAPI OTA service and then the manager. Only
 * registerDeliveryApp, notifyOtaError and setOtaReportContext tolerate a missing manager; the
 * other methods need onCreate to have run.
 */
package com.alipay.iotsdk.component.fota.biz.fota;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.service.rpc.RpcService;
import com.alipay.iot.util.AlipayIoTServiceUtil;
import com.alipay.iotsdk.component.fota.api.FotaServiceAPI;
import com.alipay.iotsdk.component.fota.api.OTAHandler;
import com.alipay.iotsdk.component.fota.api.bean.UpdateInfo;
import com.alipay.iotsdk.component.fota.api.callback.OtaAppInfoChangedListener;
import com.alipay.iotsdk.component.fota.biz.manager.IoTOTAManager;
import com.alipay.iotsdk.component.fota.biz.manager.IoTSotaManager;
import com.alipay.iotsdk.component.fota.biz.nanoIpc.NanoOTAAPI;
import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
public class FotaServiceImpl
  extends FotaServiceAPI
{
  private IoTSotaManager mSotaManager = null;
  private Context mContext;
  private Binder mBinderObject = null;
  
  public FotaServiceImpl() {}
  
  /**
   * The manager is initialized before it is shared. createInstance runs before getInstance,
   * because getInstance returns null until an instance exists.
   */
  public void onCreate(SdkServiceManager sdkServiceManager)
  {
    OTALogger.INFO(" FotaService onCreate");
    mContext = getContext();
    mSotaManager = ((IoTSotaManager)IoTOTAManager.getInstance(mContext, IoTOTAManager.OtaType.SOTA));
    mSotaManager.initialize(mContext);
    setFotaBinderObject(FotaManagerInterface.createInstance(getContext()));
    FotaManagerInterface.getInstance().usingSotaManager(mSotaManager);
    OTALogger.INFO(" FotaService onCreate end ");
  }
  
  /**
   * The IoTInitAPI call gets the Bundle flattened by getExtraInfo, while the manager gets the
   * original Bundle and the handler.
   */
  public int registerApp(String appId, String productId, String version, Bundle extraInfo, final OTAHandler otaHandler)
  {
    IoTInitAPI.getInstance().getOtaAPI().registerApp(appId, productId, version, getExtraInfo(extraInfo), null, true);
    return mSotaManager.registerApp(appId, productId, version, extraInfo, otaHandler);
  }
  
  /**
   * name fills the IoTInitAPI argument that the Bundle overload uses for extra info. apkPath goes
   * only to the manager.
   */
  public int registerApp(String appId, String productId, String version, String name, String apkPath)
  {
    IoTInitAPI.getInstance().getOtaAPI().registerApp(appId, productId, version, name, null, true);
    return mSotaManager.registerApp(appId, productId, version, name, apkPath);
  }
  
  /**
   * Same IoTInitAPI call as the overload above, but the manager receives true and the handler as
   * extra arguments.
   */
  public int registerApp(String appId, String productId, String version, String name, String apkPath, final OTAHandler otaHandler)
  {
    IoTInitAPI.getInstance().getOtaAPI().registerApp(appId, productId, version, name, null, true);
    return mSotaManager.registerApp(appId, productId, version, name, apkPath, true, otaHandler);
  }
  
  /**
   * Returns -1 before onCreate. In single mode no handler is passed; otherwise each update is
   * republished as an rpcOTAUpdateNotify IPC message built by NanoOTAAPI.
   */
  public int registerDeliveryApp(String appId, String productId, String version)
  {
    if (mSotaManager == null) {
      return -1;
    }
    IoTInitAPI.getInstance().getOtaAPI().registerApp(appId, productId, version, null, null, true);
    return mSotaManager.registerApp(appId, productId, version, null, mSotaManager
                                    .isSingleMode() ? null : new OTAHandler()
                                    {
                                      public void handleUpdate(UpdateInfo info)
                                      {
                                        RpcService.publishIpcMsg("rpcOTAUpdateNotify", NanoOTAAPI.getInstance(mContext).buildIpcUpdateInfo(info));
                                      }
                                    });
  }
  
  /**
   * Writes each key as key=value followed by a semicolon, in keySet order, e.g. a="1", b="2" gives
   * a=1;b=2;. Values that are not strings come out as null through getString. A null Bundle
   * returns null and an empty one returns an empty string.
   */
  private String getExtraInfo(Bundle info)
  {
    if (info != null)
    {
      Set<String> keys = info.keySet();
      StringBuilder stringBuilder = new StringBuilder();
      for (String key : keys)
      {
        String value = info.getString(key);
        stringBuilder.append(key);
        stringBuilder.append("=");
        stringBuilder.append(value);
        stringBuilder.append(";");
      }
      return stringBuilder.toString();
    }
    return null;
  }
  
  /**
   * Package-removed broadcasts are ignored. Any other action, including an empty or null one,
   * re-registers the package only if the manager holds locale info for it and its installed
   * version name is non-empty. It reuses the stored appId and passes the package name as product
   * id.
   */
  public void updateRegisterOtaApp(String action, String pkgName)
  {
    if ((!TextUtils.isEmpty(action)) && (action.equals("android.intent.action.PACKAGE_REMOVED"))) {
      return;
    }
    IoTSotaManager.OTALocaleInfo otaLocaleInfo = mSotaManager.getOtaUpdateInfo(pkgName);
    String pkgVersion = AlipayIoTServiceUtil.getVersionNameFromPackage(mContext, pkgName);
    if ((otaLocaleInfo != null) && (!TextUtils.isEmpty(pkgVersion)))
    {
      String appId = otaLocaleInfo.getAppid();
      IoTInitAPI.getInstance().getOtaAPI().registerApp(appId, pkgName, pkgVersion, null, null, true);
      mSotaManager.registerApp(appId, pkgName, pkgVersion, null, mSotaManager
                               .isSingleMode() ? null : new OTAHandler()
                               {
                                 public void handleUpdate(UpdateInfo info)
                                 {
                                   RpcService.publishIpcMsg("rpcOTAUpdateNotify", NanoOTAAPI.getInstance(mContext).buildIpcUpdateInfo(info));
                                 }
                               });
    }
  }
  
  /**
   * Registers the handler with both NanoOTAAPI and the manager; unregisterDefaultOtaHandler clears
   * them in the same order.
   */
  public void registerDefaultOtaHandler(OTAHandler defaultHandler)
  {
    NanoOTAAPI.getInstance(mContext).registerDefaultOtaHandler(defaultHandler);
    mSotaManager.registerDefaultOtaHandler(defaultHandler);
  }
  
  public boolean otaAppListContains(String appId)
  {
    return mSotaManager.otaAppListContains(appId);
  }
  
  public void unregisterDefaultOtaHandler()
  {
    NanoOTAAPI.getInstance(mContext).unregisterDefaultOtaHandler();
    mSotaManager.unregisterDefaultOtaHandler();
  }
  
  public int unregisterApp(String appId)
  {
    IoTInitAPI.getInstance().getOtaAPI().unregisterApp(appId);
    return mSotaManager.unregisterApp(appId);
  }
  
  /**
   * Does nothing before onCreate has set the manager.
   */
  public void notifyOtaError(String targetType, String appId, String appInnerVersion, String appOuterVersion, String errorCode, String errorMsg)
  {
    if (mSotaManager != null) {
      mSotaManager.otaEventError(targetType, appId, appInnerVersion, appOuterVersion, errorCode, errorMsg);
    }
  }
  
  /**
   * Also a no-op before onCreate.
   */
  public void setOtaReportContext(int otaOperation, String targetType, String appId, String appInnerVersion, String appOuterVersion, String sessionId)
  {
    if (mSotaManager != null) {
      mSotaManager.otaExecuteStateUpdate(otaOperation, targetType, appId, appInnerVersion, appOuterVersion, sessionId);
    }
  }
  
  /**
   * Static setter on IoTOTAManager, so it works without mSotaManager.
   */
  public void setOtaAppInfoChangedListener(OtaAppInfoChangedListener listener)
  {
    IoTOTAManager.setOtaAppInfoChangedListener(listener);
  }
  
  /**
   * Tears down nothing: the manager and the binder singleton set up in onCreate are left in place.
   */
  public void onDestroy() {}
  
  /**
   * Null until onCreate has stored the FotaManagerInterface instance.
   */
  public Binder getFotaBinderObject()
  {
    return mBinderObject;
  }
  
  private void setFotaBinderObject(Binder binder)
  {
    mBinderObject = binder;
  }
}
