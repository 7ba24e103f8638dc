/*
 * Runnable that carries a single API call: an API name, a method name, a copied parameter map and
 * a callback. On run it logs the task and passes the ParamCodec-encoded parameters to an
 * ApiListeners implementation. release clears every field. A task run after release only logs,
 * because apiImpl is then null and the invoke is skipped. bundleToString is a standalone helper
 * that formats a Bundle for logs.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.content.Context;
import android.os.Bundle;

import com.alipay.iot.bpaas.api.service.BPaaSCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApiInvokeTask implements Runnable {
  public Context context;
  public String tag = getClass().getSimpleName();
  public ApiListeners apiImpl;
  public String apiName;
  public String methodName;
  /**
   * The task owns this map, and the constructor copies entries into it, so later changes to the
   * caller's map do not reach the task.
   */
  public Map<String, Object> params = new HashMap<>();
  public BPaaSCallback callback;

  public ApiInvokeTask(
      Context context,
      ApiListeners apiImpl,
      String apiName,
      String methodName,
      Map<String, Object> params,
      BPaaSCallback callback) {
    this.context = context;
    this.apiImpl = apiImpl;
    this.apiName = apiName;
    this.methodName = methodName;
    // A null params map leaves this map empty instead of failing.
    if (params != null) {
      this.params.putAll(params);
    }
    this.callback = callback;
  }

  public void release() {
    // The lock is the class object, so every task shares one lock.
    synchronized (ApiInvokeTask.class) {
      context = null;
      apiImpl = null;
      apiName = null;
      methodName = null;
      params.clear();
      callback = null;
    }
  }

  @Override
  public void run() {
    BPaaSLog.info(
        tag,
        MessageBuilder.create("[run] bPaaSApiImpl=")
            .append(apiImpl)
            .append(",params=")
            .append(params)
            .toString());
    // A released task, or one built with a null implementation, logs and returns without telling
    // the callback.
    if (apiImpl != null) {
      apiImpl.invoke(apiName, methodName, ParamCodec.encode(params), callback);
    }
  }

  public static String bundleToString(final Bundle bundle) {
    if (bundle == null) {
      return null;
    }

    final StringBuilder b = new StringBuilder(123);
    b.append('{');
    for (final String key : bundle.keySet()) {
      // A length above 1 means an entry already follows the opening brace, so every entry except
      // the first gets a leading comma. For a String "x" under key a and a String[] {"p","q"}
      // under key b, the result is {a=x,b=[p, q]}, in keySet order.
      if (b.length() > 1) {
        b.append(',');
      }

      final Object value = bundle.get(key);
      b.append(key)
          .append('=')
          .append(value instanceof String[] ? Arrays.asList((String[]) value) : value);
    }
    b.append('}');

    return b.toString();
  }
}
