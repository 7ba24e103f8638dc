package com.alipay.iotsdk.component.config.api;

import com.alipay.iotsdk.component.config.api.callback.ConfigChangedCallback;
import com.alipay.iotsdk.component.config.api.pojo.ConfigResult;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * Abstract local service for reading config. The two getConfig overloads return nothing, so a
 * caller sees those values only through a callback. getConfigLocally and getConfigSync hand back
 * their result directly. Removing a change callback takes the same key and callback pair that was
 * used to add it.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-config", Level = "base-component", Product = "IoTSDK-Component")
public abstract class SdkConfigService extends LocalService {
  
  //--------------------------------------begin operate config-------------------------------------------

  /**
   * 获取指定 key 的 config 值，结果通过回调返回
   * <p>
   * @param key   配置的键值
   * @param timeout    接口超时时间
   */
  public abstract void getConfig(String key, int timeout);

  /**
   * 获取指定 keys 的 config 值，结果通过回调返回
   * <p>
   * @param keys   配置的键值列表
   * @param extra    附加信息
   * @param timeout   接口超时时间
   */
  public abstract void getConfig(List<String> keys, Map<String, String> extra, int timeout);

  /**
   * 从本地获取指定 key 的 config 值
   * <p>
   * @param key   配置的键值
   * @return configValue
   */
  public abstract String getConfigLocally(String key);

  /**
   * 同步获取指定 key 的 config
   */
  public abstract ConfigResult getConfigSync(String key);

  /**
   * 添加指定 key 的 config 更新回调
   * @param key config 对应的 key
   * @param callback config 更新后的回调
   */
  public abstract void addConfigChangedCallback(String key, ConfigChangedCallback callback);

  /**
   * 移除指定 key 的 config 更新回调
   * @param key config 对应的 key
   * @param callback config 更新后的回调
   */
  public abstract void removeConfigChangedCallback(String key, ConfigChangedCallback callback);

  /**
   * 从远端拉取指定 key 的 config
   * @param key config 对应的 key
   */
  public abstract void getRemoteConfigInternal(String key);
  
  //===========================end operate config========================================
}
