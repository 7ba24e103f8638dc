/*
 * Static pass-through to the BPaaSApi singleton. invoke, addListener and removeListener each fetch
 * the instance and forward their arguments, so callers never need to hold a reference to the API
 * themselves.
 */
package com.alipay.iot.bpaas.api.abcp;

import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;

import java.util.Map;

/**
 * 抽象 BPaaSApi 的接口
 */
public class ApiFacade {
  public static void invoke(
      String apiName, String methodName, Map<String, Object> params, BPaaSCallback callback) {
    // All arguments, including a null params map or callback, reach invokeInner unchanged, so any
    // checks happen there.
    BPaaSApi.getInstance().invokeInner(apiName, methodName, params, callback);
  }

  public static void removeListener(IpcListener listener) {
    BPaaSApi.getInstance().removeIpcListener(listener);
  }

  public static void addListener(IpcListener listener) {
    BPaaSApi.getInstance().addIpcListener(listener);
  }
}
