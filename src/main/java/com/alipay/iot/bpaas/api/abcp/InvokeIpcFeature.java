/*
 * Asynchronous request that calls one method of a named API on a remote IBPaaSService2, passing
 * app info and a parameter Bundle, and turns the reply into a result. A binder of any other type
 * ends the request at once through the FeatureCallback with no result. For a valid service, the
 * call goes through invoke with a callback stub. Pushed events are forwarded to the listener. The
 * response is logged with its elapsed time, reported to the FeatureCallback, and then stored
 * through the inherited createResult and setResult.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;

import com.alipay.iot.bpaas.api.IBPaaSService2;
import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.service.IServiceCallback;

public class InvokeIpcFeature extends AsyncRequest<BPaaSResponse> {

  public final String apiName;
  public final String methodName;
  public final Bundle params;
  public final AppInfo appInfo;
  /**
   * Counts the invokeRemote calls on this instance that reached a valid service. Rejected binders
   * are not counted.
   */
  public int invokeCount;

  /**
   * @param appInfo app information
   * @param handler IPC handler
   * @param listener listener for push event from remote
   */
  public InvokeIpcFeature(
      String apiName,
      String methodName,
      AppInfo appInfo,
      Bundle params,
      Handler handler,
      FeatureListener<BPaaSResponse> listener) {
    super(null, handler, listener);
    this.apiName = apiName;
    this.methodName = methodName;
    // The Bundle is kept by reference rather than copied.
    this.params = params;
    this.appInfo = appInfo;
  }

  @Override
  public void invokeRemote(IInterface remote, final FeatureCallback callback) throws Throwable {
    if (!(remote instanceof IBPaaSService2)) {
      BPaaSLog.error("IpcFeature", "invalid service:" + remote);
      if (callback != null) {
        callback.onFinish(this);
      }
      return;
    }
    // Incremented before the remote call, so an attempt still counts if invoke throws.
    invokeCount++;
    final long start = SystemClock.elapsedRealtime();
    ((IBPaaSService2) remote)
        .invoke(
            apiName,
            methodName,
            appInfo,
            params,
            new IServiceCallback.Stub() {

              @Override
              public void onEvent(String type, String content, Bundle data)
                  throws RemoteException {
                // With a null listener, pushed events are dropped.
                if (listenerOf(InvokeIpcFeature.this) != null) {
                  getListener(InvokeIpcFeature.this).onEvent(InvokeIpcFeature.this, type, content, data);
                }
              }

              @Override
              public void onResponse(BPaaSResponse response) throws RemoteException {

                BPaaSLog.debug(
                    "IpcFeature",
                    MessageBuilder.create("send response, use time:")
                        .append(SystemClock.elapsedRealtime() - start)
                        .toString());
                // Completion is reported before the result is set. With a null FeatureCallback,
                // only the result is stored.
                if (callback != null) {
                  callback.onFinish(InvokeIpcFeature.this);
                }
                InvokeIpcFeature.this.setResult(toResult(InvokeIpcFeature.this, response));
              }
            });
  }

  /**
   * Static helpers that let the anonymous stub reach the outer instance's inherited createResult
   * and listener.
   */
  public static FeatureResult toResult(InvokeIpcFeature instance, Object body) {
    return instance.createResult(body);
  }

  public static FeatureListener getListener(InvokeIpcFeature instance) {
    return instance.listener;
  }

  public static FeatureListener listenerOf(InvokeIpcFeature instance) {
    return instance.listener;
  }
}
