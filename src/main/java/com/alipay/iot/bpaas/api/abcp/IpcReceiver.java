/*
 * Binder callback that receives Bundles pushed by the remote service. onReceive reads the message
 * type. For subscription messages only, it extracts the topic, data and extra and posts their
 * dispatch to EventDispatcher on the main thread. Other types are ignored, and any error is logged
 * instead of being thrown back.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.alipay.iot.bpaas.api.IReceiver;

public class IpcReceiver extends IReceiver.Stub {

  public static final String TAG = "IpcReceiver";

  /**
   * Posts to the main looper because incoming binder calls run on a binder thread, not the UI
   * thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  private void dispatchTopic(Bundle bundle) {
    // The values are read here, before posting, so the Runnable holds only the extracted strings
    // and Bundle.
    final String topic = bundle.getString(BundleKeys.KEY_TOPIC);
    final String data = bundle.getString(BundleKeys.KEY_DATA);
    final Bundle extra = bundle.getBundle(BundleKeys.KEY_EXTRA);

    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            EventDispatcher.getInstance().dispatch(topic, data, extra);
          }
        });
  }

  @Override
  public void onReceive(Bundle bundle) throws RemoteException {
    BPaaSLog.info(TAG, "onReceive " + bundle);
    if (bundle == null) {
      return;
    }

    try {
      // A missing type key reads as 0. Any exception from the conversion or switch is caught
      // below.
      final MessageType2 instance = MessageType2.fromValue(bundle.getInt(BundleKeys.KEY_TYPE, 0));

      switch (instance) {
        case TYPE_SUBSCRIBE:
          dispatchTopic(bundle);
          break;

        default:
          break;
      }
    } catch (Throwable e) {
      BPaaSLog.error(TAG, "onReceive error", e);
    }
  }
}
