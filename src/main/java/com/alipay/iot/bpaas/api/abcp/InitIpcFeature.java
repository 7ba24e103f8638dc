/*
 * Asynchronous request that sends an init Bundle to a remote IBPaaSService2 through initV2 and
 * turns the reply into a result. invokeRemote rejects any other binder type by finishing at once
 * with no result. Otherwise a callback stub forwards pushed events to the listener. On the
 * response it logs the elapsed time, reports completion to the FeatureCallback, and then stores a
 * result built by the inherited createResult. Timeout handling and listener storage come from
 * AsyncRequest.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;

import com.alipay.iot.bpaas.api.IBPaaSService2;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.service.IServiceCallback;

public class InitIpcFeature extends AsyncRequest<BPaaSResponse> {

  public final Bundle bundle;
  /**
   * Stored as given. Inside invokeRemote, the FeatureCallback parameter with the same name hides
   * this field.
   */
  public final BPaaSCallback callback;

  /**
   * @param handler IPC handler
   * @param listener listener for push event from remote
   */
  public InitIpcFeature(
      Bundle bundle,
      long timeout,
      Handler handler,
      BPaaSCallback callback,
      FeatureListener<BPaaSResponse> listener) {
    super(null, handler, listener);
    this.bundle = bundle;
    this.callback = callback;
    // The timeout goes to the inherited setter during construction, before any invokeRemote call.
    setTimeout(timeout);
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
    // Uses elapsed realtime rather than wall-clock time, so a clock change does not distort the
    // logged duration.
    final long start = SystemClock.elapsedRealtime();
    ((IBPaaSService2) remote)
        .initV2(
            bundle,
            new IServiceCallback.Stub() {
              @Override
              public void onEvent(String type, String content, Bundle data)
                  throws RemoteException {
                // The listener is checked on every event, so a null listener simply drops pushed
                // events.
                if (listenerOf(InitIpcFeature.this) != null) {
                  getListener(InitIpcFeature.this).onEvent(InitIpcFeature.this, type, content, data);
                }
              }

              @Override
              public void onResponse(BPaaSResponse response) throws RemoteException {

                BPaaSLog.debug(
                    "IpcFeature",
                    MessageBuilder.create("initV2, send response, use time:")
                        .append(SystemClock.elapsedRealtime() - start)
                        .toString());
                // onFinish runs before setResult. With a null FeatureCallback, only the result is
                // stored.
                if (callback != null) {
                  callback.onFinish(InitIpcFeature.this);
                }
                InitIpcFeature.this.setResult(toResult(InitIpcFeature.this, response));
              }
            });
  }

  /**
   * Static bridges that let the anonymous stub reach this instance's inherited createResult and
   * listener.
   */
  public static FeatureResult toResult(InitIpcFeature instance, Object body) {
    return instance.createResult(body);
  }

  public static FeatureListener getListener(InitIpcFeature instance) {
    return instance.listener;
  }

  public static FeatureListener listenerOf(InitIpcFeature instance) {
    return instance.listener;
  }
}
