/*
 * Declares the local service for apps delivered by distribution tasks. Callers register an
 * AppDeliveryHandler, ask whether an appId is a delivery app, and read its DeliveryAppInfo or
 * execute result. They can also update or remove that info and record delivery reports. The
 * service also exposes a Binder for cross-process access and hooks for OTA listening and
 * receiver-driven native app updates. Every method is abstract, so storage and call order are left
 * to the implementation.
 */
package com.alipay.iotsdk.component.dist.api;

import android.os.Binder;

import com.alipay.iotsdk.component.dist.api.bean.DeliveryAppInfo;
import com.alipay.iotsdk.component.dist.api.callback.AppDeliveryHandler;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * getAppExecuteResult returns an int, while DeliveryAppInfo holds the status as an
 * AppExecuteStatus enum.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public abstract class DistServiceAPI extends LocalService {
  /**
   * 回调接口注册
   */
  public abstract void registerServiceHandler(AppDeliveryHandler serviceHandler);

  /**
   * 查询是否是分发APP
   */
  public abstract boolean isDeliveryApp(String appId);

  /**
   * 注册分发App OTA监听服务
   */
  public abstract void registerDeliveryAppOta();

  /**
   * 获取App状态
   */
  public abstract int getAppExecuteResult(String appId);

  /**
   * 根据appId获取deliveryAppInfo
   */
  public abstract DeliveryAppInfo getDeliveryAppInfo(String appId);

  /**
   * 删除分发App回调参数
   */
  public abstract void removeDeliveryAppInfo(String appId, boolean isDeliveryUninstall);

  /**
   * 返回用于ipc跨进程通信的 Binder 对象
   */
  public abstract Binder getDistributionObject();

  /**
   * 设置 App 分发上报信息
   */
  public abstract void setAppDeliveryReport(DeliveryAppInfo.DeliveryType taskType, String taskId, String mAppId, String mVersion,
                                            String action, int launchResult, String launchUri, DeliveryAppInfo.AppExecuteStatus status);

  /**
   * 分端支持接收deliverInfo消息处理及上报
   */
  public abstract void updateNativeAppFromReceiver(String appId, String version);

  /**
   * deliveryAppInfo信息更新
   */
  public abstract void updateDeliveryAppInfo(String appId, String taskId, String version);
}
